/*
 * Confirms receipt of one order in a small centered dialog that closes on an outside tap.
 * newInstance stores the order number in the arguments; the confirm button reads it back and posts
 * it to /order/confirmReceived. When the response has c 0, the "exitShopBuy" event is posted,
 * which makes MjOrderFragment reload its list, then a toast is shown and the dialog closes.
 */
package com.lanlalor.xiubo.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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

/**
 * 确认收货
 */
class OkShopDialog : BaseDialogFragment2(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(orderNo: String): OkShopDialog {
            val bundle = Bundle()
            bundle.putString("orderNo", orderNo)
            val fragment = OkShopDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getAnimationStyle(): Int {
        return R.style.Base_Animation_AppCompat_Tooltip
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_ok_shop_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon and the cancel text only dismiss; no request is sent.
        view?.findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }
        view?.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
            dismiss()
        }
        // Each tap sends a new request, and the dialog stays open until a response arrives.
        view?.findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener {
            savePriceHttp()
        }
    }

    override fun onClick(v: View?) {
    }


    fun savePriceHttp() {
        val orderNo = arguments?.getString("orderNo")
        val params = RequestParams()
        params.put("orderNo", orderNo)
        HnHttpUtils.postShopRequest(
            "/order/confirmReceived",
            params,
            "saveListShop",
            object : HnResponseHandler<BaseResponseModel>(
                BaseResponseModel::class.java
            ) {
                override fun hnSuccess(response: String?) {
                    // With a non-zero c nothing is shown and the dialog stays open, so the user
                    // can tap confirm again.
                    if (model.c == 0) {
                        EventBus.getDefault().post("exitShopBuy")
                        ToastUtil.toastShortMessage("确认收货成功")
                        dismiss()
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    Log.e("dddd", "????")
                    // On an error the server message is shown and the dialog closes, unlike the
                    // non-zero c case above.
                    ToastUtil.toastShortMessage(msg)
                    dismiss()
                }
            }
        )
    }
}
