/*
 * Shows the user's invite page: their invite code, invite totals, reward rules and a QR code of
 * the share link. It also holds entry points to share, copy the code, bind a code and open the
 * invited-user and income lists. One request fills mData and the views; mData stays null until it
 * succeeds, so share and copy taps do nothing before then. isBindInviteCode is set from the
 * response and from HnInviteCodeBindEvent, and it decides whether the bind text opens
 * HnInviteCodeBindActivity. The activity registers with EventBus in onCreateNew and unregisters in
 * onDestroy, so it receives the bind event while it is alive.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.dialog.HnShareDialog
import com.lanlalor.xiubo.eventbus.HnInviteCodeBindEvent
import com.lanlalor.xiubo.model.HnInviteMyFriendModel
import com.lanlalor.xiubo.model.bean.HnInviteMyFriendBean
import com.lanlalor.xiubo.utils.HnUserUtil
import com.lanlalor.xiubo.utils.ZXingUtils
import com.hn.library.App
import com.hn.library.base.BaseActivity
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.utils.HnUiUtils
import com.hn.library.utils.ScreenUtils

import kotlinx.android.synthetic.main.activity_hn_invite_my_friend.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HnInviteMyFriendActivity : BaseActivity() {
    /**
     * Response payload kept for the share and copy click handlers; null means no load has
     * succeeded yet.
     */
    private var mData: HnInviteMyFriendBean? = null
    override fun getContentViewId(): Int = R.layout.activity_hn_invite_my_friend

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle(R.string.invite_friend, true)
        EventBus.getDefault().register(this)
        setLoadViewState(HnLoadingLayout.LOADING, mHnLoadingLayout)
        // Reload from the error state repeats the same request.
        mHnLoadingLayout.setOnReloadListener {
            reuqestToGetMyInviteData()
        }
        tv_write_invite_code.setOnClickListener {
            // Once the flag is true the tap does nothing, so the bind screen opens only while no
            // code is bound.
            if (!isBindInviteCode){
                openActivity(HnInviteCodeBindActivity::class.java)
            }
        }
        iv_invite.setOnClickListener {
            mData?.let {
                val contentText = it.share.content
                val imageUrl = it.share.logo
                val shareUrl = it.share.url
                val dialog = HnShareDialog.newInstance(contentText, imageUrl, shareUrl, null, false)
                dialog.show(supportFragmentManager, "share")

            }

        }
        tv_copy.setOnClickListener {
            // The copied text comes from tv_code rather than from mData, so it also picks up a
            // code set later by the bind event.
            mData?.let {
                HnUserUtil.copy(tv_code.text.toString(), this@HnInviteMyFriendActivity)
            }
        }
        ll_friend.setOnClickListener {
            openActivity(HnMyInviteUserActivity::class.java)
        }
        ll_income.setOnClickListener {
            openActivity(HnIncomeDetailsActivity::class.java)
        }
    }

    override fun getInitData() {
        reuqestToGetMyInviteData()
    }

    private fun reuqestToGetMyInviteData() {
        val requestParams = RequestParams()
        HnHttpUtils.getRequest("/user/invite/detail", requestParams, "/user/invite/index", object : HnResponseHandler<HnInviteMyFriendModel>(HnInviteMyFriendModel::class.java) {
            override fun hnSuccess(response: String) {
                if (isFinishing) {
                    return;
                }
                setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout)
                mData = model.d
                tv_code.text = model.d.user.user_invite_code
                // A non-empty user_invite_code counts as bound: the label changes and its
                // drawables are cleared. Otherwise the copy button is hidden, since there is no
                // code to copy.
                if (model.d.user.user_invite_code != null && !TextUtils.isEmpty(model.d.user.user_invite_code)) {
                    tv_write_invite_code.text = "已绑定邀请码"
                    tv_write_invite_code.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    isBindInviteCode = true
                }else{
                    tv_write_invite_code.text = "我要填写邀请码"
                    isBindInviteCode = false
                    tv_copy.visibility = View.GONE
                }
                tv_income.text = model.d.user.user_invite_coin_total + "鹭豆"
                tv_friend.text = model.d.user.user_invite_total + "人"
                val str = "1.邀请成功后， 邀请人获得" + model.d.invite.invite_coin + "鹭豆,  被邀请的获得" + model.d.invite.to_invite_coin + "鹭豆。"
                val builder = SpannableString(str)
                // The spans use fixed offsets into str: white for 0 to 14, then highlight from 14
                // to 14 plus the digit count of invite_coin plus 2, then white for the next 11
                // characters, then highlight for the last to_invite_coin length plus 3 characters.
                // With invite_coin 50 the first highlight covers 14 to 18 and the white span 18 to
                // 29.
                builder.setSpan(ForegroundColorSpan(App.getApplication<App>().resources.getColor(R.color.white)), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(App.getApplication<App>().resources.getColor(R.color.color_faaf75)), 14, 14 + model.d.invite.invite_coin.toString().length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(App.getApplication<App>().resources.getColor(R.color.white)), 14 + model.d.invite.invite_coin.toString().length + 2, 14 + model.d.invite.invite_coin.toString().length + 2 + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(App.getApplication<App>().resources.getColor(R.color.color_faaf75)),
                        str.length - 3 - model.d.invite.to_invite_coin.length, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_rule.text = builder
                // The QR bitmap encodes the share URL at 148dp square, converted to pixels for
                // this screen.
                val qrBitmap = ZXingUtils.createQRImage(model.d.share.url, ScreenUtils.dp2px(mActivity, 148F), ScreenUtils.dp2px(mActivity, 148F))
                iv_qrcode.setImageBitmap(qrBitmap);
            }

            override fun hnErr(errCode: Int, msg: String) {
                if (isFinishing) {
                    return;
                }
                setLoadViewState(HnLoadingLayout.ERROR, mHnLoadingLayout)
            }
        })
    }
    private var isBindInviteCode:Boolean = false

    @Subscribe
    fun onEventbusCallBack(event:HnInviteCodeBindEvent){
        tv_code.text = event.inviteCode
        tv_copy.visibility = View.VISIBLE
        tv_write_invite_code.text = "已绑定邀请码"
        tv_write_invite_code.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        isBindInviteCode = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreateNew, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
