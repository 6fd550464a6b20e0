/*
 * Shows the current user's guard list as a paged RecyclerView, with an empty placeholder when
 * nothing has been loaded. Pages are requested through HnGuardBiz, and results come back
 * asynchronously through requestSuccess or requestFail, which match on the request path.
 * Pull-to-refresh resets the page to 1 and load-more advances it. Loaded items accumulate in
 * mData, which is handed to the adapter. showEmptyView switches the loading layout between EMPTY
 * and SUCCESS. initView must run before initData or the refresh handlers, since they use the
 * lateinit biz.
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
import com.imlibrary.R
import com.peltabex.livelibrary.biz.HnGuardBiz
import com.peltabex.livelibrary.model.GuardFansModel
import com.peltabex.livelibrary.model.bean.GuardFans

import java.util.ArrayList

/**
 * 我的守护列表
 */
class MyGuardFragment : BaseScollFragment(), BaseRequestStateListener {

    /**
     * Assigned in initView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mHomeBiz: HnGuardBiz

    /**
     * Holds items from every page loaded so far; it is cleared only when a page-1 response
     * arrives.
     */
    val mData: ArrayList<GuardFans> = ArrayList()
    val mAdapter = GuardAdapter()

    lateinit var mRefresh: PtrClassicFrameLayout
    lateinit var mRecyclerView: RecyclerView
    lateinit var mLoading: HnLoadingLayout

    /**
     * Page currently requested. Load-more bumps it before the call and requestFail rolls it back,
     * so a failed page 2 returns it to 1 and the next load-more asks for 2 again.
     */
    var mPage = 1

    override fun getContentViewId(): Int {
        return com.lanlalor.xiubo.R.layout.fragment_my_guard
    }

    companion object {
        fun newInstance(): MyGuardFragment {
            val args = Bundle()
            val fragment = MyGuardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        mHomeBiz = HnGuardBiz(requireActivity())
        // Without this registration, responses never reach requestSuccess or requestFail.
        mHomeBiz.setBaseRequestStateListener(this)
        mAdapter.mActivity = mActivity
        mAdapter.isMine = true
        mRefresh = mRootView.findViewById(R.id.mRefresh)
        mLoading = mRootView.findViewById(R.id.loading)
        // The list's id comes from a different R class than the refresh and loading views.
        mRecyclerView = mRootView.findViewById(com.luskk.jskg.R.id.recyclerView)
        mRecyclerView.setAdapter(mAdapter)
        // Image and text shown when showEmptyView finds no data.
        mLoading.setEmptyImage(com.lanlalor.xiubo.R.mipmap.icon_guard_empty).setEmptyText("\u4f60\u8fd8\u6ca1\u6709\u5b88\u62a4\u7684\u4e3b\u64ad\uff0c\n\u5feb\u53bb\u4f60\u559c\u7231\u7684\u4e3b\u64ad\u76f4\u64ad\u95f4\u5f00\u901a\u5b88\u62a4\u5427\uff01")
        // Stays in LOADING until the first response moves it to EMPTY or SUCCESS.
        mLoading.setStatus(HnLoadingLayout.LOADING)
        setListener()
    }

    override fun initData() {
        mHomeBiz.getMyGuard(mPage)
    }

    override fun requesting() {

    }

    private fun setListener() {
        mRefresh.setHeaderTranslate()
        //内容分页加载
        mRefresh.setPtrHandler(object : PtrDefaultHandler2() {
            override fun onLoadMoreBegin(frame: PtrFrameLayout) {
                // Incremented before the request; requestFail undoes it on error.
                mPage++
                mHomeBiz.getMyGuard(mPage)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Resetting to 1 makes the response replace mData instead of appending to it.
                mPage = 1
                mHomeBiz.getMyGuard(mPage)
            }
        })
    }

    override fun getScrollableView(): RecyclerView {
        return mRecyclerView
    }

    override fun pullToRefresh() {
    }

    override fun refreshComplete() {
        mRefresh.refreshComplete()
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Responses can arrive after the fragment has lost its activity; they are dropped then.
        if (mActivity == null) {
            return
        }
        // Only the guard-list path is handled; other request types are ignored.
        if ("/user/guardV2/guards" == type) {
            refreshComplete()
            val model = obj as GuardFansModel
            // A missing body or item list adds nothing, so the empty check uses whatever was
            // already loaded.
            if (model.d == null || model.d.items == null) {
                showEmptyView()
            } else {
                mAdapter.nowTime = model.d.now_time
                // Page 1 replaces the list and later pages append: 20 items on page 1 plus 5 on
                // page 2 gives 25.
                if (mPage == 1) {
                    mData.clear()
                }
                mData.addAll(model.d.items)
                mAdapter.setNewData(mData)
                showEmptyView()
            }
            // Passes the page, a page size of 20 and the loaded count to the shared refresh-mode
            // helper.
            HnUiUtils.setRefreshMode(mRefresh, mPage, 20, mData.size)
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null) {
            return
        }
        if ("/user/guardV2/guards" == type) {
            refreshComplete()
            HnToastUtils.showToastShort(msg)
            // Only pages above 1 are rolled back, so mPage never drops below 1.
            if (mPage > 1) {
                mPage--
            }
            showEmptyView()
            HnUiUtils.setRefreshMode(mRefresh, mPage, 20, mData.size)
        }
    }

    fun showEmptyView() {
        // The state comes from all loaded data, not the latest response; with no data, the adapter
        // is also cleared.
        if (mData.size < 1) {
            mActivity.setLoadViewState(HnLoadingLayout.EMPTY, mLoading)
            mAdapter.setNewData(null)
        } else {
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading)
        }
    }
}
