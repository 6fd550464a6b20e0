/*
 * Debounces view clicks by storing each view's last click time and its minimum gap in view tags,
 * so clickWithTrigger's listener runs block only when clickEnable reports that the gap has passed.
 */
package com.hn.library.utils

import android.view.View

import com.hn.library.R

//视图扩展

var <T : View> T.triggerLastTime: Long //上次点击时间
    get() = if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long else 0L
    set(value) {
        setTag(R.id.triggerLastTimeKey, value)
    }

var <T : View> T.triggerDelay: Long //设置时间
    get() = if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long else -1L
    set(value) {
        setTag(R.id.triggerDelayKey, value)
    }

//判断是否快速点击
fun <T : View> T.clickEnable(): Boolean { //点击事件是否可生效
    var flag = false
    val currentClickTime = System.currentTimeMillis() //当前时间
    // With no delay tag set, the gap is -1, so every click passes; with a 500 ms gap, a last click
    // at 1000 and a click now at 1300, the difference is 300, so the click is rejected.
    if (currentClickTime - triggerLastTime >= triggerDelay) {
        flag = true
    }
    // This runs on rejected clicks too, so steady tapping keeps moving the window forward.
    triggerLastTime = currentClickTime //记录当前时间
    return flag
}

/**
 * 过滤重复点击事件
 * @param delay
 * @param block 传递一个函数对象
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: (T) -> Unit) { //触摸事件拓展
    triggerDelay = delay
    setOnClickListener {
        if (clickEnable()) {
            block(this)
        }
    }
}
