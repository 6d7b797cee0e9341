/*
 * Requests one page of deferred pay directions and publishes it. The JSON body goes through
 * RxUtil.obSim, which unwraps the ResultBean and answers on the main thread. A success sets
 * deferredDirectionLiveData, and both outcomes set loadFinishLiveData.
 */
package cn.renmetix.ones.pages.trade.td.vm

import androidx.lifecycle.MutableLiveData

import cn.renmetix.ones.lib.utils.LogUtil
import cn.renmetix.ones.net.client.HttpSimClient
import cn.renmetix.ones.net.help.ReqParamsCreator
import cn.renmetix.ones.net.observer.HttpObserver
import cn.renmetix.ones.net.utils.RxUtil
import cn.renmetix.ones.pages.trade.td.api.DeferredDirectionService
import cn.renmetix.ones.pages.trade.td.data.DeferredDirectionListBean
import cn.renmetix.ones.uikit.base.vm.BaseViewModel

import org.json.JSONObject

class DeferredDirectionViewModel : BaseViewModel() {

    val deferredDirectionLiveData = MutableLiveData<DeferredDirectionListBean>()

    /**
     * The service is built when the view model is created. HttpSimClient.env must therefore
     * already be set by App.agreeInit, or reading the lateinit throws.
     */
    private val service = HttpSimClient.getService(DeferredDirectionService::class.java)

    /**
     * Asks for the directions from startDate to endDate (yyyyMMdd) as the given page.
     */
    fun reqDeferredDirection(endDate: String?, startDate: String?, page: Int) {
        // JSONObject.put with a null value removes the key, so a null date is left out of the body
        // instead of being sent as null.
        val json = JSONObject().put("start_date", startDate).put("end_date", endDate).put("page", page)
        val body = ReqParamsCreator.toSimBody(json.toString())
        RxUtil.obSim(service.queryDeferredDirection(body), object : HttpObserver<DeferredDirectionListBean>() {
            override fun onSuccess(data: DeferredDirectionListBean) {
                // Answers arrive on the main thread, so value can be set directly.
                deferredDirectionLiveData.value = data
                loadFinishLiveData.value = true
            }

            // A failure only logs the code and the message. The page data stays as it was, and the
            // screen just stops its spinner.
            override fun onFailure(code: Int, message: String?) {
                LogUtil.d("递延方向 $code $message")
                loadFinishLiveData.value = true
            }
        })
    }
}
