/*
 * Edits and submits the signed-in user's dating profile. Startup fetches the saved profile into
 * sfInfo and fills every view from it. After that, text watchers, list and date dialogs, address
 * pickers, onActivityResult and EventBus results from other screens all write back into that same
 * sfInfo instance. publish() checks the required fields in order, sends sfInfo to the server and
 * opens the user's profile page on success. sfInfo stays null until the fetch returns, so handlers
 * either skip their write or depend on it being loaded; onDestroy always saves it to prefs and
 * posts FriendFinishEvent.
 */
package com.lanlalor.xiubo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz
import com.lanlalor.xiubo.dialog.DataPickerDialog
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog
import com.lanlalor.xiubo.dialog.HnEditSexDialog
import com.lanlalor.xiubo.eventbus.FriendFinishEvent
import com.lanlalor.xiubo.model.bean.RentViewBean
import com.lanlalor.xiubo.model.bean.SFInfo
import com.lanlalor.xiubo.model.bean.SFInfoModel
import com.lanlalor.xiubo.utils.HnUiUtils
import com.lanlalor.xiubo.widget.NearView
import com.google.gson.Gson
import com.hn.library.base.BaseActivity
import com.hn.library.base.EventBusBean
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.NetDialogObserver
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.picker.address_picker.City
import com.hn.library.picker.address_picker.HnAddressPickerTask
import com.hn.library.picker.address_picker.HnIntentAddressPickerTask
import com.hn.library.picker.address_picker.Province
import com.hn.library.picker.date_picker.HnDatePickerDialog
import com.hn.library.picker.photo_picker.HnPhotoUtils
import com.hn.library.user.UserManager
import com.hn.library.utils.DateUtils
import com.hn.library.utils.EncryptUtils
import com.hn.library.utils.HnDateUtils
import com.hn.library.utils.HnPrefUtils
import com.hn.library.utils.HnRegexUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.hn.library.utils.RxHelper

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_sf_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StrangeFriendsActivity : BaseActivity(), HnLoadingLayout.OnReloadListener, NearView.AddPicListener {

    /**
     * Filled in getInitData with "100cm" through "200cm", 101 entries; the height dialog opens at
     * index 60, which is "160cm".
     */
    val heights = arrayListOf<String>()
    /**
     * Filled with "35kg" through "200kg", 166 entries; the weight dialog opens at index 25, which
     * is "60kg".
     */
    val weights = arrayListOf<String>()
    /**
     * Created on the first call to showDateDialog and reused afterwards, so its birthday listener
     * is attached only once.
     */
    var mDateDialog: HnDatePickerDialog? = null
    var chooseDialog: DataPickerDialog? = null
    /**
     * Reassigned on every updateHeader call, so the upload callback checks and dismisses whichever
     * dialog was created last.
     */
    lateinit var mHeaderDialog: HnEditHeaderDialog
    /**
     * Shared by the own-location and birthplace rows; setTextView retargets it before each dialog,
     * and its remembered selection carries over between the two rows.
     */
    var mAreaTask: HnAddressPickerTask? = null
    /**
     * A separate picker for the intended friend's location and hometown, so its selection is
     * independent of mAreaTask.
     */
    var intentAddressPickerTask: HnIntentAddressPickerTask? = null
    /**
     * The profile being edited; null until getSFInfo's response arrives, and replaced by that
     * response rather than merged.
     */
    var sfInfo: SFInfo? = null
    /**
     * Photo list shown by near_view; index 0 becomes img_cover in publish and the remaining
     * entries become the comma-joined img field.
     */
    val rentViewBeanDate = arrayListOf<RentViewBean>()


    /**
     * Registers on EventBus before anything else, so profession, tag and hobby results from other
     * screens reach onEventBusCallBack; the title bar's right button submits through publish.
     */
    override fun onCreateNew(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        HnUiUtils.setImmersion(this@StrangeFriendsActivity)
        setImmersionTitle("交友信息", true)
        tvImmersionRight.visibility = View.VISIBLE
        tvImmersionRight.text = "完成"
        tvImmersionRight.setOnClickListener {
            publish()
        }
        initListeners()
    }


    /**
     * The profile fetch is asynchronous, so the option lists and both address tasks are set up
     * while it is in flight.
     */
    override fun getInitData() {
        getSFInfo()
        //初始化静态数据
        run {
            for (i in 100..200) heights.add("${i}cm")
            for (i in 35..200) weights.add("${i}kg")

        }
        mAreaTask = HnAddressPickerTask(this@StrangeFriendsActivity, mTvHomePlace)
        mAreaTask!!.execute()
        intentAddressPickerTask = HnIntentAddressPickerTask(this@StrangeFriendsActivity)
        intentAddressPickerTask!!.execute()
    }


    /**
     * Routes results from other screens by event.type and casts obj to String for every handled
     * type. If sfInfo is still null, only the text views change; unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCallBack(event: EventBusBean) {
        if ("USER_PROFESSION" == event.type) {
            mTvJob.text = event.obj as String
            sfInfo?.profession = event.obj as String
        } else if ("INTENT_FRIEND_PROFESSION" == event.type) {
            mTvFriendJob.text = event.obj as String
            sfInfo?.intend_profession = event.obj as String
        } else if ("UPDATE_TAGS" == event.type) {
            // For tags and hobby the view is filled from sfInfo after the write, so it shows
            // whatever sfInfo holds rather than the event value directly.
            val tags = event.obj as String
            sfInfo?.tag = tags
            mTvTag.text = sfInfo?.tag
        } else if ("UPDATE_HOBBY" == event.type) {
            val hobbies = event.obj as String
            sfInfo?.hobby = hobbies
            mTvLove.text = sfInfo?.hobby
        }
    }

    /**
     * Saves the profile as JSON under "FINISH_FRIEND_INFO" whether or not it was published; with a
     * null sfInfo Gson writes "null". The event is posted before unregistering.
     */
    override fun onDestroy() {
        HnPrefUtils.setString("FINISH_FRIEND_INFO", Gson().toJson(sfInfo))
        EventBus.getDefault().post(FriendFinishEvent())
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Each handler below either edits sfInfo in place or opens a dialog or screen. Results come
     * back through showChooseDialog's listener, the address callbacks, onActivityResult with
     * request code 1, or onEventBusCallBack.
     */
    private fun initListeners() {
        mRlNick.setOnClickListener {
            val nick = et_nick.text.toString()
            // Request code 1 matches the only branch handled in onActivityResult.
            HnEditNickInfoActivity.launcherSF(
                this, "请输入昵称", if (TextUtils.isEmpty(nick)) "" else nick, 1
            )
        }
        // rb_boy maps to "1" and any other checked id to "2"; publish rejects an empty sex or "0".
        // RadioGroup.check in getSFInfo fires this too, writing the loaded value back.
        rg_sex.setOnCheckedChangeListener { _, checkedId ->
            sfInfo?.let { it.sex = if (checkedId == R.id.rb_boy) "1" else "2" }
        }
        // Mirrors each edit into nickname. Before the profile loads, the !! throws and the catch
        // drops the keystroke. setText in getSFInfo also fires this watcher.
        et_nick.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    sfInfo!!.nickname = s!!.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Same pattern as the nickname watcher; publish validates the format only when the value
        // is not blank.
        et_wx.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    sfInfo!!.wx = s!!.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        mRlSex.setOnClickListener {
            HnEditSexDialog.newInstance().show(supportFragmentManager, "sex")
        }
        // Age and constellation are both derived from the birthday, so this row and the star row
        // open the same date dialog.
        mRlAge.setOnClickListener {
            showDateDialog()

        }
        mRlStar.setOnClickListener { showDateDialog() }
        // The third argument is the starting index: 60 selects heights[60], i.e. 100 + 60 =
        // "160cm".
        mRlHeight.setOnClickListener { showChooseDialog(heights, "身高", 60) }
        // 25 selects weights[25], i.e. 35 + 25 = "60kg".
        mRlWeight.setOnClickListener {
            showChooseDialog(weights, "体重", 25)
        }
        //选择常住地

        mRlHomePlace.setOnClickListener {
            // Reopens at the last picked province and city when both exist. Otherwise it passes
            // Province and City objects built from an empty name. The result is stored as
            // "province-city".
            val selectProvince = mAreaTask!!.selectProvince
            val selectCity = mAreaTask!!.selectCity
            // Set on every click because mRlArea points the same task at mTvArea. These callbacks
            // write only sfInfo, unlike the friend-intent rows, which also set their text views.
            mAreaTask!!.setTextView(mTvHomePlace)
            if (selectProvince != null && selectCity != null) {
                mAreaTask!!.showAddressDialog(selectProvince, selectCity, null, false) { province, city, _ -> sfInfo!!.location = "$province-$city" }
            } else mAreaTask!!.showAddressDialog(Province(""), City(""), null, false) { province, city, _ ->
                sfInfo!!.location = "$province-$city"
            }

        }
        //选择出生地
        mRlArea.setOnClickListener {
            // Reads the same mAreaTask selection, so this dialog opens at whatever was last picked
            // in either the location row or this one.
            val selectProvince = mAreaTask!!.selectProvince
            val selectCity = mAreaTask!!.selectCity
            mAreaTask!!.setTextView(mTvArea)
            if (selectProvince != null && selectCity != null) {
                mAreaTask!!.showAddressDialog(selectProvince, selectCity, null, false) { province, city, _ -> sfInfo!!.home_town = "$province-$city" }
            } else mAreaTask!!.showAddressDialog(Province(""), City(""), null, false) { province, city, _ ->
                sfInfo!!.home_town = "$province-$city"
            }
        }
        // The profession result comes back as a "USER_PROFESSION" event handled in
        // onEventBusCallBack.
        mRlJob.setOnClickListener {
            //跳转到查询职业信息的界面，选择后回传职业信息
            HnProfessionSLActivity.launcher(mActivity, true, false)
        }
        // Each option list is fetched from HnMineBiz on first use and cached in the fields at the
        // end of the class; the income list is shared with mRlFriendIncome, and index 0 starts at
        // the first item.
        mRlIncome.setOnClickListener {
            if (null == incomeData) incomeData = HnMineBiz.getIncomeData()
            showChooseDialog(incomeData!!, "月收入", 0)
        }
        mRlEducation.setOnClickListener {
            if (null == educationData) educationData = HnMineBiz.getEducationData()
            showChooseDialog(educationData!!, "学历", 0)
        }

        // Uses a safe call instead of try/catch, so edits made before the profile loads are
        // dropped silently.
        et_intro.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                sfInfo?.intro = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        mRlFriendAge.setOnClickListener {
            if (null == intentAgeData) intentAgeData = HnMineBiz.getFriendAgeData()
            showChooseDialog(intentAgeData!!, "交友意向年龄", 0)
        }
        mRlFriendStar.setOnClickListener {
            if (null == constellationData) constellationData = HnMineBiz.getIntentFriendsCons()
            showChooseDialog(constellationData!!, "交友意向星座", 0)
        }
        mRlFriendHeight.setOnClickListener {
            if (null == intentHeightData) intentHeightData = HnMineBiz.getFriendHeightData()
            showChooseDialog(intentHeightData!!, "交友意向身高", 0)
        }

        // The callback writes both sfInfo.intend_location and the view, in the same
        // "province-city" form as the own-location rows.
        mRlFriendHomePlace.setOnClickListener {
            val selectProvince = intentAddressPickerTask!!.selectProvince
            val selectCity = intentAddressPickerTask!!.selectCity
            if (selectProvince != null && selectCity != null) intentAddressPickerTask!!.showAddressDialog(
                selectProvince, selectCity, null, false
            ) { province: String, city: String, _: String ->
                sfInfo!!.intend_location = "$province-$city"
                mTvFriendHomePlace.text = "$province-$city"
            } else intentAddressPickerTask!!.showAddressDialog(Province(""), City(""), null, false) { province, city, _ ->
                sfInfo!!.intend_location = "$province-$city"
                mTvFriendHomePlace.text = "$province-$city"
            }
        }
        //选择出生地
        mRlFriendArea.setOnClickListener {
            // Shares intentAddressPickerTask with mRlFriendHomePlace, so this dialog opens at that
            // row's last pick too.
            val selectProvince = intentAddressPickerTask!!.selectProvince
            val selectCity = intentAddressPickerTask!!.selectCity
            if (selectProvince != null && selectCity != null) intentAddressPickerTask!!.showAddressDialog(
                selectProvince, selectCity, null, false
            ) { province, city, _ ->
                sfInfo!!.intend_hometown = "$province-$city"
                mTvFriendArea.text = "$province-$city"
            } else intentAddressPickerTask!!.showAddressDialog(Province(""), City(""), null, false) { province, city, _ ->
                sfInfo!!.intend_hometown = "$province-$city"
                mTvFriendArea.text = "$province-$city"
            }

        }

        // Differs from the mRlJob launch only in the third argument; onEventBusCallBack accepts
        // both "USER_PROFESSION" and "INTENT_FRIEND_PROFESSION" results.
        mRlFriendJob.setOnClickListener {
            //跳转到查询职业信息的界面，选择后回传职业信息
            HnProfessionSLActivity.launcher(mActivity, true, true)
        }
        mRlFriendIncome.setOnClickListener {
            if (null == incomeData) incomeData = HnMineBiz.getIncomeData()
            showChooseDialog(incomeData!!, "交友意向收入", 0)
        }

        mRlFriendMarriage.setOnClickListener {
            if (null == marriageData) marriageData = HnMineBiz.getMarriageData()
            showChooseDialog(marriageData!!, "交友意向婚姻", 0)
        }

        mRlFriendEducation.setOnClickListener {
            if (null == educationIntentData) educationIntentData = HnMineBiz.getEducationIntentData()
            showChooseDialog(educationIntentData!!, "交友意向学历", 0)
        }

        // Passes the current tags to the tags screen; the new value comes back as an "UPDATE_TAGS"
        // event.
        mRlTag.setOnClickListener {
            HnPersionalTagsActivity.launcher(
                this@StrangeFriendsActivity, sfInfo!!.tag, true
            )
        }
        // Passes the current hobbies; the result returns as an "UPDATE_HOBBY" event.
        mRlLove.setOnClickListener {
            HnHobbyActivity.launcher(
                this@StrangeFriendsActivity, sfInfo!!.hobby, true
            )
        }
    }

    /**
     * Reached through onAddListener when near_view asks for a photo at pos. A new header dialog is
     * shown, and the chosen bitmap is written to a file and uploaded. The value returned by the
     * upload is handed to near_view.updateImage for that same pos.
     */
    fun updateHeader(pos: Int) {
        mHeaderDialog = HnEditHeaderDialog.newInstance(false)
        mHeaderDialog.show(supportFragmentManager, "header")

        mHeaderDialog.setOnImageCallBack { bitmap, _ ->
            if (bitmap == null) return@setOnImageCallBack
            val imgName = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase()
            // The name is the "yyyyMMdd" date digits followed by the MD5 hex of a random
            // 5-character string, giving 8 + 32 characters plus ".png".
            val fileName = "$imgName${EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5))}.png"
            val file = HnPhotoUtils.bitmapToFile(
                this,
                bitmap,
                fileName
            )
            // Stops without uploading when the bitmap could not be written, leaving the dialog
            // open.
            if (file == null || !file.exists()) return@setOnImageCallBack
            HnMineBiz.updateHeader(file).compose(RxHelper.io_main()).compose(bindUntilEvent()).subscribe {
                near_view.updateImage(it, pos)
                // Checks isAdded because the dialog may already be gone by the time the upload
                // returns.
                if (mHeaderDialog.isAdded) mHeaderDialog.dismiss()
            }
        }
    }

    /**
     * Checks, in order, the cover photo, nickname, sex, birthday, WeChat format and height; the
     * first failure shows a toast and returns. Photo fields are copied into sfInfo before the
     * later checks, so they stay updated even when a later check fails. Example: photos [A, B, C]
     * give img_cover = A and img = "B,C"; with a single photo, img keeps its loaded value.
     */
    private fun publish() {
        // An empty list, or a first photo equal to this fixed URL, counts as no cover uploaded.
        if (rentViewBeanDate.isNullOrEmpty() || rentViewBeanDate[0].picUrl == "https://cdn.example/image/20191120/1574214080.png") {
            HnToastUtils.showToastShort("请上传您的头像")
            return
        }
        sfInfo!!.img_cover = rentViewBeanDate[0].picUrl
        if (rentViewBeanDate.size > 1) sfInfo!!.img = rentViewBeanDate.subList(
            1, rentViewBeanDate.size
        ).joinToString(",") { it.picUrl }
        if (TextUtils.isEmpty(sfInfo?.nickname)) {
            HnToastUtils.showToastShort("请填写您的昵称")
            return
        }
        if (TextUtils.isEmpty(sfInfo?.sex) || sfInfo?.sex == "0") {
            HnToastUtils.showToastShort("请填写您的性别")
            return
        }
        if (TextUtils.isEmpty(sfInfo?.birthday)) {
            HnToastUtils.showToastShort("请填写您的生日")
            return
        }
        // A blank WeChat id is allowed; a non-blank one must pass HnRegexUtils.isWECHAT.
        if (!sfInfo?.wx.isNullOrBlank() && !HnRegexUtils.isWECHAT(sfInfo?.wx)) {
            HnToastUtils.showToastShort("请填写真实微信号")
            return
        }

        if (TextUtils.isEmpty(sfInfo?.height)) {
            HnToastUtils.showToastShort("请填写您的身高")
            return
        }
        sfInfo ?: return
        // On success this shows a toast and opens the current user's profile page, then finishes,
        // which runs onDestroy's save and posts FriendFinishEvent.
        HnMineBiz.updateSFInfo(sfInfo!!).compose(RxHelper.io_main()).compose(bindUntilEvent())
            .subscribe(object : NetDialogObserver<BaseResponseModel>(
                this@StrangeFriendsActivity, show = true
            ) {
                override fun onNext(t: BaseResponseModel) {
                    super.onNext(t)
                    HnToastUtils.showToastShort("发布成功")
                    NearAppointUserInfoActivity.launcher(
                        mActivity, UserManager.getInstance().user.user_id
                    )
                    finish()
                }

                override fun configuration(): Int {
                    return 3
                }
            })
    }

    /**
     * Builds a new dialog on every call, with posion as the initially selected index. The selected
     * item is routed by the title string, which must exactly match a when branch, and a title
     * without a branch stores nothing. Item text is stored as shown, e.g. "160cm" goes into
     * height.
     */
    private fun showChooseDialog(
        mlist: List<String>, type: String, posion: Int
    ) {
        chooseDialog = DataPickerDialog.Builder(this@StrangeFriendsActivity).setData(mlist)
            .setSelection(posion).setTitle(type).setOnDataSelectedListener(object :
                DataPickerDialog.OnDataSelectedListener {
                override fun onDataSelected(itemValue: String, position: Int) {
                    // Selections made before the profile loads are dropped, and the text view is
                    // not updated either.
                    sfInfo ?: return
                    when (type) {
                        "月收入" -> {
                            mTvIncome.text = itemValue
                            sfInfo!!.income = itemValue
                        }
                        "学历" -> {
                            mTvEducation.text = itemValue
                            sfInfo!!.education = itemValue
                        }
                        "交友意向年龄" -> {
                            mTvFriendAge.text = itemValue
                            sfInfo!!.intend_age = itemValue
                        }
                        "交友意向星座" -> {
                            mTvFriendStar.text = itemValue
                            sfInfo!!.intend_constellation = itemValue
                        }
                        "交友意向身高" -> {
                            mTvFriendHeight.text = itemValue
                            sfInfo!!.intend_height = itemValue
                        }
                        "交友意向收入" -> {
                            mTvFriendIncome.text = itemValue
                            sfInfo!!.intend_income = itemValue
                        }
                        "交友意向学历" -> {
                            mTvFriendEducation.text = itemValue
                            sfInfo!!.intend_education = itemValue

                        }
                        "交友意向婚姻" -> {
                            mTvFriendMarriage.text = itemValue
                            sfInfo!!.intend_emotional_state = itemValue
                        }
                        "身高" -> {
                            mTvHeight.text = itemValue
                            sfInfo!!.height = itemValue
                        }
                        "体重" -> {
                            mTvWeight.text = itemValue
                            sfInfo!!.weight = itemValue
                        }
                    }
                }

                override fun onCancel() {}
            }).create()

        chooseDialog?.show()
    }

    /**
     * The listener ignores a result with any empty part. The month is zero-padded, so "3" becomes
     * "03" while "11" stays "11"; the day is used as given. Age and constellation are derived from
     * the resulting string and stored with it.
     */
    private fun showDateDialog() {
        if (mDateDialog == null) {
            mDateDialog = HnDatePickerDialog(this@StrangeFriendsActivity)
            mDateDialog!!.setBirthdayListener { year, month, day ->
                if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || TextUtils.isEmpty(day)) return@setBirthdayListener

                val monthTmp = Integer.parseInt(month)
                val monthStr = if (monthTmp < 10) "0$monthTmp" else "" + monthTmp
                val birthday = "$year-$monthStr-$day"
                // Age is stored as a string, the same type as the other profile fields.
                sfInfo?.age = DateUtils.getAge(birthday).toString() + ""
                sfInfo?.constellation = DateUtils.getUserStar(birthday)
                mTvStar.text = sfInfo?.constellation
                tv_birthday_value.text = birthday
                sfInfo!!.birthday = birthday
            }
        }
        mDateDialog?.show()
    }


    /**
     * Replaces sfInfo with the server copy and fills every view from it; a null payload leaves the
     * views untouched. The cover is appended to rentViewBeanDate first, then each comma-separated
     * img entry, which is the order publish splits them back out in.
     */
    private fun getSFInfo() {
        HnMineBiz.getSFInfoByObserver().compose(RxHelper.io_main()).compose(bindUntilEvent())
            .subscribe(object : NetDialogObserver<SFInfoModel>(
                this@StrangeFriendsActivity, show = true
            ) {
                override fun onNext(t: SFInfoModel) {
                    super.onNext(t)
                    sfInfo = t.d
                    if (sfInfo == null) return
                    // setText fires the nickname watcher, which writes the same value back because
                    // sfInfo is already assigned.
                    et_nick.setText(sfInfo!!.nickname)
                    tv_nick.text = sfInfo!!.nickname
                    if (sfInfo!!.img_cover.isNotBlank()) rentViewBeanDate.add(
                        RentViewBean(
                            sfInfo!!.img_cover, true
                        )
                    )
                    if (!sfInfo?.img.isNullOrBlank()) sfInfo!!.img.split(",").forEach {
                        rentViewBeanDate.add(
                            RentViewBean(
                                it, true
                            )
                        )
                    }
                    near_view.initRentViewDate(rentViewBeanDate)
                    near_view.setAddPicListener(this@StrangeFriendsActivity)
                    // Any sex value other than "1" or "2" leaves the radio group unchecked.
                    when {
                        sfInfo!!.sex == "1" -> rg_sex.check(R.id.rb_boy)
                        sfInfo!!.sex == "2" -> rg_sex.check(R.id.rb_girl)
                    }
                    tv_birthday_value.text = sfInfo!!.birthday
                    mTvStar.text = sfInfo!!.constellation
                    mTvHeight.text = sfInfo!!.height
                    mTvWeight.text = sfInfo!!.weight
                    mTvHomePlace.text = sfInfo!!.location
                    mTvArea.text = sfInfo!!.home_town
                    mTvJob.text = sfInfo!!.profession
                    mTvIncome.text = sfInfo!!.income
                    mTvEducation.text = sfInfo!!.education
                    et_intro.setText(sfInfo!!.intro)
                    mTvFriendAge.text = sfInfo!!.intend_age
                    mTvFriendStar.text = sfInfo!!.intend_constellation
                    mTvFriendHeight.text = sfInfo!!.intend_height
                    mTvFriendHomePlace.text = sfInfo!!.intend_location
                    mTvFriendArea.text = sfInfo!!.intend_hometown
                    mTvFriendJob.text = sfInfo!!.intend_profession
                    mTvFriendIncome.text = sfInfo!!.intend_income
                    mTvFriendEducation.text = sfInfo!!.intend_education
                    mTvFriendMarriage.text = sfInfo!!.intend_emotional_state
                    mTvTag.text = sfInfo!!.tag
                    mTvLove.text = sfInfo!!.hobby
                    // The safe call here is harmless because the null check above already returned
                    // when sfInfo was null.
                    et_wx.setText(sfInfo?.wx)
                }

                override fun configuration(): Int {
                    return 3
                }
            })
    }

    /**
     * Called by the loading layout's reload action and simply repeats the profile fetch.
     */
    override fun onReload(v: View?) {
        getSFInfo()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_sf_info
    }

    /**
     * isAdd is not consulted; adding and replacing both go through updateHeader at pos.
     */
    override fun onAddListener(isAdd: Boolean, pos: Int) {
        updateHeader(pos)
    }


    /**
     * Only request code 1 (the nickname editor) with RESULT_OK is handled; the "content" extra is
     * written to both nickname views and to sfInfo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            1 -> {
                et_nick.setText(data!!.getStringExtra("content"))
                tv_nick.text = data.getStringExtra("content")
                sfInfo!!.nickname = data.getStringExtra("content")
            }
        }
    }

    /**
     * The option lists used by the list dialogs are null until first needed, then cached for the
     * activity's lifetime.
     */
    var incomeData: ArrayList<String>? = null
    var educationData: ArrayList<String>? = null
    var marriageData: ArrayList<String>? = null
    var intentAgeData: ArrayList<String>? = null
    var educationIntentData: ArrayList<String>? = null
    var constellationData: List<String>? = null
    var intentHeightData: ArrayList<String>? = null

}
