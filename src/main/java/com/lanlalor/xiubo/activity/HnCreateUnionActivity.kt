/*
 * Runs a form that collects a union's name, intro, phone number, SMS code and logo, checks the
 * code with the server, and then opens the certificate upload screen. The phone field's watcher
 * enables the code button only for a valid mobile number. The code button then posts the number
 * and starts a countdown. The intro comes back from a separate editor through onActivityResult,
 * and the logo comes from a dialog and is uploaded, leaving its key in headerLogo. On save, the
 * fields are checked in order and requestToVerifyCode posts phone and code. Only a zero result
 * code copies every value into HnUnionCreateConfig before navigating on.
 */
package com.lanlalor.xiubo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.config.HnUnionCreateConfig
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog
import com.lanlalor.xiubo.widget.HnButtonTextWatcher
import com.hn.library.base.BaseActivity
import com.hn.library.global.HnUrl
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.picker.photo_picker.HnPhotoUtils
import com.hn.library.utils.EncryptUtils
import com.hn.library.utils.FrescoConfig
import com.hn.library.utils.HnDateUtils
import com.hn.library.utils.HnFileUtils
import com.hn.library.utils.HnRegexUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.hn.library.utils.SoftKeyBoardUtil
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl
import kotlinx.android.synthetic.main.activity_hn_create_union.*
import java.io.File

class HnCreateUnionActivity : BaseActivity() {
    /**
     * The four form fields, in the order name, intro, phone, code; they are handed together with
     * mTvSave to HnButtonTextWatcher.
     */
    lateinit var mEts: ArrayList<EditText>
    var mWatcher: HnButtonTextWatcher? = null
    /**
     * Mirrors the agreement checkbox; save refuses to proceed while it is false.
     */
    var isAgress = false
    /**
     * Filled only from the intro editor's result, not from typing in et_intro directly; save
     * requires it to be non-empty.
     */
    var intro = ""
    /**
     * Upload key of the logo; stays empty until an upload succeeds, and requestToVerifyCode stops
     * with a toast while it is empty.
     */
    var headerLogo = ""
    override fun getContentViewId(): Int {
        return R.layout.activity_hn_create_union
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        setTitle("填写信息")
    }

