/*
 * A form fragment that collects an avatar, a sex and a city, then submits them to create the
 * user's profile. When the view is created it starts an address-picker task and a location lookup,
 * and wires up the avatar, location, sex and submit controls. Three shared fields hold the
 * choices: avatarUrl is set by a finished upload, city by a location fix or a picker choice, and
 * sex by the sex buttons. submit() runs check() on those fields first and, on server success,
 * posts SFInfoBindSuccessEvent so the parent container can swap screens.
 */
package com.lanlalor.xiubo.fragment.homeLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog
import com.lanlalor.xiubo.eventbus.SFInfoBindSuccessEvent
import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseFragment
import com.hn.library.http.BaseResponseModel
import com.hn.library.http.NetDialogObserver
import com.hn.library.image.ImageWrapper
import com.hn.library.picker.address_picker.City
import com.hn.library.picker.address_picker.HnIntentAddressPickerTask
import com.hn.library.picker.address_picker.Province
import com.hn.library.picker.photo_picker.HnPhotoUtils
import com.hn.library.utils.EncryptUtils
import com.hn.library.utils.HnDateUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.hn.library.utils.LocationUtils
import com.hn.library.utils.RxHelper

import org.greenrobot.eventbus.EventBus

class HnNearAppointSimpleFragment : BaseFragment(), LocationUtils.OnLocationListener {
    /**
     * Assigned in initLocation(), which onViewCreated calls, so it must not be read before the
     * view exists.
     */
    lateinit var mLocationUtils: LocationUtils
    @JvmField
    var city: String? = null
    @JvmField
    var intentAddressPickerTask: HnIntentAddressPickerTask? = null
    lateinit var mHeaderDialog: HnEditHeaderDialog
    @JvmField
    var avatarUrl: String? = null
    @JvmField
    var sex: Int? = null

    override fun getContentViewId(): Int {
        return R.layout.fragment_near_appoint_simple
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {

    }

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The task is created and executed here, before the location click listener is set, and
        // that listener dereferences it with !!.
        intentAddressPickerTask = HnIntentAddressPickerTask(requireActivity())
        intentAddressPickerTask?.execute()
        initLocation()

        ImageWrapper.setCircleImage(
            requireView().findViewById<ImageView>(R.id.iv_avatar),
            R.drawable.friend_bg_avatar_nor
        )
        requireView().findViewById<ImageView>(R.id.iv_avatar).setOnClickListener {
            updateHeader()
        }

        requireView().findViewById<TextView>(R.id.tv_location).setOnClickListener {
            // If the task already has a selected province and city, the dialog opens at them;
            // otherwise it opens with blank Province("") and City("") placeholders.
            val selectProvince = intentAddressPickerTask!!.selectProvince
            val selectCity = intentAddressPickerTask!!.selectCity
            if (selectProvince != null && selectCity != null) {
                intentAddressPickerTask!!.showAddressDialog(
                    selectProvince,
                    selectCity,
                    null,
                    false
                ) { _, cityName, _ -> updateLocation(cityName) }
            } else {
                intentAddressPickerTask!!.showAddressDialog(
                    Province(""),
                    City(""),
                    null,
                    false
                ) { _, cityName, _ -> updateLocation(cityName) }
            }
        }

        requireView().findViewById<Button>(R.id.btn_boy).setOnClickListener {
            changeSex(true)
        }

        requireView().findViewById<Button>(R.id.btn_girl).setOnClickListener {
            changeSex(false)
        }
        // Sets a default before any click, so sex holds 1 and the boy button shows as selected
        // from the start.
        changeSex(true)
        requireView().findViewById<Button>(R.id.btn_sure).setOnClickListener {
            submit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initLocation() {
        mLocationUtils = LocationUtils.getInsrance()
        mLocationUtils.setOnLocationListener(this)
        mLocationUtils.startLocation()

    }

    private fun updateLocation(city: String) {
        this.city = city
        requireView().findViewById<TextView>(R.id.tv_location).text = city
    }

    override fun onLocationFail(errorRease: String?, code: Int) {
        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.loca_fail))
    }

