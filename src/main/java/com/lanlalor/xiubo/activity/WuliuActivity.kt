/*
 * Collects a courier tracking number for a shop order and submits it either as a shipment or as a
 * return, chosen by the integer "wuliu" extra that openActivity puts on the intent. getInitData
 * labels the screen for the chosen mode. onClick checks that the number field is not empty and
 * routes to onUpWuli or onExitWuli, each of which posts the order number and tracking number to
 * its own endpoint. On success both post the "exitShopBuy" event on the default EventBus and close
 * the screen. Server errors are shown as a toast and leave the screen open for another try.
 */
package com.lanlalor.xiubo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.tencent.qcloud.ugckit.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

class WuliuActivity : BaseActivity(), View.OnClickListener {
    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setShowTitleBar(false)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_up_exite).setOnClickListener(this)
    }

    override fun getInitData() {
        // A missing extra defaults to 0, the shipment mode; any other value selects return mode.
        val wl = intent.getIntExtra("wuliu", 0)
        if (wl == 0) {
            findViewById<TextView>(R.id.tv_wl).text = "发货"
            findViewById<TextView>(R.id.tv_up_exite).text = "发货"
        } else {
            findViewById<TextView>(R.id.tv_wl).text = "发起退货"
            findViewById<TextView>(R.id.tv_up_exite).text = "发起退货"
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_wuliu
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.luskk.jskg.R.id.iv_back -> {
                finish()
            }
            com.luskk.jskg.R.id.tv_up_exite -> {
                // Only emptiness is checked, so input made of spaces passes and is sent unchanged.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.edi_send_order).text.toString())) {
                    ToastUtil.toastShortMessage("请输入物流单号")
                    return
                }
                // Reads the extra again rather than storing it, so this branch matches the labels
                // set in getInitData for the same intent.
                if (intent.getIntExtra("wuliu", 0) == 0) {
                    onUpWuli()
                } else {
                    onExitWuli()
                }
            }

        }
    }

    /**
     * 发货
     */
    private fun onUpWuli() {
        var params = RequestParams()
        // Both values are read at send time, from the intent and from the edit text.
        params.put("orderNo", intent.getStringExtra("orderNo"))
        params.put("expressNo", findViewById<EditText>(R.id.edi_send_order).text.toString())
        HnHttpUtils.postShopRequest("/order/sendOrderGoods", params, "SENDSHOP",
            object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                override fun hnSuccess(response: String?) {
                    // A nonzero c shows nothing and keeps the screen open.
                    if (model.c == 0) {
                        ToastUtil.toastShortMessage("发货成功")
                        // Posted as a plain String, so only EventBus subscribers that take a
                        // String parameter receive it.
                        EventBus.getDefault().post("exitShopBuy")
                        finish()
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    ToastUtil.toastShortMessage(msg)
                }

            })

    }

    /**
     * 退货
     */
    private fun onExitWuli() {
        var params = RequestParams()
        params.put("orderNo", intent.getStringExtra("orderNo"))
        params.put("expressNo", findViewById<EditText>(R.id.edi_send_order).text.toString())
        // Same request shape and callbacks as onUpWuli; only the path and the success text differ.
        HnHttpUtils.postShopRequest(
            "/returnGoods/sendReturnGoods",
            params,
            "SENDSHOP",
            object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
                override fun hnSuccess(response: String?) {
                    if (model.c == 0) {
                        ToastUtil.toastShortMessage("退货单号填写成功")
                        EventBus.getDefault().post("exitShopBuy")
                        finish()
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    ToastUtil.toastShortMessage(msg)
                }

            })
    }

    companion object {
        /**
         * Pass wuliu 0 for shipment mode or any other value for return mode.
         */
        fun openActivity(context: Context, orderNo: String, wuliu: Int) {
            var intent = Intent()
            intent.setClass(context, WuliuActivity::class.java)
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("wuliu", wuliu)
            context.startActivity(intent)
        }
    }
}
