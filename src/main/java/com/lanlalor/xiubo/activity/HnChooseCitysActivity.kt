/*
 * Shows the cities of a province passed in the "province" intent extra, lets the user pick one,
 * and posts an HnAreaEvent with the province and city names. onCreateNew reads the province, sets
 * the title and preselects the first city. getInitData attaches the adapter with the citys list.
 * Confirming closes both this screen and the province list screen.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.adapter.HnChooseCityListAdapter
import com.lanlalor.xiubo.model.HnAreaEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hn.library.base.BaseActivity
import com.hn.library.manager.HnAppManager
import com.hn.library.picker.address_picker.City
import com.hn.library.picker.address_picker.Province
import kotlinx.android.synthetic.main.activity_hn_choose_citys.*
import org.greenrobot.eventbus.EventBus

/**
 * description ：选择城市
 */
class HnChooseCitysActivity : BaseActivity() {
    var mProviceName=""
    var mCityeName=""
    private val mAdapter by lazy {
        HnChooseCityListAdapter()
    }
    private val  mProvicne by lazy {
        // The lazy cast runs on first use in onCreateNew. It throws if the extra is missing or is
        // not a Province.
        intent.getSerializableExtra("province") as Province
    }
    var citys=ArrayList<City>()
    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        title =mProvicne.region_name
        setShowSubTitle(true)
        mProviceName=mProvicne.region_name
        mSubtitle.text = "确定"
        mSubtitle.setTextColor(resources.getColor(R.color.color_text_bule))
        mSubtitle.setOnClickListener {
            EventBus.getDefault().post(HnAreaEvent(mProviceName, mCityeName))
            // The province list activity is closed first and then the current one, so both levels
            // of the picker close after the event is posted.
            HnAppManager.getInstance().finishActivity(HnChooseProvinceListActivity::class.java)
            HnAppManager.getInstance().finishActivity()
        }
        citys=mProvicne.city
        // Throws if the province has no cities; the first city starts as the chosen one until
        // a tap picks another.
        citys[0].isChoose=true
        mCityeName=citys[0].region_name
    }

    override fun getInitData() {
        initAdapter()
    }

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        // Tapping takes the name from the adapter's data and resets the flags in citys, leaving
        // only the tapped position true. setNewData then redraws the list.
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mCityeName = mAdapter.data[position].region_name
            val N = citys.size
            var i = 0
            while (i < N) {
                citys[i].isChoose = position == i
                i++
            }
            mAdapter.setNewData(citys)
        }
        // The list starts with the first city already flagged in onCreateNew, so it first shows
        // with that city selected.
        mAdapter.setNewData (citys)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_hn_choose_citys
    }
}
