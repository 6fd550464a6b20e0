/*
 * Shows a dialog that lets the user open, renew or upgrade a noble level, optionally tied to an
 * anchor. newInstance packs the anchor and the level into the arguments, onCreate unpacks them
 * into mAnchor and mPowerModel, and onViewCreated builds the texts from noble_status and wires the
 * two buttons. Tapping the right button compares the user's coin balance with the selected price.
 * It then either calls HnGuardBiz.openNoble and, on success, stores the new balance, notifies the
 * listener and dismisses, or dismisses and shows a recharge prompt.
 */
package com.peltabex.livelibrary.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.hn.library.base.BaseDialogFragment2
import com.hn.library.http.NetObserver
import com.hn.library.image.ImageWrapper
import com.hn.library.user.UserManager
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.RxHelper
import com.hn.library.utils.ScreenUtils
import com.hn.library.utils.clickWithTrigger
import com.hn.library.view.CommDialog
import com.tencent.qcloud.ugckit.utils.ToastUtil
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.biz.HnGuardBiz
import com.peltabex.livelibrary.model.HnStartLiveInfoModel
import com.peltabex.livelibrary.model.OpenGuardModel
import com.peltabex.livelibrary.model.bean.NobleLevel
import kotlinx.android.synthetic.main.dialog_open_noble.*

/**
 * <pre>
 * @desc   :开通贵族
 * </pre>
 */
class OpenNobleDialog : BaseDialogFragment2() {
    private var listener: OpenNobleListener? = null
    // Set in onCreate from the "powerBean" argument; reading it earlier, or on an instance not
    // built by newInstance, throws.
    private lateinit var mPowerModel: NobleLevel
    // Null when no anchor was passed; an empty user id is then sent to openNoble and the avatar
    // row is hidden.
    private var mAnchor:HnStartLiveInfoModel.DBean?=null

    override fun onControllerGetContentLayoutId(): Int {
        return R.layout.dialog_open_noble
    }

    override fun getWidth(): Int {
        return ScreenUtils.dp2px(activity, 300f)
    }

    companion object {
        /**
         * The anchor is stored only when non-null, so the "bean" key is absent rather than
         * null-valued.
         */
        fun newInstance(anchorBean: HnStartLiveInfoModel.DBean?,powerBean: NobleLevel): OpenNobleDialog {
            val args = Bundle()
            anchorBean?.let {
                args.putSerializable("bean",anchorBean)
            }
            args.putSerializable("powerBean", powerBean)

            val fragment = OpenNobleDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mPowerModel = it.getSerializable("powerBean") as NobleLevel
            it.getSerializable("bean")?.let {
                mAnchor = it as HnStartLiveInfoModel.DBean
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hide the anchor avatar when there is no anchor or the anchor is the current user
        mAnchor?.let {
            if (mAnchor?.user_id == UserManager.getInstance().user.user_id){
                llAvatar.visibility = View.GONE
            }
        }?:let {
            llAvatar.visibility = View.GONE
        }

        // A noble_status of "2" means renew and "3" means upgrade; any other value, including "0"
        // and "1", is treated as opening.
        tvTitle.text = when(mPowerModel.noble_status){
            "2"->"续费"+mPowerModel.noble_config_name
            "3"->"升级"+mPowerModel.noble_config_name
            else->"开通"+mPowerModel.noble_config_name
        }
        mTvRight.text = when(mPowerModel.noble_status){
            "0","1"->"开通"
            "2"->"续费"
            "3"->"升级"
            else->"开通"
        }
        // Renew cost applies only for status "2"; for example, status "3" shows noble_config_cost.
        // The click handler repeats this rule, so both places must change together.
        val min = if (mPowerModel.noble_status =="2") mPowerModel.noble_config_renew_cost else mPowerModel.noble_config_cost
        mTvTitle.text="您将消费${min}鹭豆开通${mPowerModel.noble_config_name}贵族(${mPowerModel.noble_config_day})天,开通后尊享${mPowerModel.noble_config_name}贵族专属特权"



        mAnchor?.let {anchor->
            tvNickName.text = anchor.user_nickname
            ImageWrapper.setCircleImage(ivAvatar, anchor.user_avatar)
        }
        mTvRight.clickWithTrigger (3000){
            try {
                val userCoin = UserManager.getInstance().user.user_coin
                val coin = userCoin.toDouble()
                val price = if ( mPowerModel.noble_status =="2") mPowerModel.noble_config_renew_cost else mPowerModel.noble_config_cost
                 // The check is strictly greater, so a balance of 100 against a price of 100 goes
                 // to notEnough.
                 if (coin > price.toDouble()){
                    HnGuardBiz.openNoble(if (mAnchor == null) "" else mAnchor!!.user_id, mPowerModel.noble_config_id.toString())
                        .compose(RxHelper.io_main()).subscribe(object : NetObserver<OpenGuardModel>() {
                            override fun onSuccess(t: OpenGuardModel) {
                                // The request is asynchronous and the dialog may already be
                                // detached, so the UI work and the listener call are skipped then.
                                if (!isAdded)return
                                // Takes the balance from the server response instead of
                                // subtracting the price locally.
                                UserManager.getInstance().setCoin(t.d.user.user_coin)
                                listener?.success()
                                ToastUtil.toastShortMessage(t.d.msg)
                                dismiss()
                            }
                        })
                }else{
                     notEnough()
                 }
            }catch (e:Exception){
                HnToastUtils.showToastShort("解析出错请检查数据")
            }
        }
        mTvLeft.setOnClickListener { dismiss() }



    }

    private fun notEnough() {
        // Dismisses first so the recharge prompt replaces this dialog; its right button routes to
        // the account screen and its left button does nothing here.
        dismiss()
        CommDialog.Builder(context)
            .setClickListen(object : CommDialog.TwoSelDialog {
                override fun rightClick() {
                    ARouter.getInstance().build("/app/HnMyAccountActivity").navigation()

                }

                override fun leftClick() {

                }

            })
            .setTitle("提示")
            .setContent("余额不足，请充值")
            .setRightText("去充值")
            .build().show()
    }

    // Returns this so the call can be chained after newInstance; the listener lives only in a
    // field, not in the arguments.
    fun setOpenDialogListener(listener: OpenNobleListener): OpenNobleDialog {
        this.listener = listener
        return this
    }

    override fun getAnimationStyle(): Int {
        return R.style.BaseDialogBottomSlideAnimation
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    interface OpenNobleListener {
        fun success()
    }
}
