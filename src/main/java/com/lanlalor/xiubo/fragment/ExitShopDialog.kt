/*
 * Shows a centred confirmation dialog whose title and detail text come from its arguments.
 * newInstance packs orderNo, title and detail into a Bundle. onViewCreated reads title and detail
 * back into the layout and wires three controls. The close icon and cancel button always dismiss.
 * Confirm calls onSucess and dismisses only when a listener has been set through setOnCklikOk.
 */
package com.lanlalor.xiubo.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanlalor.xiubo.R
import com.hn.library.base.BaseDialogFragment2

class ExitShopDialog : BaseDialogFragment2(), View.OnClickListener {
    override fun onClick(v: View?) {

    }


    companion object {
        @JvmStatic
        fun newInstance(orderNo: String, title: String, detail: String): ExitShopDialog {
            val bundle = Bundle();
            bundle.putString("orderNo", orderNo)
            bundle.putString("title", title)
            bundle.putString("detail", detail)
            return ExitShopDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {

            dismiss();
        }

        // A missing key gives null, which leaves the TextView blank.
        var title = arguments?.getString("title")
        var detail = arguments?.getString("detail")
        requireView().findViewById<TextView>(R.id.tvBack).text = title
        requireView().findViewById<TextView>(R.id.edi_setting).text = detail
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener(){
            dismiss();
        }
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener() {
            // With no listener, tapping confirm does nothing and the dialog stays open.
            if (null != onclid) {
                onclid?.onSucess();
                dismiss()
            }
        }

    }

    fun setOnCklikOk(onClicl: OnCklikOk) {
        this.onclid = onClicl;
    }

    /**
     * Set through setOnCklikOk. Its state decides whether confirm responds at all.
     */
    var onclid: OnCklikOk? = null;

    interface OnCklikOk {
        fun onSucess();
    }

    public override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }


    public override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    public override fun getGravity(): Int {
        return Gravity.CENTER;
    }

    public override fun getAnimationStyle(): Int {
        return R.style.Base_Animation_AppCompat_Tooltip;
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_ok_shop_dialog
    }

    /**
     * Unlike StoreManagerDialog, touching outside closes this dialog without calling the listener.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

}
