/*
 * Shows live-room search results in a two-column grid and, on a tap, opens a room or the user's
 * home page. initView registers the fragment on the default EventBus, and onDestroy unregisters
 * it. initData reads the keyword, wires the adapter, loads page one and then installs the
 * pull-to-refresh handler. httpFollowLiveList is the single loader: initData, search events and
 * the refresh handler first set mKw or mPage and then call it. Its success callback replaces
 * mItems and the adapter data in the same step, so click positions index the same list.
 */
package com.lanlalor.xiubo.fragment.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.activity.HnUserHomeActivity
import com.lanlalor.xiubo.adapter.HnHomeHotExtAdapter
import com.lanlalor.xiubo.eventbus.HnSearchEvent
import com.lanlalor.xiubo.model.HnHomeHotModel
import com.lanlalor.xiubo.model.bean.HnHomeHotBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hn.library.base.BaseFragment
import com.hn.library.http.HnHttpUtils
import com.hn.library.http.HnResponseHandler
import com.hn.library.http.RequestParams
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnToastUtils
import com.peltabex.livelibrary.dialog.InputPwdFragment
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl
import kotlinx.android.synthetic.main.fragment_search_live.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.hn.library.loadstate.HnLoadingLayout

/**
 *  desc   : 直播搜索
 */
class SearchLiveFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Assigned only when a response succeeds, in the same step as setNewData, so the positions the
     * adapter reports index this list.
     */
    lateinit var mItems: List<HnHomeHotBean.ItemsBean>
    /**
     * Page number sent to the server; a pull-down refresh sets it back to 1, and load-more
     * increases it before requesting.
     */
    private var mPage = 1
    lateinit var mAdapter: HnHomeHotExtAdapter
    /**
     * Search keyword; it is sent as kw only when non-empty, so an empty value requests the list
     * with no keyword.
     */
    var mKw: String = ""
    override fun getContentViewId(): Int {
        return R.layout.fragment_search_live
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy, so eventSearch receives events only between these
        // two calls.
        EventBus.getDefault().register(this)
    }

    override fun initData() {

        // newInstance stores no kw, so a fragment built by it starts with an empty keyword until a
        // search event arrives.
        mKw = requireArguments().getString("kw") ?: ""

        loading.setEmptyImage(R.drawable.icon_empty).setEmptyText("暂无搜索结果")
        mAdapter = HnHomeHotExtAdapter()
        recyclerview.layoutManager = GridLayoutManager(mActivity, 2)
        recyclerview.adapter = mAdapter
        mAdapter.onItemChildClickListener = this

        httpFollowLiveList()
        refresh()

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val item = mItems[position]
        when (view?.id) {
            R.id.fiv_live_logo -> {
                // A live room is joined directly or after a password; a room that is not live
                // opens the user's home page instead.
                if (item.anchor_is_live == "Y") {
                    //anchor_live_pay 为 2 时需输入密码
                    if ("2" == item.anchor_live_pay) {
                        //弹框
                        val inputDA = InputPwdFragment.newInstance(object : InputPwdFragment.OnConfirmClick {
                            override fun setOnConfirmClick(pwd: String) {
                                HnLiveSwitchDataUitl.joinRoom(
                                    mActivity,
                                    item.anchor_category_id,
                                    item.anchor_live_pay,
                                    item.user_id,
                                    item.anchor_game_category_id,
                                    pwd
                                )
                            }
                        })
                        // The dialog is shown in this fragment's child manager, and joinRoom runs
                        // only when the user confirms with a password.
                        inputDA.show(childFragmentManager, null)
                    } else {
                        HnLiveSwitchDataUitl.joinRoom(
                            mActivity,
                            item.anchor_category_id,
                            item.anchor_live_pay,
                            item.user_id,
                            item.anchor_game_category_id
                        )
                    }
                } else {
                    HnUserHomeActivity.luncher(
                        mActivity,
                        item.user_id
                    )
                }
            }
        }
    }


    @Subscribe
    fun eventSearch(event: HnSearchEvent) {
        // The keyword is stored for every event, but only type 2 reloads at once; other types
        // leave the new keyword for the next refresh or page request.
        mKw = event.key
        if (2 == event.type) {
            httpFollowLiveList()
        }
    }

    private fun refresh() {
        //下拉刷新
        ptr_refresh.disableWhenHorizontalMove(true)
        ptr_refresh.mode = PtrFrameLayout.Mode.REFRESH
        ptr_refresh.ptrHandler = object : PtrDefaultHandler2() {
            override fun onLoadMoreBegin(frame: PtrFrameLayout) {
                //上拉加载，请求下一页
                mPage++
                httpFollowLiveList()
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                //初始化加载数据
                mPage = 1
                httpFollowLiveList()
            }
        }
    }

    private fun httpFollowLiveList() {
        val params = RequestParams()
        // Pages hold 20 items, and type is always "0" from this fragment.
        params.put("page", mPage)
        params.put("pagesize", 20)
        params.put("type", "0")
        if (!TextUtils.isEmpty(mKw)) {
            params.put("kw", mKw)
        }
        HnHttpUtils.postRequest("/live/live/hot", params, TAG,
            object : HnResponseHandler<HnHomeHotModel>(HnHomeHotModel::class.java) {
                override fun hnSuccess(response: String) {
                    closeRefresh(ptr_refresh)
                    // A c of 0 marks success; the returned page replaces the adapter's data rather
                    // than being appended to it.
                    if (model!!.c == 0) {
                        mItems = model!!.d.items
                        mAdapter.setNewData(mItems)
                        loading.status = HnLoadingLayout.SUCCESS
                    } else {
                        HnToastUtils.showCenterToast(model!!.m)
                    }
                    // Runs after the branch above, so an error code, a missing d or an empty items
                    // list ends on the empty state, even where SUCCESS was just set.
                    if (model!!.c != 0 || model!!.d == null || model!!.d.items.size <= 0) {
                        loading.status = HnLoadingLayout.EMPTY
                    }

                }

                // On error only the refresh indicator is closed; the list and the loading state
                // keep their previous content.
                override fun hnErr(errCode: Int, msg: String) {
                    closeRefresh(ptr_refresh)

                }
            })
    }


    fun closeRefresh(mRefreshView: PtrClassicFrameLayout?) {
        if (mRefreshView != null) {
            //关闭刷新视图
            mRefreshView!!.refreshComplete()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    companion object {
        @JvmStatic
        fun newInstance(): SearchLiveFragment {
            // Returns the fragment with an empty argument bundle, so requireArguments in initData
            // finds a bundle.
            val fragment = SearchLiveFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
