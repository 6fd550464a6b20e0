/*
 * Lets the user choose between a refund-only request and a return-and-refund request for an order,
 * then opens RefundActivity with the chosen type label plus the order number and amount. It is
 * meant to be started through openActivity, because onCreateNew reads the "orderNo", "returnMoney"
 * and "state" extras that it sets. The screen registers on the default EventBus in onCreateNew and
 * unregisters in onDestroy. While registered, an "exitShopBuy" string event closes it.
 */
package com.lanlalor.xiubo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity
import kotlinx.android.synthetic.main.activity_refund_type.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 退款类型选择
 */
class RefundTypeActivity : BaseActivity() {
    companion object {
        /**
         * The extra keys here must match those read in onCreateNew. Passing state 1 hides the
         * return-goods option.
         */
        fun openActivity(context: Context, orderNo: String, returnMoney: String, state: Int) {
            val intent = Intent()
            intent.setClass(context, RefundTypeActivity::class.java)
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("returnMoney", returnMoney)
            intent.putExtra("state", state)
            context.startActivity(intent)
        }
    }

    override fun getInitData() {}
    override fun onCreateNew(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        HnUiUtils.setImmersion(this)
        setImmersionTitle("退款类型", resources.getColor(R.color.themeColor), true)
        showAnimation()
        clRefund.setOnClickListener(OnClickListener {
            // The extras are read at click time. If either is missing, the click does nothing
            // rather than passing null on to RefundActivity.
            val orderNo = intent.getStringExtra("orderNo")
            val returnMoney = intent.getStringExtra("returnMoney")
            if (orderNo == null || returnMoney == null) return@OnClickListener
            RefundActivity.openActivity(mActivity, "仅退款", orderNo, returnMoney)
        })
        clReturnGoods.setOnClickListener(OnClickListener {
            val orderNo = intent.getStringExtra("orderNo")
            val returnMoney = intent.getStringExtra("returnMoney")
            if (orderNo == null || returnMoney == null) return@OnClickListener
            RefundActivity.openActivity(mActivity, "退货退款", orderNo, returnMoney)
        })
        // The value defaults to 0 when absent, so the return-goods option shows for every state
        // except exactly 1.
        val state = intent.getIntExtra("state", 0)
        if (state == 1) {
            clReturnGoods.visibility = View.GONE
        } else {
            clReturnGoods.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onCreateNew. Without it, the finished activity would stay
        // subscribed on the default bus.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives every String posted to the default bus, delivered on the main thread. Only
     * "exitShopBuy" acts, for example the one RefusedMoneyActivity posts after a successful
     * rejection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiLogin(msg: String?) {
        if (msg == "exitShopBuy") {
            finish()
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_refund_type
}
