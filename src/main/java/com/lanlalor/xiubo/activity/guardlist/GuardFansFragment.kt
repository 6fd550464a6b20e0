/*
 * Shows a paged list of the fans guarding one anchor, whose id comes from the fragment arguments.
 * initView wires the views, creates HnGuardBiz with this fragment as its request listener and
 * shows the loading state; initData then asks for page 1. Pull-to-refresh resets mPage to 1 and
 * load-more increments it, and both requests come back through requestSuccess or requestFail,
 * which act only on the guard-fans path. Success replaces the list on page 1 and appends
 * otherwise; failure steps the page back so the next load-more asks for it again.
 */
package com.lanlalor.xiubo.activity.guardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanlalor.xiubo.utils.HnUiUtils
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.BaseScollFragment
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnToastUtils
import com.luskk.jskg.R
import com.peltabex.livelibrary.biz.HnGuardBiz
import com.peltabex.livelibrary.model.GuardFansModel
import com.peltabex.livelibrary.model.bean.GuardFans

import java.util.ArrayList

class GuardFansFragment : BaseScollFragment(), BaseRequestStateListener {

    lateinit var mRefresh: PtrClassicFrameLayout
    lateinit var mLoading: HnLoadingLayout
    lateinit var mRecyclerView: RecyclerView

    /**
     * Holds the items of every page loaded so far; each success hands this same list to the
     * adapter.
     */
    private val mData = ArrayList<GuardFans>()
    private val mAdapter = GuardAdapter()
    private lateinit var mHomeBiz: HnGuardBiz

    /**
     * Page of the latest request, starting at 1; the refresh handler and both result callbacks
     * read and change it.
     */
    private var mPage = 1

    override fun getContentViewId(): Int = com.lanlalor.xiubo.R.layout.fragment_my_guard

    /**
     * Empty when the arguments carry no anchorId.
     */
    private var mAnchorId =""

    companion object {
        fun newInstance(anchorId: String): GuardFansFragment {
            val fragment = GuardFansFragment()
            val bundle = Bundle()
            bundle.putString("anchorId", anchorId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Argument values are read here, after newInstance has stored them in the bundle.
        mAnchorId = arguments?.getString("anchorId") ?: ""
        mRecyclerView = mRootView.findViewById(R.id.recyclerView)
        mAdapter.mActivity = mActivity
        mRecyclerView.adapter = mAdapter
        mRefresh = mRootView.findViewById(com.imlibrary.R.id.mRefresh)
        mLoading = mRootView.findViewById(com.imlibrary.R.id.loading)
        mHomeBiz = HnGuardBiz(requireActivity())
        // Must be set before initData sends the first request, or its result would not reach this
        // fragment.
        mHomeBiz.setBaseRequestStateListener(this)
        mLoading

                .setEmptyImage(com.lanlalor.xiubo.R.mipmap.icon_guard_empty)
                .setEmptyText("还没有粉丝守护你，继续加油吧~\n粉丝开通守护你，你也能获得收益哦")
        // Stays in LOADING until the first result calls showEmptyView.
        mLoading.status = HnLoadingLayout.LOADING
        setListener()
    }

    override fun pullToRefresh() {}

    override fun initData() {
        mHomeBiz.getGuardFans(mPage, mAnchorId)
    }

    private fun setListener() {
        mRefresh.setPtrHandler(object : PtrDefaultHandler2() {

            override fun onLoadMoreBegin(frame: PtrFrameLayout) {
                // Incremented before the request; requestFail undoes it when the page fails.
                mPage++
                mHomeBiz.getGuardFans(mPage, mAnchorId)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Setting 1 makes requestSuccess clear mData before adding, so a refresh replaces
                // the list instead of appending.
                mPage = 1
                mHomeBiz.getGuardFans(mPage, mAnchorId)
            }
        })
    }

    override fun getScrollableView(): RecyclerView {
        return mRecyclerView
    }

    override fun refreshComplete() {
        if (mRefresh != null) mRefresh.refreshComplete()
    }

    override fun requesting() {

    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (mActivity == null) {
            return
        }
        // Results for other request types are ignored.
        if ("/user/guardV2/guardFans" == type) {
            refreshComplete()
            val model = obj as GuardFansModel
            if (model.d != null && model.d.items != null) {
                mAdapter.nowTime = model.d.now_time
                // Page 1 clears the list first; for example, page 3 with 20 items after 40 loaded
                // gives 60 entries.
                if (mPage == 1) {
                    mData.clear()
                }
                mData.addAll(model.d.items)
                mAdapter.setNewData(mData)
                showEmptyView()
            } else {
                showEmptyView()
            }
            // Runs on both branches with page, page size 20 and total count, e.g. page 2 with 35
            // items.
            HnUiUtils.setRefreshMode(mRefresh, mPage, 20, mData.size)
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null) {
            return
        }
        if ("/user/guardV2/guardFans" == type) {
            refreshComplete()
            HnToastUtils.showToastShort(msg)
            // Page 1 is never lowered; a failed page 3 drops mPage to 2, so the next load-more
            // asks for page 3 again.
            if (mPage > 1) mPage--
            showEmptyView()
            HnUiUtils.setRefreshMode(mRefresh, mPage, 20, mData.size)
        }
    }


    fun showEmptyView() {
        // load view state 1 is used when there is no data, 0 when there is
        if (mData.size < 1) {
            mActivity.setLoadViewState(HnLoadingLayout.EMPTY, mLoading)
            // Also empties the adapter, so no stale rows remain behind the empty view.
            mAdapter.setNewData(null)
        } else {
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading)
        }
    }
}
