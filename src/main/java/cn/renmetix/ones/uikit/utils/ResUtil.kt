/*
 * Turns a colour resource id into a colour int through the application context.
 */
package cn.renmetix.ones.uikit.utils

import androidx.core.content.ContextCompat

import cn.renmetix.ones.lib.manage.AppProvider

object ResUtil {
    fun getColor(colorId: Int): Int = ContextCompat.getColor(AppProvider.provide(), colorId)
}
