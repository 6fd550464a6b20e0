/*
 * A centered dialog that asks how many of a gift to send, with two modes chosen by the "remain"
 * argument. When remain is above zero, input is capped at remain and the label shows how many
 * would be left. Otherwise each count costs count * price, and input is lowered to what allLudou
 * can pay for. afterTextChanged corrects the input live, and the confirm button checks it again
 * before passing the count to the listener stored in the companion by newInstance. onDestroy
 * clears that listener, so instances must come from newInstance.
 */
package com.peltabex.livelibrary.ui.gift

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.ScreenUtils
import com.tencent.qcloud.ugckit.utils.ToastUtil
import com.peltabex.livelibrary.R

/**
 * @Description: 输入数量
 */
open class InputDialogFragment : BaseDialogFragment2(), TextWatcher {

    /**
     * Only used to prefill the input; every other check calls getMRemain(), which rereads the
     * argument.
     */
    private var mRemain = 0
    /**
     * Unit price; when it is 0, afterTextChanged skips all live checks.
     */
    private var mPrice: Double = 0.0

    //设置为XML布局 ID
    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.fragment_input_dialog
    }

    //设置对话框宽度
    override fun getWidth(): Int {
        return (ScreenUtils.getScreenW(activity) * 0.8).toInt()
    }

    //设置对话框高度
    override fun getHeight(): Int {
        return LinearLayout.LayoutParams.WRAP_CONTENT
    }

    //设置对话框显示位置
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    //设置对话框动画
    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogFadeAnimation
    }

    //设置是否在界面之外触摸消失
    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The watcher is registered before the setText calls below, so the prefilled value also
        // runs through afterTextChanged, after remain and price are read.
        requireView().findViewById<EditText>(R.id.et_input).addTextChangedListener(this)
        mRemain = requireArguments().getInt("remain", 0)
        mPrice = requireArguments().getDouble("price", 0.0)

        // With stock, prefill the full remaining count; without stock, prefill 1 and show the cost
        // of one (price 10.0 shows 10.0).
        if (getMRemain() > 0) {
            requireView().findViewById<TextView>(R.id.tv_remain).text = "该礼物还有${getMRemain()}"
            requireView().findViewById<EditText>(R.id.et_input).setText(mRemain.toString())
        } else {
            requireView().findViewById<EditText>(R.id.et_input).setText("1")
            requireView().findViewById<TextView>(R.id.tv_remain).text =
                "本次需消耗鹭豆${1 * mPrice}"
        }

        requireView().findViewById<EditText>(R.id.et_input).setSelection(requireView().findViewById<EditText>(R.id.et_input).text.length)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val num = requireView().findViewById<EditText>(R.id.et_input).text.toString().trim()
            if (TextUtils.isEmpty(num)) {
                HnToastUtils.showCenterToast("请输入数量")
                return@setOnClickListener
            }
            val sendNum = num.toInt()
            // The range means 1 <= remain < sendNum: remain 5 and send 6 is rejected, while remain
            // 0 never rejects because that mode has no stock limit.
            if (getMRemain() in 1 until sendNum) {
                HnToastUtils.showCenterToast("赠送数量不能大于现有数量")
                return@setOnClickListener
            }
            // With no listener set, nothing happens and the dialog stays open.
            mOnConfirmClick?.let {
                it.setOnConfirmClick(sendNum)
                if (getMRemain() <= 0) {
                    HnToastUtils.showCenterToast("本次赠送消耗${sendNum * mPrice}个鹭豆")
                } else {
                    // Uses the argument value, so remain 5 and send 3 shows 2.
                    HnToastUtils.showCenterToast("该礼物还剩余${getMRemain() - sendNum}个")
                }
                dismiss()
            }
        }
    }

    /**
     * Requires arguments, which newInstance always sets.
     */
    private fun getMRemain(): Int {
        return requireArguments().getInt("remain", 0)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Empty text is handled at the end of this method instead.
        if (mPrice > 0 && !TextUtils.isEmpty(s)) {
            val totalLudou = s.toString().toInt()
            if (getMRemain() <= 0) {

                // For example, 3 * 10.0 = 30.0 is compared with allLudou.
                val allNeedLudou = totalLudou * mPrice
                val allLudou = requireArguments().getDouble("allLudou", 0.0)


                if (allNeedLudou <= allLudou) {
                    requireView().findViewById<TextView>(R.id.tv_remain).text =
                        "本次赠送消耗${allNeedLudou}个鹭豆"
                } else {
                    ToastUtil.toastShortMessage("鹭豆不够，请输入正确的鹭豆")
                    // Replaces the input with the largest affordable count: 25.0 / 10.0 truncates
                    // to 2. That setText runs this watcher again, and the new value passes the
                    // check.
                    requireView().findViewById<EditText>(R.id.et_input).setText((allLudou / mPrice).toInt().toString())
                    requireView().findViewById<EditText>(R.id.et_input).setSelection(requireView().findViewById<EditText>(R.id.et_input).text.toString().length)
                }
            } else {
                // Clamping to remain runs the watcher again with remain, which takes the else
                // branch and shows 0 left.
                if (totalLudou > getMRemain()) {
                    requireView().findViewById<EditText>(R.id.et_input).setText("" + getMRemain())
                    requireView().findViewById<EditText>(R.id.et_input)
                        .setSelection(("" + getMRemain()).length)
                    if (TextUtils.isEmpty(s)) {
                        requireView().findViewById<TextView>(R.id.tv_remain).text = "该礼物还剩余0"
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_remain).text =
                        "该礼物还剩余" + (getMRemain() - totalLudou)
                }
            }
        }
        // Resets the label to zero cost or the full remaining count when the field is cleared.
        if (TextUtils.isEmpty(s)) {
            if (getMRemain() <= 0) {
                requireView().findViewById<TextView>(R.id.tv_remain).text = "本次赠送消耗0个鹭豆"
            } else {
                requireView().findViewById<TextView>(R.id.tv_remain).text = "该礼物还剩余${getMRemain()}"
            }
        }
    }

    /**
     * Drops the static listener so the caller is not held after the dialog is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mOnConfirmClick = null
    }

    companion object {
        @JvmStatic
        var mOnConfirmClick: OnConfirmClick? = null
        /**
         * The listener goes into the companion, which all instances share, so the most recent call
         * decides which listener is used.
         */
        fun newInstance(remain: Int, price: Double,allLudou:Double, onConfirmClick: OnConfirmClick): InputDialogFragment {
            val fragment = InputDialogFragment()
            mOnConfirmClick = onConfirmClick
            val bundle = Bundle()
            bundle.putInt("remain", remain)
            bundle.putDouble("price", price)
            bundle.putDouble("allLudou", allLudou)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Receives the confirmed count after both checks pass.
     */
    interface OnConfirmClick {
        fun setOnConfirmClick(sendNum: Int)
    }
}
