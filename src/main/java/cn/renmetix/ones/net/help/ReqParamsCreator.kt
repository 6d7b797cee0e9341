package cn.renmetix.ones.net.help

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The string is sent as given, without any check that it is JSON.
 */
object ReqParamsCreator {
    /** The JSON as a request body to the simulated-trading server; null asks with no fields. */
    fun toSimBody(json: String?): RequestBody =
        (json ?: "{}").toRequestBody("application/json;charset=utf-8".toMediaType())
}
