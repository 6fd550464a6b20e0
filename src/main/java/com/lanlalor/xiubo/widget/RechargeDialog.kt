/*
 * A dialog asks for a recharge amount and checks it against min and max limits. The limits come
 * from the profile's recharge_quota when a profile exists; otherwise they stay at 0 and 100000. A
 * TextWatcher keeps mAmount and the shown coin value in step with the input. The confirm button
 * passes the amount to listener as a string and dismisses only when the amount is within range.
 */
package com.lanlalor.xiubo.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.lanlalor.xiubo.R
import com.hn.library.HnBaseApplication
import com.hn.library.utils.HnToastUtils

class RechargeDialog(context: Context) : Dialog(context, R.style.PXDialog) {
    /**
     * Holds 0 while the field is empty.
     */
    var mAmount = 0
    /**
     * May be null; a valid amount then just dismisses with no callback.
     */
    var listener: onRechargeClick? = null
    var maxAmount: Int = 100000
    var minAmount: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recharge_dialog)
        init()
    }

    fun init() {
        // Without a profile, the field defaults set above stay in force.
        if (HnBaseApplication.getHnProfileBean() != null) {
            minAmount =
                HnBaseApplication.getHnProfileBean().recharge_quota.min_amount
            maxAmount =
                HnBaseApplication.getHnProfileBean().recharge_quota.max_amount
        }

        findViewById<TextView>(R.id.tvRechargeHint).text = "支持充值的金额范围为" + minAmount + "—" + maxAmount
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<EditText>(R.id.etCount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // The coin value is the amount times coin_rate; for example, 10 with a rate of
                    // 10 shows 100.
                    mAmount = s.toString().toInt()
                    findViewById<TextView>(R.id.mCountLD).setText(
                        "价值 " + s.toString()
                            .toInt() * HnBaseApplication.getmConfig().coin_rate.toInt() + " 鹭豆"
                    )
                } else {
                    mAmount = 0
                    findViewById<TextView>(R.id.mCountLD).setText("价值 00 鹭豆")
                }
            }
        })
        findViewById<TextView>(R.id.mTvRecharge).setOnClickListener(View.OnClickListener {
            // Both bounds are inclusive: with a min of 10 and a max of 100, 10 and 100 pass, 9
            // shows the minimum toast and 101 shows the maximum toast.
            if (mAmount >= minAmount && mAmount <= maxAmount) {
                listener?.onClick(mAmount.toString() + "")
                dismiss()
            } else {
                if (mAmount < minAmount) {
                    HnToastUtils.showToastLong("充值金额需大于$minAmount")
                } else {
                    HnToastUtils.showToastLong("充值金额不得大于$maxAmount")
                }
            }
        })
    }

    /**
     * Receives the confirmed amount as a decimal string, such as "50".
     */
    interface onRechargeClick {
        fun onClick(amount: String?)
    }

}
