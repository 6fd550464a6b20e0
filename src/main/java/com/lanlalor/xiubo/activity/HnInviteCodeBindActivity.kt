/*
 * Lets the user type an invite code and submit it to the server; the save button's listener is
 * attached in getInitData. On success the user is marked as bound in UserManager, and an
 * HnInviteCodeBindEvent carrying the entered code is posted so an open invite screen can update.
 * The activity is then finished through HnAppManager; on failure the server message is shown as a
 * toast.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.text.TextUtils

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.eventbus.HnInviteCodeBindEvent
import com.lanlalor.xiubo.model.HnInviteCodeBindModel
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.manager.HnAppManager
import com.hn.library.user.UserManager
import com.hn.library.utils.HnToastUtils

import kotlinx.android.synthetic.main.activity_hn_invite_code_bind.*

import org.greenrobot.eventbus.EventBus

class HnInviteCodeBindActivity : BaseActivity() {
    override fun getContentViewId(): Int = R.layout.activity_hn_invite_code_bind

    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle("邀请码绑定", true)
    }
    override fun getInitData() {
        mTvSave.setOnClickListener {
            requestToBindInviteCode()
        }
    }

    private fun requestToBindInviteCode() {
        val inviteCode = et_code.text.toString()
        // An empty field is rejected locally with a prompt, and no request is sent.
        if (TextUtils.isEmpty(inviteCode)){
            HnToastUtils.showToastShort("请输入你的邀请码")
            return
        }
        val requestParams = RequestParams()
        requestParams.put("invite_code",inviteCode)
        HnHttpUtils.getRequest("/user/invite/add",requestParams,"/group/index/editGroup",object : HnResponseHandler<HnInviteCodeBindModel>(HnInviteCodeBindModel::class.java){
            override fun hnSuccess(response: String) {
                // Skips toasts and the finish call if the response arrives after the screen is
                // already closing.
                if (isFinishing) {
                    return;
                }
                UserManager.getInstance().bindInviteCode()
                HnToastUtils.showToastShort("绑定成功")
                // The event carries the text the user typed, not a value read from the response.
                EventBus.getDefault().post(HnInviteCodeBindEvent(inviteCode))
                HnAppManager.getInstance().finishActivity()
            }

            override fun hnErr(errCode: Int, msg: String) {
                if (isFinishing) {
                    return;
                }
                HnToastUtils.showToastShort(msg)
            }
        })
    }
}
