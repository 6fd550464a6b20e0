/*
 * Shows and hides the soft keyboard through InputMethodManager, and watches for it opening.
 * registerEventListener attaches a global-layout listener to the activity's decor view. The
 * listener compares the visible window frame with the root view height and reports only changes.
 * The returned Unregister is the handle for removing that listener again.
 */
package com.hn.library.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 软键盘：显示、隐藏，以及监听弹出/收起（按窗口可见高度的变化判断）
 */
object SoftKeyBoardUtil {

    fun interface KeyboardListener {
        fun onSoftKeyboardChange(isShow: Boolean, height: Int)
    }

    /**
     * registerEventListener 的返回，调用 unregister 停止监听
     */
    class Unregister(private val root: View, private val listener: ViewTreeObserver.OnGlobalLayoutListener) {
        fun unregister() {
            root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    fun hideSoftKeyboard(view: View?) {
        if (view == null) return
        // Without an InputMethodManager the call does nothing; hiding uses the view's window
        // token.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftKeyboard(editText: EditText, flags: Int) {
        // The field is made focusable and focused first, because showSoftInput acts on the view
        // that has focus.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(editText, flags)
    }

    /**
     * 窗口可见部分比整屏少出四分之一以上即认为键盘弹出，height 为键盘高度（收起时为 0）
     */
    fun registerEventListener(activity: Activity, listener: KeyboardListener): Unregister {
        val root = activity.window.decorView
        // lastShown starts false, so a first layout with the keyboard hidden reports nothing.
        var lastShown = false
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = root.rootView.height
            // The keyboard height is the part of the root view below the visible frame. On a 2400
            // px screen with the visible bottom at 1500 it is 900, which is above 600 (a quarter),
            // so the keyboard is reported shown with height 900.
            val keyboardHeight = screenHeight - rect.bottom
            // Bars under a quarter of the screen do not count, and a zero root height during early
            // layout never counts as shown.
            val shown = screenHeight > 0 && keyboardHeight > screenHeight / 4
            if (shown != lastShown) {
                lastShown = shown
                listener.onSoftKeyboardChange(shown, if (shown) keyboardHeight else 0)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return Unregister(root, layoutListener)
    }
}
