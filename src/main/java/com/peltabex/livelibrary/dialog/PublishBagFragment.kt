/*
 * A bottom-sliding dialog lets the anchor publish a lucky bag paid for with points, or shows a
 * waiting state instead. newInstance puts the state and the point balance into the arguments and
 * stores the listener in a companion field that every instance shares. onViewCreated reads those
 * arguments to choose which views are shown and which get click handlers. onClick checks the
 * amount, sends it to /live/luckybag/release, passes a successful model to the listener, then
 * shows a toast and closes. newInstance must run before any click, because the listener is
 * lateinit.
 */
package com.peltabex.livelibrary.dialog

import android.app.ActionBar
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.ui.anchor.liveroom.bean.LuckBag

/**
 * 主播红包的弹窗
 */
class PublishBagFragment : BaseDialogFragment2(), View.OnClickListener {
    /**
     * Remaining points, used to cap the amount. It is set only in the non-waiting branch and stays
     * 0 otherwise.
     */
    var point: Int = 0

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_publis_bag
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return ActionBar.LayoutParams.WRAP_CONTENT
    }

    override fun getWidth(): Int {
        return ActionBar.LayoutParams.MATCH_PARENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // luckBagState 用来判断红包状态
        if (1 == arguments!!.getInt("luckBagState")) {
            // State 1 shows only the wait text and hides the input, the balance and the confirm
            // button, so the confirm button gets no listener in this state.
            requireView().findViewById<TextView>(R.id.tv_wait).setVisibility(View.VISIBLE)
            requireView().findViewById<EditText>(R.id.et_num).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.tv_point).setVisibility(View.GONE)
            requireView().findViewById<Button>(R.id.btn_confirm).setVisibility(View.GONE)
        } else {
            requireView().findViewById<TextView>(R.id.tv_wait).setVisibility(View.GONE)
            point = requireArguments().getInt("point")
            // For example, a point value of 500 shows "剩余积分：500".
            requireView().findViewById<TextView>(R.id.tv_point).setText("剩余积分：" + point)
            requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener(this)
        }
        // The open-bag text is clickable in both states.
        requireView().findViewById<TextView>(R.id.tv_open_bag).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.btn_confirm -> {
                val s: String = requireView().findViewById<EditText>(R.id.et_num).getText().toString()
                val trim: String = s.trim()
                // Input is trimmed first. isDigitsOnly accepts digit characters only, so "-5" or
                // "1.5" are rejected here.
                if (TextUtils.isEmpty(trim) || !TextUtils.isDigitsOnly(trim)) {
                    Toast.makeText(activity, "请输入正确的数值", Toast.LENGTH_SHORT).show()
                    return
                }
                // Comparing as BigInteger rejects very long digit strings such as "99999999999"
                // before the Int parse below could fail on them.
                if (TextUtils.isDigitsOnly(trim) && trim.toBigInteger() > 3000.toBigInteger()) {
                    Toast.makeText(activity, "输入积分不能超过3000", Toast.LENGTH_SHORT).show()
                    return
                }
                // At this point the value is between 0 and 3000. For example, 800 against a
                // balance of 500 shows "积分不足". Note that 0 passes every check.
                if (Integer.valueOf(trim) > point) {
                    Toast.makeText(activity, "积分不足", Toast.LENGTH_SHORT).show()
                    return
                }
                val params: RequestParams = RequestParams()
                params.put("amount", trim)
                HnHttpUtils.getRequest("/live/luckybag/release", params, "",
                        object : HnResponseHandler<LuckBag>(LuckBag::class.java) {
                            override fun hnSuccess(response: String?) {
                                // The listener is called only when c is 0 and d is present, and
                                // before the isAdded check, so it runs even after the dialog is
                                // detached. The toast and the close happen for any success
                                // callback, whatever c is.
                                if (model.c == 0 && model.d != null) {
                                    mOnLuckBagListener.setOnGetBagSuccess(model)
                                }
                                if (!isAdded) return
                                Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show()
                                dismiss()
                            }

                            override fun hnErr(errCode: Int, msg: String?) {
                                if (!isAdded) return
                                // Shows the server message, then closes the dialog.
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                                dismiss()
                            }
                        })
            }
            R.id.tv_open_bag -> {
                // Hands opening the bag to the listener, then closes the dialog.
                mOnLuckBagListener.setOnOpenBag()
                dismiss()
            }
        }
    }

    interface OnLuckBagListener {
        fun setOnGetBagSuccess(luckBag: LuckBag)
        fun setOnOpenBag()
    }


    companion object {

        /**
         * 接口回调
         */
        lateinit var mOnLuckBagListener: OnLuckBagListener

        /**
         * luckBagState 当前幸运红包的状态
         * point 用户当前的积分信息
         * onLuckBagListener 用户接口回调
         */
        @JvmStatic
        fun newInstance(luckBagState: Int, point: Int, onLuckBagListener: OnLuckBagListener): PublishBagFragment {
            var fragment = PublishBagFragment()
            val bundle: Bundle = Bundle()
            bundle.putInt("luckBagState", luckBagState)
            bundle.putInt("point", point)
            fragment.arguments = bundle
            // This is a shared static, so the last newInstance call replaces the listener for
            // every instance.
            mOnLuckBagListener = onLuckBagListener
            return fragment
        }
    }
}