    override fun onLocationSuccess(
        province: String?, city: String?, address: String?,
        latitudeResult: String?, longitudeResult: String?
    ) {
        // The location callback can arrive after the view is gone, and updateLocation's
        // requireView() throws IllegalStateException when there is no view, so it returns early
        // instead.
        if (city == null || view == null) {
            return
        }
        updateLocation(city)
    }

    /**
     * Each tap creates and shows a new dialog. Its callback turns the chosen bitmap into a PNG
     * file, uploads it, then shows the returned URL as the avatar, stores it in avatarUrl and
     * closes the dialog.
     */
    private fun updateHeader() {
        mHeaderDialog = HnEditHeaderDialog.newInstance()
        mHeaderDialog.show(childFragmentManager, "header")
        mHeaderDialog.setOnImageCallBack { bitmap, uri ->
            if (bitmap == null)
                return@setOnImageCallBack
            val date = HnDateUtils.getCurrentDate("yyyyMMdd")
            // The file name is the current yyyyMMdd date, then the MD5 hex of a 5-character random
            // value, then ".png", so each upload gets a distinct name.
            val fileName = date.toUpperCase() + EncryptUtils.encryptMD5ToString(
                HnUtils.createRandom(
                    false,
                    5
                )
            ) + ".png"
            val file = HnPhotoUtils.bitmapToFile(activity, bitmap, fileName)
            // A missing bitmap or a failed file write ends the callback with no upload and no
            // message.
            if (file == null || !file.exists())
                return@setOnImageCallBack
            HnMineBiz.updateHeader(file)
                .compose(RxHelper.io_main())
                .compose(bindUntilEvent())
                .subscribe {
                    ImageWrapper.setCircleImage(
                        requireView().findViewById<ImageView>(R.id.iv_avatar),
                        it
                    )
                    avatarUrl = it
                    // The dialog may already have been closed by the time the upload finishes, so
                    // it is dismissed only while it is still added.
                    if (mHeaderDialog.isAdded)
                        mHeaderDialog.dismiss()
                }

        }
    }

    //性别   1：男 2：女
    private fun changeSex(boy: Boolean) {
        // The two buttons are always set to opposite selected states, so exactly one of them shows
        // as chosen.
        requireView().findViewById<Button>(R.id.btn_boy).isSelected = boy
        requireView().findViewById<Button>(R.id.btn_girl).isSelected = !boy
        if (boy) {
            sex = 1
        } else {
            sex = 2
        }

    }

    /**
     * Checks avatar, then sex, then city. The first missing value shows its own toast and returns
     * false, so only one message appears at a time.
     */
    private fun check(): Boolean {
        if (avatarUrl == null) {
            HnToastUtils.showToastShort("请上传您的头像")
            return false
        }
        if (sex == null) {
            HnToastUtils.showToastShort("请选择您的性别")
            return false
        }
        if (city == null) {
            HnToastUtils.showToastShort("请获取您的定位")
            return false
        }
        return true
    }

    private fun submit() {
        if (!check()) {
            return
        }
        // check() has just confirmed that sex is non-null, which is what the !! here relies on.
        HnMineBiz.sfInfoCreate(avatarUrl, sex!!, city)
            .compose(RxHelper.io_main())
            .compose(bindUntilEvent())
            .subscribe(object :
                NetDialogObserver<BaseResponseModel>(requireContext(), true) {
                override fun onNext(t: BaseResponseModel) {
                    super.onNext(t)
                    // HnNewNearAppointFragment listens for this event and replaces this form with
                    // HnHomeNearAppointFragment.
                    EventBus.getDefault().post(SFInfoBindSuccessEvent())
                    HnToastUtils.showToastLong("提交成功")
                }

                override fun configuration(): Int {
                    return 1
                }
            })
    }
}
