package cn.renmetix.ones.net.utils

import cn.renmetix.ones.net.bean.ResultBean
import cn.renmetix.ones.net.observer.HttpObserver

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object RxUtil {

    /** Requests on an io thread and hands the unwrapped data, or the failure, to the observer. */
    fun <T : Any> obSim(observable: Observable<ResultBean<T>>, observer: HttpObserver<T>): Disposable =
        obTradeOnly(observable).subscribeWith(observer)

    /** Requests on an io thread and answers on the main thread with the unwrapped data. */
    fun <T : Any> obTradeOnly(observable: Observable<ResultBean<T>>): Observable<T> =
        observable.subscribeOn(Schedulers.io())
            .map { result ->
                if (result.code != 0 || result.data == null) {
                    // Code 0 with null data also fails, as an ApiException with code 0, since
                    // RxJava 2 forbids null items.
                    throw HttpObserver.ApiException(result.code, result.message)
                }
                // The check and unwrapping run on io; only the observer's callbacks run on the
                // main thread.
                result.data
            }
            .observeOn(AndroidSchedulers.mainThread())
}
