/*
 * Shows a first-recharge promotion built from a FirstRecharge passed in the arguments, and caps
 * how often it appears each day with preference counters. The main button either claims a gift bag
 * by POST or opens a payment dialog for the recharge combo priced 1.0. A PayOkEvent received over
 * EventBus triggers the gift claim, and a successful claim posts RechargeGiftEvent, which
 * dismisses the dialog. EventBus delivers events here only between onViewCreated and
 * onDestroyView.
 */
package com.hn.library.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hn.library.HnBaseApplication
import com.hn.library.R
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.global.NetConstant
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.model.FirstRecharge
import com.hn.library.model.PayOkEvent
import com.hn.library.model.RechargeGiftEvent
import com.hn.library.utils.HnPrefUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.hn.library.utils.PayUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FirstRechargeDialog : BaseDialogFragment2() {
    var data: FirstRecharge? = null

    companion object {
        /**
         * The data is stored serialized in the arguments, so it is restored along with the
         * fragment.
         */
        fun newInstance(tips: FirstRecharge): FirstRechargeDialog {
            val args = Bundle()
            args.putSerializable("data", tips)
            val fragment = FirstRechargeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_notice_live
    }

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getAnimationStyle(): Int = R.style.BaseDialogFadeAnimation

    override fun getGravity(): Int = Gravity.CENTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this)
        // Expects the arguments set by newInstance.
        data = arguments?.getSerializable("data") as FirstRecharge
        requireView().findViewById<TextView>(R.id.tvGet).text =
            data!!.tips
        Glide.with(this)
            .load(R.mipmap.ic_notice_live)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(requireView().findViewById<ImageView>(R.id.ivNoticeBg))
        requireView().findViewById<TextView>(R.id.tvGet).setOnClickListener {
            // An is_signin of 3 claims the bag directly; any other value goes to buying the 1.0
            // combo.
            if (data!!.is_signin==3){
                HnHttpUtils.postRequest(
                    "/activity/firstrecharge/getbag",
                    null,
                    "PayUtils",

                    object : HnResponseHandler<BaseResponseModel>(
                        null,
                        BaseResponseModel::class.java
                    ) {
                        override fun hnSuccess(response: String?) {
                            // A c of 0 marks success; any other c shows no message.
                            if (model.c == 0) {
                                HnToastUtils.showToastShort("领取成功")
                                EventBus.getDefault().post(PayOkEvent())
                            }
                        }

                        override fun hnErr(errCode: Int, msg: String?) {
                            HnToastUtils.showToastLong(msg)
                        }
                    })
            }else{

                // Takes the first combo whose fee parses to exactly 1.0. Once the payment dialog
                // is opened, it returns before dismiss, so this dialog stays open to receive
                // PayOkEvent. If no combo matches, it falls through and dismisses.
                for (it in HnBaseApplication.getHnProfileBean().recharge_combo) {
                    if (it.recharge_combo_fee.toDouble() == 1.0) {

                        PayUtils.payDialog(activity,
                            it.recharge_combo_id,"");
                        return@setOnClickListener
                    }
                }
            }
            // Reached after the claim request is sent or when no combo matched; the request's
            // response arrives later.
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvMore).setOnClickListener {

            // Opens the web route with the activity-introduction page under BASE_H5.
            ARouter.getInstance().build("/app/HnWebActivity")
                .withString("title", "活动介绍")
                .withString("type", "firstRecharge")
                .withString("url", NetConstant.BASE_H5 + "/firstcharge")
                .navigation()
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.notice_iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * ThreadMode.MAIN makes the request start and the later dismiss run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payOk(messageEvent: PayOkEvent) {
        // After a payment, claims the gift bag; only a successful claim posts RechargeGiftEvent
        // and dismisses.
        HnHttpUtils.postRequest(
            "/activity/firstrecharge/getbag",
            null,
            "PayUtils",

            object : HnResponseHandler<BaseResponseModel>(
                null,
                BaseResponseModel::class.java
            ) {
                override fun hnSuccess(response: String?) {
                    if (model.c == 0) {
                        HnToastUtils.showToastShort("领取成功")
                        EventBus.getDefault().post(RechargeGiftEvent())
                        dismiss()
                    }
                }

                override fun hnErr(errCode: Int, msg: String?) {
                    HnToastUtils.showToastLong(msg)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rechargeGift(messageEvent: RechargeGiftEvent) {
        dismiss()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Preference keys. ShowDate is shared by both counters, so whichever method moves it to a new
     * day also resets the other counter.
     */
    val ShowDate = "Recharge_show_Date"
    val RechargeShowTimes = "Recharge_show_Times"
    val GetGiftShowTimes = "Get_Gift_show_Times"

    // 同一天内最多显示 3 次，日期变化后重新计数
    fun toShowRecharge(manager: FragmentManager, tag: String?) {
        // With the empty default nothing has been stored yet, so it never equals today and the
        // count starts at 0.
        var showTheDay = HnPrefUtils.getString(ShowDate, "")
        val today = HnUtils.getCurrentDateYMD()
        var times = 0
        if (today.equals(showTheDay)) {
            times = HnPrefUtils.getInt(RechargeShowTimes, 0)
        }

        // For example, if today's stored count is 2, it passes, writes 3 and shows; the next call
        // reads 3 and shows nothing. On a new day the count restarts at 0 and becomes 1.
        if (!HnBaseApplication.isHasShowRechargeDialog() && times < 3) {
            times++
            HnPrefUtils.setInt(
                RechargeShowTimes, times
            )
            // The date is shared, so moving it to today also clears the gift counter, which would
            // otherwise carry over.
            if (!today.equals(showTheDay)) HnPrefUtils.setInt(GetGiftShowTimes, 0)
            HnPrefUtils.setString(ShowDate, today)
            // showNow commits synchronously, so the fragment is added before this returns.
            showNow(manager, tag)
        }
        // Set whether or not this call showed the dialog.
        HnBaseApplication.setHasShowRechargeDialog(true)
    }

    // 同一天内最多显示 1 次，日期变化后重新计数
    fun toShowGetGift(manager: FragmentManager, tag: String?) {
        var showTheDay = HnPrefUtils.getString(ShowDate, "")
        val today = HnUtils.getCurrentDateYMD()
        var times = 0
        if (today.equals(showTheDay)) {
            times = HnPrefUtils.getInt(GetGiftShowTimes, 0)
        }

        // Same scheme as toShowRecharge with a cap of 1: one show per day, and a new day also
        // resets the recharge counter.
        if (!HnBaseApplication.isShowGetGiftDialog() && times < 1) {
            times++
            HnPrefUtils.setInt(
                GetGiftShowTimes, times
            )
            if (!today.equals(showTheDay)) HnPrefUtils.setInt(RechargeShowTimes, 0)
            HnPrefUtils.setString(ShowDate, today)
            showNow(manager, tag)
        }
        HnBaseApplication.setShowGetGiftDialog(true)
    }
}
