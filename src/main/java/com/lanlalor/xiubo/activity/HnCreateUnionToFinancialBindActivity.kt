/*
 * Collects bank account details for a new union, checks them and posts them to
 * /group/index/createGroup along with the values read from HnUnionCreateConfig. The opening bank
 * and the region come back from chooser screens as EventBus events. Each is stored in a field and
 * copied into its EditText so that mWatcher sees the change. The other inputs are read from their
 * views only when save is tapped. Registering in onCreateNew is paired with unregistering in
 * onDestroy.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.config.HnUnionCreateConfig
import com.lanlalor.xiubo.model.HnAreaEvent
import com.lanlalor.xiubo.model.HnBankTypeEvent
import com.lanlalor.xiubo.model.HnUnionDetailModel
import com.lanlalor.xiubo.widget.HnButtonTextWatcher
import com.hn.library.base.BaseActivity
import com.hn.library.global.HnUrl
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.utils.HnToastUtils
import com.hn.library.view.HnEditText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HnCreateUnionToFinancialBindActivity : BaseActivity() {


    /**
     * Built in getInitData over the same five fields it is attached to, with the save TextView
     * passed as its first argument.
     */
    var mWatcher :HnButtonTextWatcher ?= null

    /**
     * Set only by onBankChosen, so typing into et_open_bank does not change it, and the save check
     * tests this value rather than the field.
     */
    private var mOpenBankName = ""
    private var mBankName =""
    private var mBankId = ""
    private var mAccountName = ""
    /**
     * Province and city are set only by onEventbusCallback. The save check tests the province
     * alone, and the city is sent as it stands.
     */
    private var mProvince = ""
    private var mCity = ""
    /**
     * Reading this before getInitData assigns it throws, because it is lateinit. HnEditText views
     * fit in the list because it is typed as EditText.
     */
    private lateinit var mEts: java.util.ArrayList<EditText>
    /**
     * Mirrors the agreement checkbox. It starts false, so the box must be ticked before a save can
     * go through.
     */
    private var isAgress = false


    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        setTitle("绑定财务")
        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering events to
        // this activity after it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun getContentViewId(): Int  = R.layout.activity_hn_create_union_to_financial_bind

    override fun getInitData() {
            mEts = arrayListOf(
                findViewById<EditText>(R.id.et_open_bank),
                findViewById<EditText>(R.id.et_area),
                findViewById<HnEditText>(R.id.et_bank),
                findViewById<HnEditText>(R.id.et_bank_number),
                findViewById<HnEditText>(R.id.et_account)
            )
            mWatcher = HnButtonTextWatcher(findViewById<TextView>(R.id.mTvSave), mEts)
            findViewById<EditText>(R.id.et_open_bank).addTextChangedListener(mWatcher)
            findViewById<EditText>(R.id.et_area).addTextChangedListener(mWatcher)
            findViewById<HnEditText>(R.id.et_bank).addTextChangedListener(mWatcher)
            findViewById<HnEditText>(R.id.et_bank_number).addTextChangedListener(mWatcher)
            findViewById<HnEditText>(R.id.et_account).addTextChangedListener(mWatcher)

            findViewById<TextView>(R.id.tv_live_pro).setOnClickListener {
                HnWebActivity.luncher(
                    this,
                    "公会协议",
                    HnUrl.UNION_ARGMENT_URL,
                    "minilive"
                )
            }
            // The checks run in a fixed order and stop at the first failure with a toast: bank,
            // region, branch name, card number, account name, then agreement. The three typed
            // values are copied into fields here, and requestToCommit reads those fields.
            findViewById<TextView>(R.id.mTvSave).setOnClickListener {
                if (TextUtils.isEmpty(mOpenBankName)){
                    HnToastUtils.showToastShort("请选择开户银行")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(mProvince)) {
                    HnToastUtils.showToastShort("请选择开户地区")
                    return@setOnClickListener
                }
                mBankName = findViewById<HnEditText>(R.id.et_bank).text.toString()
                if (TextUtils.isEmpty(mBankName)) {
                    HnToastUtils.showToastShort("请输入支行名称")
                    return@setOnClickListener
                }
                mBankId = findViewById<HnEditText>(R.id.et_bank_number).text.toString()
                if (TextUtils.isEmpty(mBankId)) {
                    HnToastUtils.showToastShort("请输入银行卡号")
                    return@setOnClickListener
                }
                mAccountName = findViewById<HnEditText>(R.id.et_account).text.toString()
                if (TextUtils.isEmpty(mAccountName)) {
                    HnToastUtils.showToastShort("请输入开户名")
                    return@setOnClickListener
                }
                if (!isAgress) {
                    HnToastUtils.showToastShort("您未同意公会协议")
                    return@setOnClickListener
                }
                requestToCommit()
            }
            findViewById<CheckBox>(R.id.checkbox)
                .setOnCheckedChangeListener { _, isChecked -> isAgress = isChecked }
            findViewById<TextView>(R.id.tv_open_bank).setOnClickListener {
                openActivity(HnChooseBankActivity::class.java)
            }
            findViewById<TextView>(R.id.tv_area).setOnClickListener {
                openActivity(HnChooseProvinceListActivity::class.java)
            }
    }

    /**
     * Values taken from HnUnionCreateConfig are not checked here, so whatever they hold when save
     * is tapped is sent as is.
     */
    private fun requestToCommit() {
        val params = RequestParams()
        params.put("bank_card_name", mAccountName)
        params.put("bank_card_number", mBankId)
        params.put("code", HnUnionCreateConfig.getUnionCode())
        // The branch name typed into et_bank is sent under the bank address key.
        params.put("group_bank_address", mBankName)
        params.put("group_bank_city", mCity)
        params.put("group_bank_province", mProvince)
        params.put("group_bank_name", mOpenBankName)
        params.put("group_name", HnUnionCreateConfig.getUnionName())
        params.put("group_intro", HnUnionCreateConfig.getUnionIntro())
        params.put("group_logo", HnUnionCreateConfig.getUnionLogo())
        params.put("group_mobile", HnUnionCreateConfig.getUnionPhone())
        params.put("group_company_image", HnUnionCreateConfig.getCompanyLogo())
        params.put("group_company_legal_person", HnUnionCreateConfig.getUserName())
        params.put("group_company_name", HnUnionCreateConfig.getCompanyName())
        params.put("legal_person_ID_number", HnUnionCreateConfig.getIdCard())
        params.put("legal_person_front_image", HnUnionCreateConfig.getUserLogo1())
        params.put("legal_person_back_image", HnUnionCreateConfig.getUserLogo2())
        params.put("legal_person_image", HnUnionCreateConfig.getUserLogo3())

        HnHttpUtils.postRequest("/group/index/createGroup",params,"/group/index/createGroup",object :
            HnResponseHandler<HnUnionDetailModel>(HnUnionDetailModel::class.java){
            override fun hnSuccess(response: String) {
                // The reply can arrive after the user has left the screen, so a finishing activity
                // skips the toast and the navigation.
                if (isFinishing) return
                // A c of 0 counts as success and opens the success screen, which then finishes
                // this activity. Any other c shows the server's message m.
                if (model.c == 0) {
                    HnToastUtils.showToastShort("创建成功")
                    openActivity(HnCreateUnionToSucessActivity::class.java)
                }else {
                    HnToastUtils.showToastShort(model.m)
                }

            }

            override fun hnErr(errCode: Int, msg: String) {
                if (isFinishing) return
                HnToastUtils.showToastShort(msg)
            }

        })
    }

    @Subscribe
    fun onEventbusCallback(event: HnAreaEvent) {
        // Both values are stored even when empty, but the views change only when both are present.
        // For example, province A and city B are shown as "A  B", with two spaces. Setting
        // et_area's text also fires mWatcher.
        mProvince = event.province
        mCity = event.city
        if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
            findViewById<TextView>(R.id.tv_area).text = "${mProvince}  ${mCity}"
            findViewById<EditText>(R.id.et_area).setText("${mProvince}  ${mCity}")
        }
    }

    @Subscribe
    fun onBankChosen(event: HnBankTypeEvent) {
        // Writing the name into et_open_bank fires mWatcher, as the region text does in
        // onEventbusCallback.
        mOpenBankName = event.getmChoooseBank()
        findViewById<TextView>(R.id.tv_open_bank).text = mOpenBankName
        findViewById<EditText>(R.id.et_open_bank).setText(mOpenBankName)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
