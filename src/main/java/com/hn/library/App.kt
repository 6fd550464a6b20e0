/*
 * Keeps the running Application instance, set in onCreate, and a main-thread Handler created on
 * first use. Java callers reach the typed getApplication as getApplicationAs.
 */
package com.hn.library

import android.app.Application
import android.os.Handler
import android.os.Looper

/**
 * 全局 Application：保存应用实例和主线程 Handler。
 * getApplication() 有两种写法：不带类型参数得到 App；Kotlin 里 getApplication<T>() 得到转成 T 的实例。
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        sApplication = this
    }

    companion object {
        private var sApplication: App? = null
        private var sMainHandler: Handler? = null

        @JvmStatic
        fun getApplication(): App = sApplication!!

        @JvmStatic
        @JvmName("getApplicationAs")
        fun <T : App> getApplication(): T {
            // The cast is unchecked; choosing the wrong T shows up as a ClassCastException where
            // the caller uses the result.
            @Suppress("UNCHECKED_CAST")
            return sApplication as T
        }

        @JvmStatic
        fun getMainHandler(): Handler = sMainHandler ?: Handler(Looper.getMainLooper()).also { sMainHandler = it }
    }
}
