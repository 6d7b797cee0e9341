package cn.renmetix.ones.net.observer

import io.reactivex.observers.DisposableObserver

/**
 * Receives the unwrapped data of an answer, or its failure: the server's failure code, or -1 for a
 * network error.
 */
abstract class HttpObserver<T : Any> : DisposableObserver<T>() {

    /** Thrown for an answer whose code is a failure. */
    class ApiException(val code: Int, message: String?) : RuntimeException(message)

    abstract fun onSuccess(data: T)

    abstract fun onFailure(code: Int, message: String?)

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // Any other throwable, including a parse error, maps to -1. The message passes through
        // unchanged.
        onFailure(if (e is ApiException) e.code else -1, e.message)
    }

    /**
     * Nothing to do here: each answer is already handled in onNext.
     */
    override fun onComplete() {}
}
