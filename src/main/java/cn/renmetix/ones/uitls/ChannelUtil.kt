package cn.renmetix.ones.uitls

import cn.renmetix.ones.R
import cn.renmetix.ones.lib.enums.EnvEnum
import cn.renmetix.ones.lib.manage.AppProvider

/**
 * The app's name and the links of its policies, pages of the app's web host.
 */
object ChannelUtil {
    fun getName(): String = AppProvider.provide().getString(R.string.app_name)

    /**
     * Always the production host, whatever environment App picked. The host must end in a slash.
     */
    fun getPrivacyAgreementLink(): String = EnvEnum.PRODUCTION_ENV.httpMGoldHost + "agreement/privacy.html"

    fun getUserAgreementLink(): String = EnvEnum.PRODUCTION_ENV.httpMGoldHost + "agreement/user.html"
}
