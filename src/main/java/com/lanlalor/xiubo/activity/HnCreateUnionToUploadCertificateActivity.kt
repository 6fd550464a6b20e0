/*
 * Collects a union's company name, legal person name, ID number and four certificate photos,
 * uploading each photo as soon as it is picked. A tile click calls uploadPicFile with a tag, the
 * chosen bitmap is written to a PNG and uploaded by requestToGetToken, and updateUI uses the same
 * tag to show the returned key and store it in the matching field. Each key is also written into
 * one of the et_img fields, so the text watcher sees uploads alongside the typed fields. On save,
 * every input is checked in turn before the values go to HnUnionCreateConfig and the financial
 * binding screen opens.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.config.HnUnionCreateConfig
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog
import com.lanlalor.xiubo.utils.HnUiUtils
import com.lanlalor.xiubo.widget.HnButtonTextWatcher
import com.hn.library.base.BaseActivity
import com.hn.library.global.HnUrl
import com.hn.library.picker.photo_picker.HnPhotoUtils
import com.hn.library.utils.EncryptUtils
import com.hn.library.utils.FrescoConfig
import com.hn.library.utils.HnDateUtils
import com.hn.library.utils.HnFileUtils
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.HnRegexUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl
import kotlinx.android.synthetic.main.activity_hn_create_union_to_upload_certificate.*
import java.io.File

/**
 * 公会上传证件
 *
 */
class HnCreateUnionToUploadCertificateActivity : BaseActivity() {

    /**
     * Holds the three typed fields plus et_img_1 to et_img_4, which only updateUI fills with
     * upload keys; all seven are given to the watcher together with the save view.
     */
    lateinit var mEts: ArrayList<EditText>
    var mWatcher: HnButtonTextWatcher? = null

    /**
     * Mirrors the agreement checkbox; save is refused while it is false, and it starts false.
     */
    var isAgress = false;
    /**
     * Tags carried through uploadPicFile and requestToGetToken so updateUI knows which slot a
     * result belongs to: one is the ID front, two the ID back, three the handheld ID, fourth the
     * company certificate.
     */
    val select_one = "select_one"
    val select_two = "select_two"
    val select_three = "select_three"
    val select_fourth = "select_fourth"

    //企业资质证书
    var companyImageUrl: String = ""
    /**
     * 身份证正面
     */
    var cardmageUrl1 = ""

    /**
     * 身份证反面
     */
    var cardmageUrl2 = ""

