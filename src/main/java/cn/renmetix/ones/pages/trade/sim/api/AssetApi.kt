/*
 * Wraps the simulated-trading asset queries so a caller passes a JSON string and an observer and
 * gets back a Disposable for cancelling the request. Each method turns the JSON into a request
 * body with ReqParamsCreator.toSimBody and calls the matching AssetService method on one shared
 * service instance. The resulting Observable then goes to RxUtil. Every query except the
 * commission-rate one goes through RxUtil.obSim together with the observer.
 */
package cn.renmetix.ones.pages.trade.sim.api

import cn.renmetix.ones.net.client.HttpSimClient
import cn.renmetix.ones.net.help.ReqParamsCreator
import cn.renmetix.ones.net.observer.HttpObserver
import cn.renmetix.ones.net.utils.RxUtil
import cn.renmetix.ones.pages.trade.td.data.DelegationItemEntity
import cn.renmetix.ones.pages.trade.td.data.InvestorAssetEntity
import cn.renmetix.ones.pages.trade.td.data.InvestorEntity
import cn.renmetix.ones.pages.trade.td.data.PositionItemEntity
import cn.renmetix.ones.pages.trade.td.data.TransactionItemEntity

import io.reactivex.disposables.Disposable

object AssetApi {

    /**
     * Built from HttpSimClient once, when the object is first touched, and reused by every request
     * below.
     */
    private val service: AssetService = HttpSimClient.getService(AssetService::class.java)

    /**
     * Exposes that same instance, so callers can reach AssetService directly and build their own
     * chain.
     */
    val mService: AssetService
        get() = service

    fun reqDelegationList(json: String?, httpObserver: HttpObserver<List<DelegationItemEntity>>): Disposable {
        return RxUtil.obSim(mService.queryDelegation(ReqParamsCreator.toSimBody(json)), httpObserver)
    }

    fun reqInstrumentCommissionRate(json: String?, httpObserver: HttpObserver<InvestorEntity>): Disposable {
        // The only query wrapped with obTradeOnly. subscribeWith returns the observer it was
        // given, so here the observer itself is the Disposable returned.
        return RxUtil.obTradeOnly(mService.queryInstrumentCommissionRate(ReqParamsCreator.toSimBody(json)))
            .subscribeWith(httpObserver)
    }

    fun reqInstrumentMarginRate(json: String?, httpObserver: HttpObserver<InvestorEntity>): Disposable {
        return RxUtil.obSim(mService.queryInstrumentMarginRate(ReqParamsCreator.toSimBody(json)), httpObserver)
    }

    fun reqPositionList(json: String?, httpObserver: HttpObserver<List<PositionItemEntity>>): Disposable {
        return RxUtil.obSim(mService.queryPositionList(ReqParamsCreator.toSimBody(json)), httpObserver)
    }

    fun reqQueryAsset(json: String?, httpObserver: HttpObserver<InvestorAssetEntity>): Disposable {
        return RxUtil.obSim(mService.queryAsset(ReqParamsCreator.toSimBody(json)), httpObserver)
    }

    fun reqTransactionList(json: String?, httpObserver: HttpObserver<List<TransactionItemEntity>>): Disposable {
        return RxUtil.obSim(mService.queryTransaction(ReqParamsCreator.toSimBody(json)), httpObserver)
    }
}
