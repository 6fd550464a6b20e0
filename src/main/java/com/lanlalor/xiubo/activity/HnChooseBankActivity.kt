/*
 * Lets the user pick one bank from a list loaded from the server and hands the choice back through
 * EventBus. onCreateNew sets up the title bar, a "确定" subtitle, the loading layout and the list
 * adapter. getInitData and the reload callback both call requestToBankList. A successful response
 * fills the adapter with the first item preselected, and taps move the selection flag.
 * mChoooseBank always holds the name that the confirm button will post.
 */
package com.lanlalor.xiubo.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.adapter.HnChooseBankListAdapter
import com.lanlalor.xiubo.model.HnBankListModel
import com.lanlalor.xiubo.model.HnBankTypeEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hn.library.base.BaseActivity
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.manager.HnAppManager
import kotlinx.android.synthetic.main.activity_hn_choose_bank.*
import org.greenrobot.eventbus.EventBus

/**
 * description ：选择银行
 */
class HnChooseBankActivity : BaseActivity(), HnLoadingLayout.OnReloadListener {
    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        title = "选择支行"
        setShowSubTitle(true)
        mSubtitle.text = "确定"
        mSubtitle.setTextColor(resources.getColor(R.color.color_text_bule))
        // Posts whatever name is currently held, which is an empty string if no list ever loaded,
        // then closes the top activity through HnAppManager.
        mSubtitle.setOnClickListener {
            EventBus.getDefault().post(HnBankTypeEvent(mChoooseBank))
            HnAppManager.getInstance().finishActivity()
        }
        // The screen shows the loading state until the request answers. Registering this as the
        // reload listener sends retries from the error view to onReload.
        mLoadingLayout.setStatus(HnLoadingLayout.LOADING)
        mLoadingLayout.setOnReloadListener(this)
        initAdapter()
    }

    /**
     * 列表适配器
     */
    private val mAdapter by lazy {
        HnChooseBankListAdapter()
    }
    /**
     * Empty until a list loads. It is then set to the first item, and to the tapped item after
     * each tap.
     */
    var mChoooseBank = ""

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        // Every item's isChhose is rewritten so only the tapped position is true. For example,
        // tapping position 2 of 4 leaves only index 2 set. setNewData then redraws the list with
        // the new flags.
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val list = mAdapter.data
            val N = list.size
            var i = 0
            while (i < N) {
                list[i].isChhose = position == i
                i++
            }
            mAdapter.setNewData(list)
            mChoooseBank = mAdapter.data[position].name
        }
        // Taps on child views go through the item click listener, so they select an item the same
        // way as a tap on the whole row.
        mAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            mAdapter.onItemClickListener.onItemClick(adapter, view, position)
        }
    }


    override fun getInitData() {
        requestToBankList()
    }

    override fun onReload(v: View?) {
        requestToBankList()
    }

    /**
     * 获取银行列表
     */
    private fun requestToBankList() {
        HnHttpUtils.getRequest("/group/index/getBank", RequestParams(), "/live/live/navbar", object : HnResponseHandler<HnBankListModel>(HnBankListModel::class.java) {
            override fun hnSuccess(response: String?) {
                // The callback can arrive after the screen is closing, so in that case it returns
                // without touching the views.
                if (isFinishing)
                    return
                // SUCCESS is set first and then replaced by EMPTY when d is null or has no items.
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoadingLayout)
                if (model.getD() == null || model.d.items.isEmpty()) {
                    setLoadViewState(HnLoadingLayout.EMPTY, mLoadingLayout)
                } else {
                    val items = model.getD().items
                    // The first item is preselected so that confirming without any tap still posts
                    // a real bank name.
                    items[0].isChhose = true
                    mChoooseBank = items[0].name
                    mAdapter.setNewData(items)
                }
            }

            override fun hnErr(errCode: Int, msg: String?) {
                if (isFinishing)
                    return
                setLoadViewState(HnLoadingLayout.ERROR, mLoadingLayout)
            }
        })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_hn_choose_bank
    }
}
