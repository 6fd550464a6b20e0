/*
 * Base class for dialog fragments whose subclasses supply the layout, size, gravity, animation and
 * outside-touch cancelling through abstract hooks. The base inflates the layout in onCreateView,
 * then applies the other hooks to the dialog window in onStart. While the dialog is shown, it dims
 * the host activity's window from onResume and restores it in onDestroyView. show, showNow and
 * dismiss all commit with state loss allowed, and bindUntilEvent gives RxLifecycle transformers
 * tied to this fragment's lifecycle.
 */
package com.hn.library.base

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.hn.library.R
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer

abstract class BaseDialogFragment2 : DialogFragment() {

    /**
     * Built from this fragment, so a stream composed with bindUntilEvent ends when the fragment's
     * lifecycle reaches the chosen event.
     */
    private val mProvider: LifecycleProvider<Lifecycle.Event> =
            AndroidLifecycle.createLifecycleProvider(this)

    open fun <D> bindUntilEvent(event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): LifecycleTransformer<D> =
            mProvider.bindUntilEvent(event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate; every subclass gets the library theme.
        setStyle(STYLE_NORMAL, R.style.BaseDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because DialogFragment places the returned view in the dialog
        // itself.
        return inflater.inflate(onControllerGetContentLayoutId(), container, false)
    }

    override fun onResume() {
        super.onResume()
        // The host context must be an Activity, because setBackgroundAlpha casts it; 0.5 dims the
        // activity while the dialog is visible.
        setBackgroundAlpha(context!!, 0.5f)
    }

    override fun onStart() {
        super.onStart()
        // The attributes are read, changed, and then assigned back at the end, because assigning
        // them is what makes the window apply the new values.
        val dm = dialog!!.window!!.attributes
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog!!.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        dialog!!.window!!.attributes = dm.also {
            it.width = getWidth()
            it.height = getHeight()
            // A hook that returns 0 is shown centred; any other value, such as Gravity.BOTTOM, is
            // used as given.
            it.gravity = if (getGravity() == 0) Gravity.CENTER else getGravity()
            it.windowAnimations = getAnimationStyle()
        }
    }

    /**
     * 设置窗口在界面可以是否可以取消 *
     */
    abstract fun isCanceledOnTouchOutside(): Boolean
    /**
     * 设置窗口的宽度 *
     */
    abstract fun getWidth(): Int
    /**
     * 设置窗口的高度 *
     */
    abstract fun getHeight(): Int
    /**
     * 设置窗口显示/隐藏动画  *
     */
    @StyleRes
    abstract fun getAnimationStyle(): Int
    /**
     * 设置窗口的 Gravity，为 0 时居中显示 *
     */
    abstract fun getGravity(): Int



    override fun onDestroyView() {
        // Resets alpha to 1 and clears the dim flag before the view is torn down, undoing what
        // onResume set.
        setBackgroundAlpha(context!!, 1f)
        super.onDestroyView()
    }

    /**
     * 设置屏幕背景透明度 *
     */
    private fun setBackgroundAlpha(context: Context, bgAlpha: Float) {
        val lp = (context as Activity).window.attributes
        lp.alpha = bgAlpha
        // Only exactly 1f clears FLAG_DIM_BEHIND; any other value, such as the 0.5f from onResume,
        // adds it.
        if (bgAlpha == 1f) {
            context.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        context.window.attributes = lp
    }

    /**
     * Like setBackgroundAlpha, but it always clears the dim flag, so only the alpha changes.
     */
    fun setBackgroundAlphaNoFlag(context: Context, bgAlpha: Float) {
        val lp = (context as Activity).window.attributes
        lp.alpha = bgAlpha
        context.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }


    override fun dismiss() {
        // Does not throw when called after the host has saved its state.
        super.dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Does not call super, so this transaction is the only commit, and it is allowed after
        // state is saved.
        manager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        // Same transaction as show, but committed synchronously, so the fragment is added when
        // this returns.
        manager.beginTransaction()
            .add(this, tag)
            .commitNowAllowingStateLoss()
    }


    /**
     * 设置contentView *
     */
    abstract fun onControllerGetContentLayoutId(): Int
}
