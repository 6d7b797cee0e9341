package cn.renmetix.ones

import android.app.Application

import cn.renmetix.ones.lib.enums.EnvEnum
import cn.renmetix.ones.lib.manage.AppProvider
import cn.renmetix.ones.net.client.HttpSimClient
import cn.renmetix.ones.pages.home.helper.HomeCacheHelper

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first: HomeCacheHelper reads its preferences through AppProvider, and AppProvider
        // throws until app is set.
        AppProvider.app = this
        // Without stored consent, HttpSimClient.env stays unset, so getService throws until
        // agreeInit runs.
        if (HomeCacheHelper.getHasAgreePrivacyPolicy()) {
            agreeInit()
        }
    }

    /**
     * Start-up that must wait for the user's consent: picks the environment of the network client
     * by the type in the system property ones.env (default 1, production). The property
     * ones.simHost, when given, replaces that environment's simulated-trading host.
     */
    fun agreeInit() {
        val env = EnvEnum.getEnvByType(Integer.getInteger("ones.env", 1))
        System.getProperty("ones.simHost")?.let { env.httpOneTradeSimHost = it }
        HttpSimClient.env = env
    }
}
