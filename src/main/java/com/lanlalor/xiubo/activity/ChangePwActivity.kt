/*
 * Screen for changing the account password: it sets an immersive title bar, checks the two
 * password fields when confirm is tapped, and sends them to the server. The checks run in order,
 * and the first one that fails shows a centre toast and stops. Only a passing input reaches
 * httpChangePw, which closes the screen when the response reports success. The two eye icons each
 * switch one field between hidden and visible text.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseActivity
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.utils.HnToastUtils
import kotlinx.android.synthetic.main.activity_change_pw.*

/**
 * description ：修改密码
 */
class ChangePwActivity : BaseActivity() {
    override fun onCreateNew(savedInstanceState: Bundle?) {
        HnUiUtils.setImmersion(this)
        setImmersionTitle(
                "修改密码",
                resources.getColor(R.color.bg_page_main),
                true
        )
    }

    override fun getInitData() {
        btn_confirm.setOnClickListener {
            // Trimming drops leading and trailing spaces before the checks, so "  abc123  " is
            // measured as 6 characters and is sent without the spaces.
            val passWord = et_password.text.toString().trim()
            val passWordAgain = et_password_again.text.toString().trim()
            when {
                TextUtils.isEmpty(passWord) -> {
                    HnToastUtils.showCenterToast("密码长度为6-16位，不包含空格，不能为纯数字或纯英文")
                    return@setOnClickListener
                }
                // Only the lower bound of 6 is checked here. A 20-character password passes even
                // though the toast text names 16.
                passWord.length < 6 -> {
                    HnToastUtils.showCenterToast("密码长度为6-16位，不包含空格，不能为纯数字或纯英文")
                    return@setOnClickListener
                }
                TextUtils.isEmpty(passWordAgain) -> {
                    HnToastUtils.showCenterToast("请再次确密码")
                    return@setOnClickListener
                }
                passWord.length < 6 && passWordAgain.length < 6 -> {
                    HnToastUtils.showCenterToast("密码长度为6-16位，不包含空格，不能为纯数字或纯英文")
                    return@setOnClickListener
                }
                // This is an exact string comparison. "abc123" against "abc124" stops here with
                // the mismatch toast.
                passWord != passWordAgain -> {
                    HnToastUtils.showCenterToast("两次输入的密码不一致")
                    return@setOnClickListener
                }
                else -> {
                    // The two values passed here are always equal, because the branch above
                    // rejects any difference.
                    httpChangePw(passWord, passWordAgain)
                }
            }
        }
        // Any input type other than the visible password, including the one the layout starts with,
        // becomes the visible password with the eye_on icon; that goes back to a hidden text
        // password with eye_off.
        img_eye1.setOnClickListener {
            if (et_password.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                et_password.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                img_eye1.setImageResource(R.drawable.eye_off)
            } else {
                et_password.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                img_eye1.setImageResource(R.drawable.eye_on)
            }
        }
        // The confirmation field toggles the same way as the first field, with its own icon and
        // state.
        img_eye2.setOnClickListener {
            if (et_password_again.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                et_password_again.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                img_eye2.setImageResource(R.drawable.eye_off)
            } else {
                et_password_again.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                img_eye2.setImageResource(R.drawable.eye_on)
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_change_pw
    }

    // Both strings go as parameters of a GET request. "password" takes the first field and
    // "new_password" takes the second.
    fun httpChangePw(passWord: String, passWordAgain: String) {
        val params = RequestParams()
        params.put("password", passWord)
        params.put("new_password", passWordAgain)
        HnHttpUtils.getRequest("/user/profile/updatePwd", params, "", object : HnResponseHandler<BaseResponseModel>(BaseResponseModel::class.java) {
            override fun hnSuccess(response: String?) {
                // A c of 0 shows the success toast and closes the screen. Any other value shows
                // the server's m text and keeps the screen open for another try.
                if (model.c == 0) {
                    HnToastUtils.showCenterToast("修改成功")
                    finish()
                } else {
                    HnToastUtils.showCenterToast(model.m)
                }
            }

            // Request or handler failures show the message passed in, and the screen stays open.
            override fun hnErr(errCode: Int, msg: String?) {
                HnToastUtils.showCenterToast(msg)
            }

        })
    }
}