    /**
     * 手持身份证正面
     */
    var cardmageUrl3 = ""


    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        setTitle("上传证件")
    }

    override fun getInitData() {
        // mEts is lateinit, so it is filled here before the watcher that receives it is built.
        mEts = arrayListOf(
            et_company_name, et_name, et_id, et_img_1, et_img_2, et_img_3, et_img_4
        )
        mWatcher = HnButtonTextWatcher(mTvSave, mEts)
        et_company_name.addTextChangedListener(mWatcher)
        et_name.addTextChangedListener(mWatcher)
        et_id.addTextChangedListener(mWatcher)
        et_img_1.addTextChangedListener(mWatcher)
        et_img_2.addTextChangedListener(mWatcher)
        et_img_3.addTextChangedListener(mWatcher)
        et_img_4.addTextChangedListener(mWatcher)


        apply_imgone_img.setOnClickListener {
            uploadPicFile(select_one)
        }

        apply_imgtwo_img.setOnClickListener {
            uploadPicFile(select_two)
        }

        apply_imgthree_img.setOnClickListener {
            uploadPicFile(select_three)
        }

        iv_comapny.setOnClickListener {
            uploadPicFile(select_fourth)
        }

        // Checks run in a fixed order and stop at the first failure with a toast: company name,
        // legal person name, ID number, company certificate, ID front, ID back, handheld ID, then
        // the agreement checkbox.
        mTvSave.setOnClickListener {
            val name = et_company_name.text.toString()
            if (TextUtils.isEmpty(name)) {
                HnToastUtils.showToastShort("请输入公司名称")
                return@setOnClickListener
            }
            val username = et_name.text.toString()
            if (TextUtils.isEmpty(username)) {
                HnToastUtils.showToastShort("请输入法人姓名")
                return@setOnClickListener
            }
            val idcard = et_id.text.toString()
            // The number passes if it matches either the 18-digit or the 15-digit ID format; an
            // empty value fails both checks and shows the same message.
            if (!HnRegexUtils.isIDCard18(idcard) && !HnRegexUtils.isIDCard15(idcard)) {
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.incorr_idcard))
                return@setOnClickListener
            }
            // These URL fields are set only by updateUI, after a successful upload that returned a
            // non-empty key.
            if (TextUtils.isEmpty(companyImageUrl)) {
                HnToastUtils.showToastShort("请上传企业资质证书")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(cardmageUrl1)) {
                HnToastUtils.showToastShort("请上传身份证正面")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(cardmageUrl2)) {
                HnToastUtils.showToastShort("请上传身份证反面")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(cardmageUrl3)) {
                HnToastUtils.showToastShort("请上传手持身份证正面")
                return@setOnClickListener
            }
            if(!isAgress){
                HnToastUtils.showToastShort("您未同意公会协议")
                return@setOnClickListener;
            }

            // The values are stored in HnUnionCreateConfig; nothing is put on the intent of the
            // activity opened next.
            HnUnionCreateConfig.setCompanyName(name);
            HnUnionCreateConfig.setUserName(username);
            HnUnionCreateConfig.setIdCard(idcard);
            HnUnionCreateConfig.setCompanyLogo(companyImageUrl);
            HnUnionCreateConfig.setUserLogo1(cardmageUrl1);
            HnUnionCreateConfig.setUserLogo2(cardmageUrl2);
            HnUnionCreateConfig.setUserLogo3(cardmageUrl3);

            openActivity(HnCreateUnionToFinancialBindActivity::class.java)
        }
        tv_live_pro.setOnClickListener {
            HnWebActivity.luncher(this,"公会协议", HnUrl.UNION_ARGMENT_URL,"minilive")
        }

        // This listener is the only place isAgress changes.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            isAgress = isChecked;
        }
    }


    /**
     * Opens the picture dialog. A null bitmap ends the flow silently with no upload, and so does a
     * file that does not exist after writing.
     */
    fun uploadPicFile(select: String) {
        val dialog = HnEditHeaderDialog.newInstance()
        dialog.show(supportFragmentManager, "header")
        dialog.setOnImageCallBack { bitmap, uri ->
            if (bitmap == null) {
                return@setOnImageCallBack
            }
            // The file name is the current date as eight digits, then the MD5 string of a random
            // value, then .png; toUpperCase leaves the digits unchanged.
            val imageName = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase()
            val file = HnPhotoUtils.bitmapToFile(
                this,
                bitmap,
                imageName + EncryptUtils.encryptMD5ToString(
                    HnUtils.createRandom(
                        false,
                        5
                    )
                ) + ".png"
            )
            // file!! throws if bitmapToFile returned null.
            if (!file!!.exists()) {
                return@setOnImageCallBack
            }
            requestToGetToken(file, select)
        }
    }

    /**
     * 上传图片
     */
    fun requestToGetToken(file: File, select: String) {
        // The loading dialog is closed by done() in both the success and the error callback;
        // progress callbacks do nothing.
        showDoing(getString(R.string.loading), null)
        HnUpLoadPhotoControl.getTenSign(file, 1, "public")
        HnUpLoadPhotoControl.setUpStutaListener(object : HnUpLoadPhotoControl.UpStutaListener {
            override fun uploadSuccess(key: String, token: Any, type: Int) {
                done()
                // The local PNG is removed once uploaded; from here on the screen keeps only the
                // returned key.
                HnFileUtils.deleteFile(file)
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.upload_succeed))
                HnLogUtils.i(TAG, "key：${key}")
                // An empty key still shows the success toast but leaves every slot unchanged.
                if (TextUtils.isEmpty(key)) {
                    return
                }
                updateUI(select,key);
            }

            override fun uploadProgress(progress: Int, requestId: Int) {
            }

            override fun uploadError(code: Int, msg: String) {
                done()
                HnToastUtils.showToastShort(msg)
            }
        })
    }

    /**
     * Each branch loads the image from the key, makes the image view visible, hides the slot's
     * hint, stores the key in its URL field and writes it into the matching et_img field so the
     * watcher is notified. A tag that matches no branch does nothing.
     */
    private fun updateUI(select: String, key: String) {
        when (select) {
            select_one -> {
                if(!TextUtils.isEmpty(key)) {
                    apply_imgone_img.setController(FrescoConfig.getController(key))
                    apply_imgone_img.visibility = View.VISIBLE
                    cardmageUrl1 = key;
                    tv_zheng.visibility = View.GONE
                    et_img_1.setText(key)
                }
            }
            select_two -> {
                if(!TextUtils.isEmpty(key)) {
                    apply_imgtwo_img.setController(FrescoConfig.getController(key))
                    apply_imgtwo_img.visibility = View.VISIBLE
                    cardmageUrl2 = key;
                    tv_fan.visibility = View.GONE;
                    et_img_2.setText(key)
                }
            }
            select_three -> {
                if(!TextUtils.isEmpty(key)) {
                    apply_imgthree_img.setController(FrescoConfig.getController(key))
                    apply_imgthree_img.visibility = View.VISIBLE
                    cardmageUrl3 = key;
                    tv_handle_zheng.visibility = View.GONE
                    et_img_3.setText(key)
                }
            }
            select_fourth -> {
                if(!TextUtils.isEmpty(key)) {
                    iv_comapny.setController(FrescoConfig.getController(key))
                    iv_comapny.visibility = View.VISIBLE
                    companyImageUrl = key;
                    tv_company_hint.visibility = View.GONE
                    et_img_4.setText(key)
                }
            }

        }
    }

    override fun getContentViewId(): Int = R.layout.activity_hn_create_union_to_upload_certificate

}
