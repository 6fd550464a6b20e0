/*
 * Shows a full-width dialog at the bottom of the screen with two choices, "my store" and "other
 * store". Touching outside does not dismiss it. Each choice closes the dialog and then calls the
 * matching StoreManagerListener method. The listener must be set before a tap for the callback to
 * happen.
 */
package com.lanlalor.xiubo.dialog.store

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lanlalor.xiubo.R
import com.hn.library.base.BaseDialogFragment2

class StoreManagerDialog : BaseDialogFragment2() {
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }
    override fun getGravity(): Int {
        return Gravity.BOTTOM;
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.select_store_dialog
    }

    companion object {
        /**
         * The arguments bundle is empty, and onCreate reads nothing from it.
         */
        fun newInstance(): StoreManagerDialog {
            val args = Bundle()
            val fragment = StoreManagerDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    /**
     * When null, both choices just close the dialog.
     */
    private var listener: StoreManagerListener? = null
    fun setStoreManagerListener(listener: StoreManagerListener) {
        this.listener = listener
    }

    private fun initView() {
        // Lookups use view?, so they do nothing if the view is gone. dismiss runs before the
        // callback, so the listener acts with the dialog already closing.
        view?.findViewById<View>(R.id.tvMyStore)?.setOnClickListener {
            dismiss()
            listener?.myStore()
        }
        view?.findViewById<View>(R.id.tvOtherStore)?.setOnClickListener {
            dismiss()
            listener?.otherStore()
        }
    }

    interface StoreManagerListener {
        fun myStore()
        fun otherStore()
    }
}
