/*
 * Registers an account from a form. The send-code button checks the phone number and asks the
 * login helper for a code. The confirm button checks consent and the password fields, then posts
 * the form. Two eye icons switch each password field between shown and hidden. Both button
 * handlers refresh mPhoneStr from the phone field before they use it. On a success reply, a dialog
 * shows the new user ID, and its button returns that ID and the password as the activity result.
 * Callers open the screen through start, which uses request code 9001.
 */
package com.lanlalor.xiubo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.biz.login.HnLoginBiz
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.HnBaseApplication
import com.hn.library.base.BaseActivity
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.model.HnLoginModel
import com.hn.library.utils.HnToastUtils
import com.hn.library.view.CommDialog
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {
    // Holds the trimmed phone number; each send-code or confirm click rewrites it, so
    // verifyPhoneNum and toRegister see the current field text.
    var mPhoneStr: String = ""//手机号
    // Set in onCreateNew and null before that, which is why the send-code click uses a safe call.
    private var mHnLoginBiz: HnLoginBiz? = null
    override fun getContentViewId()=R.layout.activity_register

    override fun getInitData() {
    }


    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setShowTitleBar(false)
        iv_back.setOnClickListener { finish() }

        mHnLoginBiz = HnLoginBiz(this)
        mBtnSendCode.setOnClickListener {
            mPhoneStr = etPhone.text.toString().trim()
            // verifyPhoneNum returns true when the number is rejected, so a true result stops here
            // before the timer starts or a code is requested.
            if (verifyPhoneNum()) {
                return@setOnClickListener
            }
            // The countdown starts before the request is made and runs whatever the request's
            // outcome.
            mBtnSendCode.startCountDownTimer()
            mHnLoginBiz?.getCode(mPhoneStr)
        }
        mTvAgree.setOnClickListener {
            val intent = Intent(this@RegisterActivity, PrivatyActivity::class.java)
            intent.putExtra("id", 2)
            startActivity(intent)
        }

         mTvPrivacyPolicy.setOnClickListener {
             HnWebActivity.luncher(mActivity,resources.getString(R.string.log_privacy_policy), "https://www.live-app.example/document.html?id="+37,"h5")
         }
        // The box starts unchecked. Its selected state is the only record of consent: each tap
        // flips it, and the confirm button reads it.
        ivAgree.setSelected(false)
        ivAgree.setOnClickListener { ivAgree.setSelected(ivAgree.isSelected()==false) }
        btn_confirm.setOnClickListener {
            // Consent is checked first, so no field is validated until the box is ticked.
            if (ivAgree.isSelected() == false) {
                HnToastUtils.showToastShort(resources.getString(R.string.please_agreement))
                return@setOnClickListener
            }
            val passWord = et_password.text.toString()
                    .trim()
            val passWordAgain = et_password_again.text.toString()
                    .trim()
            val nickname = etNickName.text.toString()
                    .trim()
            mPhoneStr = etPhone.text.toString()
                    .trim()
            val inviteCode = etInviteCode.text.toString()
                    .trim()



            // Only emptiness and a minimum of 6 characters are checked here; for example "abc12"
            // (5 characters) shows the length toast and stops.
            if (!TextUtils.isEmpty(passWord) && passWord.length >= 6) {
            } else {
                HnToastUtils.showCenterToast("密码长度为6-16位，不包含空格，不能为纯数字或纯英文")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(passWordAgain)) {
                HnToastUtils.showCenterToast("请再次确认密码")
                return@setOnClickListener
            }
            if (passWordAgain.length < 6) {
                HnToastUtils.showCenterToast("密码长度为6-16位，不包含空格，不能为纯数字或纯英文")
                return@setOnClickListener
            }
            // Both entries have already passed the length checks, so this compares the full
            // strings; "abcdef" against "abcdeg" is rejected.
            if (passWord != passWordAgain) {
                HnToastUtils.showCenterToast("两次输入的密码不一致")
                return@setOnClickListener
            }
            // The etInviteCode value is required and is sent as the code parameter; the nickname
            // is never checked and may be empty.
            if (TextUtils.isEmpty(inviteCode)) {
                HnToastUtils.showCenterToast("请获取验证码")
                return@setOnClickListener
            }
            // mPhoneStr is passed on without calling verifyPhoneNum, so the number's length is
            // only checked when a code is sent.
            toRegister(mPhoneStr, passWord, passWordAgain, inviteCode,nickname)

        }
        // 144 = visible password input; toggles between shown and hidden
        img_eye1.setOnClickListener {
            // The input type itself is the toggle state: exactly the visible-password variation
            // counts as shown, and any other value counts as hidden. The icon is set to match.
            if (et_password.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                et_password.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                img_eye1.setImageResource(R.drawable.icon_password_gone)
            } else {
                et_password.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                img_eye1.setImageResource(R.drawable.icon_password_visi)
            }
        }
        img_eye2.setOnClickListener {
            if (et_password_again.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                et_password_again.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                img_eye2.setImageResource(R.drawable.icon_password_gone)
            } else {
                et_password_again.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                img_eye2.setImageResource(R.drawable.icon_password_visi)
            }
        }
    }


    // Sends the form fields and the application channel name to the sub-account register endpoint.
    // On a reply with c equal to 0, it shows a dialog with the new user ID that has no cancel
    // button and ignores outside taps; otherwise it toasts the reply's m message. hnErr toasts
    // msg.
    fun toRegister(phone: String, passWord: String, passWordAgain: String, inviteCode: String,nickname: String) {
        val params = RequestParams()
        params.put("phone", phone)
        params.put("c", HnBaseApplication.getChannelName())
        params.put("password", passWord)
        params.put("code", inviteCode)
        params.put("nickname", nickname)
        params.put("confirm_password", passWordAgain)
        HnHttpUtils.postRequest("/account/register/subAccount", params, "", object : HnResponseHandler<HnLoginModel>(HnLoginModel::class.java) {
            override fun hnSuccess(response: String?) {
                if (model.c == 0) {
                    val s = "您的账号ID为${model.d.user_id}"
                    CommDialog.Builder(mActivity)
                            .setClickListen(object : CommDialog.TwoSelDialog {
                                override fun leftClick() {
                                }

                                // Only this button acts. It returns userId and the plain password
                                // with RESULT_OK so a caller that used start can read them, then
                                // closes the screen.
                                override fun rightClick() {
                                    val intent = Intent()
                                    intent.putExtra("userId", model.d.user_id)
                                    intent.putExtra("passWord", passWord)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            }).setCanceledOnOutside(false)
                            .setShowCancel(false)
                            .setTitle("注册成功")
                            .setContent(s).build().show()
                } else {
                    HnToastUtils.showCenterToast(model.m)
                }
            }

            override fun hnErr(errCode: Int, msg: String?) {
                HnToastUtils.showCenterToast(msg)
            }
        })
    }

    // Returns true, after a toast, when the number is rejected: it is empty or has any length
    // other than 11 (a 10-digit entry fails). Only the length is checked, not the characters.
    private fun verifyPhoneNum(): Boolean {
        if (TextUtils.isEmpty(mPhoneStr)) {
            HnToastUtils.showToastShort("请输入手机号")
            return true
        }
        if (mPhoneStr.length != 11) {
            HnToastUtils.showToastShort("请输入正确手机号")
            return true
        }
        return false
    }


    companion object {
        @JvmStatic
        fun start(context: Activity) {
            // Uses startActivityForResult with code 9001, so the result set in rightClick reaches
            // the calling activity under that code.
            context.startActivityForResult(Intent(context, RegisterActivity::class.java), 9001)
        }

    }
}
