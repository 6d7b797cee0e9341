package cn.renmetix.ones.lib.manage

import android.app.Application

/**
 * Hands out the running application, set by App when it is created.
 */
object AppProvider {
    /**
     * Reading this before App.onCreate sets it throws, as with any unset lateinit.
     */
    lateinit var app: Application

    fun provide(): Application = app
}
