/*
 * Provides scheduler-switching transformers in two forms: typed generic ones for Kotlin, and
 * untyped RawTransformer ones that Java sees under the plain names io_main, io_io and main_main.
 * @JvmName gives the typed functions a Typed suffix on the JVM so the two sets do not clash.
 * Kotlin source still calls io_main() and gets the typed form.
 */
package com.hn.library.utils

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 线程切换。
 * Kotlin 调用 io_main() 等得到带类型的 ObservableTransformer<T, T>；
 * Java 调用（JVM 名同为 io_main 等）得到不带类型的 RawTransformer，和 Observable.create 的写法配合。
 */
object RxHelper {

    /** io 线程执行，主线程回调 */
    @JvmStatic
    @JvmName("io_mainTyped")
    fun <T> io_main(): ObservableTransformer<T, T> =
        ObservableTransformer { up -> up.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    /** io 线程执行，io 线程回调 */
    @JvmStatic
    @JvmName("io_ioTyped")
    fun <T> io_io(): ObservableTransformer<T, T> =
        ObservableTransformer { up -> up.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()) }

    /** 主线程执行，主线程回调 */
    @JvmStatic
    @JvmName("main_mainTyped")
    fun <T> main_main(): ObservableTransformer<T, T> =
        ObservableTransformer { up -> up.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) }

    /** Java 的 RxHelper.io_main() */
    @JvmStatic
    @JvmName("io_main")
    fun ioMainForJava(): RawTransformer = raw(io_main())

    /** Java 的 RxHelper.io_io() */
    @JvmStatic
    @JvmName("io_io")
    fun ioIoForJava(): RawTransformer = raw(io_io())

    /** Java 的 RxHelper.main_main() */
    @JvmStatic
    @JvmName("main_main")
    fun mainMainForJava(): RawTransformer = raw(main_main())

    /**
     * The upstream is cast to Observable<Any?> unchecked. The wrapped operators only switch
     * threads, so elements pass through unchanged.
     */
    private fun raw(typed: ObservableTransformer<Any?, Any?>): RawTransformer =
        RawTransformer { up ->
            @Suppress("UNCHECKED_CAST")
            typed.apply(up as Observable<Any?>)
        }
}
