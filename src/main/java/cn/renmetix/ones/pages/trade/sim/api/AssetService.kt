/*
 * Declares the simulated-trading query endpoints: account funds, orders, per-instrument commission
 * and margin rates, position details and trades. Each one is a POST to a path under open/gold/v1
 * that takes a JSON RequestBody and returns an Observable of ResultBean around the decoded
 * payload. AssetApi gets an instance from HttpSimClient.getService and builds the bodies from JSON
 * strings.
 */
package cn.renmetix.ones.pages.trade.sim.api

import cn.renmetix.ones.net.bean.ResultBean
import cn.renmetix.ones.pages.trade.td.data.DelegationItemEntity
import cn.renmetix.ones.pages.trade.td.data.InvestorAssetEntity
import cn.renmetix.ones.pages.trade.td.data.InvestorEntity
import cn.renmetix.ones.pages.trade.td.data.PositionItemEntity
import cn.renmetix.ones.pages.trade.td.data.TransactionItemEntity

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The list endpoints decode their payload as a List of entities and the others as one entity.
 * Commission rate and margin rate share InvestorEntity, so a field added there shows up in both
 * replies.
 */
interface AssetService {

    /**
     * 查询资产
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("open/gold/v1/qryTradingAccount")
    fun queryAsset(@Body body: RequestBody): Observable<ResultBean<InvestorAssetEntity>>


    /**
     * 查询委托单
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("open/gold/v1/qryOrder")
    fun queryDelegation(@Body body: RequestBody): Observable<ResultBean<List<DelegationItemEntity>>>

    /**
     * 查询合约手续费
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("open/gold/v1/qryInstrumentCommissionRate")
    fun queryInstrumentCommissionRate(@Body body: RequestBody): Observable<ResultBean<InvestorEntity>>

    /**
     * 查询合约保证金
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("open/gold/v1/qryInstrumentMarginRate")
    fun queryInstrumentMarginRate(@Body body: RequestBody): Observable<ResultBean<InvestorEntity>>

    /**
     * 查询持仓
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("open/gold/v1/qryInvestorPositionDetail")
    fun queryPositionList(@Body body: RequestBody): Observable<ResultBean<List<@JvmSuppressWildcards PositionItemEntity>>>


    /**
     * 查询成交单
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("open/gold/v1/qryTrade")
    fun queryTransaction(@Body body: RequestBody): Observable<ResultBean<List<@JvmSuppressWildcards TransactionItemEntity>>>

}
