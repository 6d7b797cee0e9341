package cn.renmetix.ones.pages.home.helper

import android.content.Context
import android.content.SharedPreferences

import cn.renmetix.ones.lib.manage.AppProvider

/**
 * Flags of the home flow kept in SharedPreferences, so that they hold across launches.
 */
object HomeCacheHelper {
    private const val KEY_AGREE_PRIVACY_POLICY = "has_agree_privacy_policy"

    private val preferences: SharedPreferences
        get() = AppProvider.provide().getSharedPreferences("home_cache", Context.MODE_PRIVATE)

    fun getHasAgreePrivacyPolicy(): Boolean = preferences.getBoolean(KEY_AGREE_PRIVACY_POLICY, false)

    fun setHasAgreePrivacyPolicy(agree: Boolean) {
        // apply() writes to disk in the background, but a read straight after already sees the new
        // value.
        preferences.edit().putBoolean(KEY_AGREE_PRIVACY_POLICY, agree).apply()
    }
}