    override fun getInitData() {
        mTvGetCode.setOnClickListener {
            SoftKeyBoardUtil.hideSoftKeyboard(et_code)
            var phone = et_phone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                HnToastUtils.showToastShort("请输入手机号")
                return@setOnClickListener
            }
            if (!HnRegexUtils.isMobileExact(phone)) {
                HnToastUtils.showToastShort("请输入正确的手机号")
                return@setOnClickListener
            }
            // While a countdown is already running, further clicks are ignored, so repeated taps
            // send no duplicate code requests.
            if (mTvGetCode.getIsStart())
                return@setOnClickListener
            // The countdown starts before the request is posted, so it runs whether or not sending
            // succeeds.
            mTvGetCode.startCountDownTimer()
            if (!TextUtils.isEmpty(phone))
                requestToGetCode(phone)
        }
        // Checks run in the order name, intro, phone format, code, agreement; the first failure
        // shows a toast and stops. The logo is checked afterwards, inside requestToVerifyCode, so
        // it is reported last.
        mTvSave.setOnClickListener {
            SoftKeyBoardUtil.hideSoftKeyboard(et_code)
            var name = et_name.text.toString()
            if (TextUtils.isEmpty(name)) {
                HnToastUtils.showToastShort("请输入公会名称")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(intro)) {
                HnToastUtils.showToastShort("请输入公会简介")
                return@setOnClickListener
            }
            var phone = et_phone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                HnToastUtils.showToastShort("请输入手机号")
                return@setOnClickListener
            }
            if (!HnRegexUtils.isMobileExact(phone)) {
                HnToastUtils.showToastShort("请输入正确的手机号")
                return@setOnClickListener
            }
            var code = et_code.text.toString()
            if (TextUtils.isEmpty(code)) {
                HnToastUtils.showToastShort("请输入验证码")
                return@setOnClickListener
            }
            if (!isAgress) {
                HnToastUtils.showToastShort("您未同意公会协议")
                return@setOnClickListener
            }
            requestToVerifyCode(phone, code, name)
        }
        tv_live_pro.setOnClickListener {
            HnWebActivity.luncher(this@HnCreateUnionActivity, "公会协议", HnUrl.UNION_ARGMENT_URL, "minilive")
        }
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            isAgress = isChecked
        }
        tv_intro.setOnClickListener {
            // Passes the current intro so the editor opens with it; request code 10000 must match
            // the check in onActivityResult.
            val intent = Intent(this@HnCreateUnionActivity, HnEditUnionIntroActivity::class.java)
            var bundle = Bundle()
            bundle.putString("intro", intro)
            intent.putExtras(bundle)
            startActivityForResult(intent, 10000)
        }
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var phone = s.toString()
                if (TextUtils.isEmpty(phone)) {
                    mTvGetCode.isEnabled = false
                    // Both the view's enabled flag and the widget's own setEnble state are updated
                    // so they stay in step; an empty or malformed number disables both.
                    mTvGetCode.setEnble(false)
                    return
                }
                if (!HnRegexUtils.isMobileExact(phone)) {
                    mTvGetCode.isEnabled = false
                    mTvGetCode.setEnble(false)
                    return
                }
                mTvGetCode.isEnabled = true
                mTvGetCode.setEnble(true)
                // Only a number that passes isMobileExact reaches this point and makes the verify
                // control visible.
                mTvGetCode.setVerifyVisible()

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        iv_logo.setOnClickListener {
            updateHeader()
        }

        // These are the same views reachable through the synthetic properties; the list order
        // decides the order HnButtonTextWatcher receives them.
        var etName = findViewById<EditText>(R.id.et_name)
        var etMark = findViewById<EditText>(R.id.et_intro)
        var etPhone = findViewById<EditText>(R.id.et_phone)
        var etCode = findViewById<EditText>(R.id.et_code)
        mEts = arrayListOf(etName, etMark, etPhone, etCode)
        mWatcher = HnButtonTextWatcher(mTvSave, mEts)
        // One watcher instance is shared by all four fields.
        et_name.addTextChangedListener(mWatcher)
        et_intro.addTextChangedListener(mWatcher)
        et_phone.addTextChangedListener(mWatcher)
        et_code.addTextChangedListener(mWatcher)
    }

    private fun requestToGetCode(phone: String) {
        var params = RequestParams()
        if (TextUtils.isEmpty(phone))
            return
        params.put("phone", phone)
        // The request tag "getCode" is passed with the post; on success or error only a toast is
        // shown, and the running countdown is left as is.
        HnHttpUtils.postRequest("/group/index/sendMsg", params, "getCode", object : HnResponseHandler<BaseResponseModel>(this, BaseResponseModel::class.java) {
            override fun hnSuccess(response: String) {
                HnToastUtils.showToastShort("发送成功")
            }

            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showToastShort("发送失败")
            }
        })
    }

    private fun requestToVerifyCode(phone: String, code: String, name: String) {
        var params = RequestParams()
        // A missing logo aborts before any request, even when every other field passed the save
        // checks.
        if (TextUtils.isEmpty(headerLogo)) {
            HnToastUtils.showToastShort("请上传封面")
            return
        }
        if (TextUtils.isEmpty(phone))
            return
        params.put("phone", phone)
        params.put("code", code)
        HnHttpUtils.postRequest("/group/index/verifyCode", params, "VERIFY_SMS_URL", object : HnResponseHandler<BaseResponseModel>(this, BaseResponseModel::class.java) {
            override fun hnSuccess(response: String) {
                // A call that reaches hnSuccess still counts only when the model's c is 0; any
                // other value shows the model's m message and stays on this screen.
                if (model.c == 0) {
                    // Values are written to HnUnionCreateConfig only after the server accepts the
                    // code, just before the certificate screen is opened.
                    HnUnionCreateConfig.setUnionCode(code)
                    HnUnionCreateConfig.setUnionName(name)
                    HnUnionCreateConfig.setUnionPhone(phone)
                    HnUnionCreateConfig.setUnionIntro(intro)
                    HnUnionCreateConfig.setUnionLogo(headerLogo)
                    openActivity(HnCreateUnionToUploadCertificateActivity::class.java)
                } else {
                    HnToastUtils.showToastShort(model.m)
                }
            }

            override fun hnErr(errCode: Int, msg: String) {
                HnToastUtils.showToastShort(msg)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes or without RESULT_OK leave intro unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            // With RESULT_OK the result intent is required, because the !! throws if it is null; a
            // missing bundle leaves intro as it was.
            var bundle = data!!.extras
            if (bundle != null) {
                intro = bundle.getString("intro")
                et_intro.setText(intro)
            }
        }
    }

    fun updateHeader() {
        var dialog = HnEditHeaderDialog.newInstance()
        dialog.show(this.supportFragmentManager, "header")
        // A null bitmap from the dialog is ignored, so headerLogo keeps its previous value.
        dialog.setOnImageCallBack { bitmap, uri ->
            if (bitmap != null) {
                val md5Str = EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5))
                // The name is the current date as eight digits, followed by the MD5 hex of a
                // random value, followed by ".png".
                val md5Name = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase() + md5Str + ".png"
                val file = HnPhotoUtils.bitmapToFile(this@HnCreateUnionActivity, bitmap, md5Name)
                // The upload is started only when the bitmap was actually written to a file.
                if (file.exists()) {
                    requestToGetToken(file)
                }
            }
        }
    }

    fun requestToGetToken(file: File) {
        // The loading dialog stays up until one of the listener callbacks calls done().
        showDoing(getString(R.string.loading), null)
        HnUpLoadPhotoControl.getTenSign(file, 1, "public")
        // The listener is attached after getTenSign is called. On success the temporary file is
        // deleted and the returned key is stored and shown through Fresco. On error only a toast
        // is shown.
        HnUpLoadPhotoControl.setUpStutaListener(object : HnUpLoadPhotoControl.UpStutaListener {
            override fun uploadSuccess(key: String, token: Any, type: Int) {
                done()
                HnFileUtils.deleteFile(file)
                headerLogo = key
                iv_logo.setController(FrescoConfig.getController(key))
            }

            override fun uploadError(code: Int, msg: String) {
                done()
                HnToastUtils.showToastShort(msg)
            }

            override fun uploadProgress(progress: Int, requestId: Int) {
            }

        })
    }
}
