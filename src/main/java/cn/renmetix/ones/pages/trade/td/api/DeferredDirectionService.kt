/*
 * Declares for Retrofit the one POST that queries deferred directions. The path is resolved
 * against HttpSimClient's base host, and the answer is a ResultBean wrapping one page.
 */
package cn.renmetix.ones.pages.trade.td.api

import cn.renmetix.ones.net.bean.ResultBean
import cn.renmetix.ones.pages.trade.td.data.DeferredDirectionListBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DeferredDirectionService {

    /**
     * 查询递延方向
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("open/gold/v1/qryDeferredDirection")
    fun queryDeferredDirection(@Body body: RequestBody): Observable<ResultBean<DeferredDirectionListBean>>
}
