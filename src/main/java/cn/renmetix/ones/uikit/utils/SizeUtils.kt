/*
 * Converts dp to pixels, rounding half up: 30 dp at density 2.0 gives 60.
 */
package cn.renmetix.ones.uikit.utils

import cn.renmetix.ones.lib.manage.AppProvider

object SizeUtils {
    fun dp2px(dp: Int): Int = (dp * AppProvider.provide().resources.displayMetrics.density + 0.5f).toInt()
}
