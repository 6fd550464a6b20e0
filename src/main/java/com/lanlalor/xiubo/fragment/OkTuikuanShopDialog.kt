/*
 * A centered, wrap-content confirmation dialog shows a title and body text taken from its
 * arguments. Confirm runs the registered callback and then dismisses, while Cancel and the close
 * icon only dismiss. A separate request path confirms receipt of an order. When that request
 * succeeds, it broadcasts the "exitShopBuy" event, which list screens use to reload.
 */
package com.lanlalor.xiubo.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.lanlalor.xiubo.R
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.tencent.qcloud.ugckit.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

class OkTuikuanShopDialog : BaseDialogFragment2(), View.OnClickListener {

    /**
     * Fired by the Confirm button, so the caller decides what confirming means; the button itself
     * sends no request.
     */
    interface OnclickSucess {
        fun onSucess()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // The keys match the ones newInstance writes; a missing key gives null, which leaves the
        // TextView blank.
        val title = arguments?.getString("title")
        val concent = arguments?.getString("concent")

        requireView().findViewById<TextView>(R.id.tvBack).text = title
        requireView().findViewById<TextView>(R.id.edi_setting).text = concent

        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // The callback runs before dismiss, so it fires while the fragment is still attached.
            monclic?.onSucess()
            dismiss()
        }

    }

    /**
     * Stays null until setOnclick is called; Confirm then just closes the dialog.
     */
    var monclic: OnclickSucess? = null
    fun setOnclick(onclic: OnclickSucess) {
        monclic = onclic
    }

    /**
     * Posts the order number stored under "orderNo" in the arguments; the dialog closes on success
     * or on error.
     */
    fun savePriceHttp() {
        val orderNo = arguments?.getString("orderNo")
        val reqParams = RequestParams()
        reqParams.put("orderNo", orderNo)
        HnHttpUtils.postShopRequest("/order/confirmReceived", reqParams, "saveListShop", object :
            HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(response: String?) {
                // Only a response code of 0 counts as success; any other code leaves the dialog
                // open and shows nothing.
                if (model!!.c == 0) {
                    // OrderFragment subscribes to this exact string and reloads its list from page
                    // 1.
                    EventBus.getDefault().post("exitShopBuy")
                    ToastUtil.toastShortMessage("确认收货成功")
                    dismiss()
                }
            }

            override fun hnErr(errCode: Int, msg: String?) {
                Log.e("dddd", "????")
                ToastUtil.toastShortMessage(msg)
                dismiss()
            }

        })
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_tuik_dialog
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getAnimationStyle(): Int {
        return R.style.Base_Animation_AppCompat_Tooltip
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onClick(view: View?) {
    }


    companion object {

        @JvmStatic
        fun newInstance(title: String, concent: String): OkTuikuanShopDialog {
            val bundle = Bundle()
            val dialog = OkTuikuanShopDialog()
            bundle.putString("title", title)
            bundle.putString("concent", concent)
            dialog.arguments = bundle
            return dialog
        }

    }


}
