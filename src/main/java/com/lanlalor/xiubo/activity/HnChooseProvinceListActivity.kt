/*
 * Shows a list of provinces read from a bundled JSON asset, with a header row for the current
 * location, and opens HnChooseCitysActivity with the chosen Province. onCreateNew puts the loading
 * layout into LOADING, builds the adapter and header, then calls location(). getInitData parses
 * the asset on a background thread via RxHelper.io_main and gives the shared mProvinces list to
 * the adapter on the main thread. location() uses isLocationEnabled, which also records in
 * mLoctType which check failed. That choice decides which settings screen the dialog opens, and
 * onActivityResult calls initLocation on return.
 */
package com.lanlalor.xiubo.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.adapter.HnChooseProvinceListAdapter
import com.google.gson.Gson
import com.hn.library.base.BaseActivity
import com.hn.library.picker.address_picker.Province
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.PermissionHelper
import com.hn.library.utils.RxHelper
import com.hn.library.view.CommDialog

import io.reactivex.Observable

import java.io.InputStream
import java.nio.charset.Charset

import kotlinx.android.synthetic.main.activity_choose_province_list.*

import org.json.JSONArray
import com.hn.library.loadstate.HnLoadingLayout

class HnChooseProvinceListActivity : BaseActivity() {

	val Open_LocationSer = 1
	/**
	 * Open_Location is 0, the same as mLoctType's starting value, so that is the case the dialog
	 * assumes until isLocationEnabled sets mLoctType.
	 */
	var Open_Location = 0
	val Open_Location_Code = 2
	var tvAddress: TextView? = null
	val Open_LocationSer_Code = 3
	var mLoctType = 0
	var isLlocationing = false
	val mProvinces = ArrayList<Province>()
	private val mAdapter: HnChooseProvinceListAdapter by lazy {
		HnChooseProvinceListAdapter()
	}

	override fun onCreateNew(savedInstanceState: Bundle?) {
		setShowBack(true)
		setTitle("所在省")
		setShowSubTitle(true)
		mLoadingLayout.status = HnLoadingLayout.LOADING
		initAdapter()
		location()
	}

	private fun initAdapter() {
		mRecyclerView.layoutManager = LinearLayoutManager(this)
		mRecyclerView.adapter = mAdapter
		val view = View.inflate(this, R.layout.header_province_layout, null)
		tvAddress = view.findViewById(R.id.tv_address)
		mAdapter.addHeaderView(view)
		// The header text "未知" means no location is known yet, so a tap retries location unless
		// one is already running. Any other text is matched against region_name, and a name with
		// no match does nothing.
		tvAddress!!.setOnClickListener {
			val province = tvAddress!!.text.toString()
			if ("未知" == province) {
				if (!isLlocationing) {
					location()
				}
			} else {
				for (i in 0 until mProvinces.size) {
					if (province == mProvinces[i].region_name) {
						val pro = mProvinces[i]
						val bundle = Bundle()
						bundle.putSerializable("province", pro)
						openActivity(HnChooseCitysActivity::class.java, bundle)
						break
					}
				}
			}
		}
		// The item position indexes mProvinces directly, which is the same list handed to
		// setNewData.
		mAdapter.setOnItemClickListener { adapter, view, position ->
			val pro = mProvinces[position]
			val bundle = Bundle()
			bundle.putSerializable("province", pro)
			openActivity(HnChooseCitysActivity::class.java, bundle)
		}
	}

	override fun getContentViewId(): Int {
		return R.layout.activity_choose_province_list
	}

	override fun getInitData() {
		// Emits the shared mProvinces list, filled on the io thread. Each run appends to it,
		// because getProvinceList never clears the list.
		Observable.create<List<Province>> {
			getProvinceList()
			it.onNext(mProvinces)
			it.onComplete()
		}.compose(RxHelper.io_main())
				.subscribe {
					mLoadingLayout.status = HnLoadingLayout.SUCCESS
					// An empty list still switches the layout to SUCCESS, leaving no rows.
					if (null != it && it.size > 0) {
						mAdapter.setNewData(mProvinces)
					}
				}
	}

	private fun getProvinceList(): List<Province> {
		var inputStream: InputStream? = null
		try {
			inputStream = resources.assets.open("city_list.json")
			// The buffer is sized from available() and filled with a single read.
			val length = inputStream!!.available()
			val buffer = ByteArray(length)
			inputStream!!.read(buffer)
			val str = String(buffer, Charset.forName("UTF-8"))
			val jsonArray = JSONArray(str)
			val gson = Gson()
			for (i in 0 until jsonArray.length()) {
				// Each array element is taken back as a JSON string and parsed by Gson. An entry
				// named "保密" is removed right after it is added. On an exception, whatever was
				// parsed so far stays in the list.
				mProvinces.add(gson.fromJson(jsonArray.getString(i), Province::class.java))
				if (mProvinces[mProvinces.size - 1].region_name == "保密") {
					mProvinces.removeAt(mProvinces.size - 1)
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			inputStream?.close()
		}
		return mProvinces
	}

	fun location() {
		if (!isLocationEnabled()) {
			CommDialog.Builder(mActivity)
					.setClickListen(object : CommDialog.TwoSelDialog {
						override fun leftClick() {}
						override fun rightClick() {
							// mLoctType equals Open_Location when the app op check failed, so this
							// opens the app's own details page. Otherwise it opens the system
							// location source settings.
							if (Open_Location == mLoctType) {
								val intent = Intent()
								intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
								val uri = Uri.fromParts("package", packageName, null)
								intent.data = uri
								startActivityForResult(intent, Open_LocationSer_Code)
							} else {
								val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
								startActivityForResult(settingsIntent, Open_Location_Code)
							}
						}

					}).setTitle(getString(R.string.need_find_you_loction))
					.setContent(getString(if (Open_Location == mLoctType) R.string.allow_firebird_to_visit_location
					else R.string.open_the_location_service_to_allow_the_fire_bird_to_visit_the_location))
					.setRightText(getString(R.string.set))
					.build().show()
		} else {
			isLlocationing = true
			initLocation()
		}
	}
	fun isLocationEnabled(): Boolean {
		// When the location service is off, mLoctType becomes Open_LocationSer and the op checks
		// are skipped.
		if (!PermissionHelper.isLocServiceEnable(this)) {
			mLoctType = Open_LocationSer
			return false
		}
		val checkOp_mock = PermissionHelper.checkOp(this, 2, "android:fine_location")
		val checkOp_fine_location = PermissionHelper.checkOp(this, 1, "android:fine_location")
		// A result of 1 from either checkOp call counts as blocked.
		return if (1 == checkOp_mock || 1 == checkOp_fine_location) {
			mLoctType = Open_Location
			false
		} else {
			true
		}
	}

	private fun initLocation() {
		HnLogUtils.i(TAG,"开始定位")
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Both settings request codes lead to initLocation whatever the resultCode, without
		// checking isLocationEnabled again.
		if (Open_LocationSer_Code == requestCode || Open_Location_Code == requestCode) {
			initLocation()
		}
	}
}
