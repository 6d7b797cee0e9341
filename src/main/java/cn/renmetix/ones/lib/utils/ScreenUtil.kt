package cn.renmetix.ones.lib.utils

import cn.renmetix.ones.lib.manage.AppProvider

/**
 * Reads the application's display metrics, so AppProvider.app must be set first.
 */
object ScreenUtil {
    /** The screen width in pixels. */
    fun getScreenWidth(): Int = AppProvider.provide().resources.displayMetrics.widthPixels
}
