/*
 * Writes debug messages to logcat under the single tag ones.
 */
package cn.renmetix.ones.lib.utils

import android.util.Log

object LogUtil {
    private const val TAG = "ones"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
