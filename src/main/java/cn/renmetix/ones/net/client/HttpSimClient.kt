package cn.renmetix.ones.net.client

import cn.renmetix.ones.lib.enums.EnvEnum

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services on the simulated-trading host of the environment that App picks.
 */
object HttpSimClient {
    lateinit var env: EnvEnum

    /**
     * A new Retrofit is built on each call, so a changed env applies to services made afterwards.
     * The host must end in a slash.
     */
    fun <T> getService(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(env.httpOneTradeSimHost)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)
}
