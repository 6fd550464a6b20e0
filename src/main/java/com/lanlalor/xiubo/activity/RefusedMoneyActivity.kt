/*
 * Lets a merchant reject an order's refund or return with a required reason, then sends the
 * rejection to the shop server. getInitData reads the "returnMoney" and "returnType" extras and
 * switches the title and button text from refund to return wording when returnType is 1.
 * Submitting with an empty reason shows a toast. Otherwise a confirmation dialog appears, and its
 * OK callback calls goodsTh(3), which posts the order number, state and reason. On a response code
 * of 0 it broadcasts "exitShopBuy" so subscribed screens such as RefundTypeActivity close, then
 * finishes itself.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.text.TextUtils
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.fragment.ExitShopDialog
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.tencent.qcloud.ugckit.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_refused_money.*
import org.greenrobot.eventbus.EventBus

/**
 * 拒绝退款
 */
class RefusedMoneyActivity : BaseActivity() {
    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
    }

    override fun getInitData() {
        val money = intent.getStringExtra("returnMoney")
        // The default of -1 means a missing extra, like any value other than 1, gets the refund
        // wording.
        val returnType = intent.getIntExtra("returnType", -1)
        if (returnType == 1) {
            setImmersionTitle("拒绝退货", resources.getColor(R.color.themeColor), true)
            tv_up_exite!!.text = "拒绝退货"
        } else {
            setImmersionTitle("拒绝退款", resources.getColor(R.color.themeColor), true)
            tv_up_exite!!.text = "拒绝退款"
        }
        text_money!!.text = money
        tv_up_exite!!.setOnClickListener { //提交
            // Only an empty string is refused. A reason made only of spaces passes this check.
            if (TextUtils.isEmpty(edi_remark!!.text.toString())) {
                ToastUtil.toastShortMessage("请输入拒绝理由")
            } else {
                var title = "确认退款"
                var msg = "是否拒绝退款？"
                if (returnType == 1) {
                    msg = "是否拒绝退货？"
                    title = "确认退货"
                }
                val dialog: ExitShopDialog = ExitShopDialog.newInstance("", title, msg)
                dialog.setOnCklikOk(object : ExitShopDialog.OnCklikOk {
                    override fun onSucess() {
                        // The same state value, 3, is sent whether the screen shows refund or
                        // return wording.
                        goodsTh(3)
                    }
                })
                dialog.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * The reason is read from edi_remark when the request is built, so it is the text present when
     * OK is pressed.
     */
    fun goodsTh(state: Int) {
        showDoing("加载中。。。", null)
        val params = RequestParams()
        val orderNo = intent.getStringExtra("orderNo")
        params.put("orderNo", orderNo)
        params.put("state", state)
        params.put("comments", edi_remark!!.text.toString())
        HnHttpUtils.postShopRequest("/returnGoods/updateReturnGoods", params, "checkChat",
                object : HnResponseHandler<BaseResponseModel?>(BaseResponseModel::class.java) {
                    override fun hnSuccess(responseString: String) {
                        // Dismisses the progress indicator that showDoing opened. It is called on
                        // both the success path and the error path.
                        done()
                        // When c is any nonzero value, the screen stays open and no message is
                        // shown.
                        if (model.c == 0) {
                            EventBus.getDefault().post("exitShopBuy")
                            finish()
                        }
                    }

                    override fun hnErr(errCode: Int, msg: String) {
                        done()
                        ToastUtil.toastShortMessage(msg)
                    }
                })
    }

    override fun getContentViewId(): Int = R.layout.activity_refused_money
}
