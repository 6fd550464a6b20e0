/*
 * Shows a paged contribution ranking, with the top three entries of the first page in a header
 * above a list of the rest. newInstance stores type, anchor_user_id and isAnchor as arguments.
 * initData reads them, connects pull-to-refresh and load-more to
 * HnContributionBiz.getContributeList, and requests page 1. The request listener uses the shared
 * page, items and hnFansContributeModel to decide whether to rebuild the ranking or append to it.
 * Tapping a list row or a header avatar posts a SHOW_USER_DETAIL HnLiveEvent with that entry's
 * user_id. initData dereferences the views found in initView with !!, so they must be set first.
 */
package com.peltabex.livelibrary.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.hn.library.base.BaseFragment
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.EventBusBean
import com.hn.library.image.ImageWrapper
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnDimenUtil
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.hn.library.view.HnSpacesItemDecoration
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.adapter.HnContributionAdapter
import com.peltabex.livelibrary.biz.HnContributionBiz
import com.peltabex.livelibrary.config.HnLiveConstants
import com.peltabex.livelibrary.model.HnFansContributeModel
import com.peltabex.livelibrary.model.event.HnLiveEvent
import com.peltabex.livelibrary.util.HnLiveUIUtils

import org.greenrobot.eventbus.EventBus

class HnContributionFragment : BaseFragment(), OnItemClickListener {
    private var recyclerview: RecyclerView? = null
    var mSwiperefresh: PtrClassicFrameLayout? = null
    private var llEmpty: LinearLayout? = null
    private var hnContributionBiz: HnContributionBiz? = null

    //贡献数据对象
    private var hnFansContributeModel: HnFansContributeModel? = null

    //列表适配器
    private var mAdapter: HnContributionAdapter? = null

    //Fragment的标识
    private var type: String? = null

    //主播id
    private var anchor_user_id: String? = null

    //是否是主播身份
    private var isAnchor = false
    /**
     * Page number of the latest request. It starts at 1, and the success handler's header and list
     * rebuild happens only when it is 1.
     */
    private var page = 1

    //数据集合
    private val items: ArrayList<HnFansContributeModel.DBean.RankBean.ItemsBean> = ArrayList()

    override fun initEvent() {}
    override fun getContentViewId(): Int {
        return R.layout.live_contribution_fra_layout
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        recyclerview = mRootView.findViewById(R.id.recyclerview)
        mSwiperefresh = mRootView.findViewById(R.id.ptr_refresh)
        llEmpty = mRootView.findViewById(R.id.llEmpty)
        // The RecyclerView is configured here, but its adapter is attached in initData, once the
        // arguments are known.
        recyclerview!!.addItemDecoration(HnSpacesItemDecoration(1, false))
        recyclerview!!.setLayoutManager(LinearLayoutManager(mActivity))
        recyclerview!!.setHasFixedSize(true)
    }

    override fun initData() {
        // A missing bundle or an exception while reading it leaves type and anchor_user_id null
        // and isAnchor false.
        arguments?.let {
            try {
                type = it.getString("type")
                anchor_user_id = it.getString("anchor_user_id")
                isAnchor = it.getBoolean("isAnchor")
            } catch (e: Exception) {
            }
        }
        // Built after the arguments are read, so the adapter receives the actual isAnchor flag.
        mAdapter = HnContributionAdapter(items, isAnchor)
        mAdapter!!.setOnItemClickListener(this)
        recyclerview!!.adapter = mAdapter
        hnContributionBiz = HnContributionBiz(activity)
        mSwiperefresh!!.setHeaderTranslate()
        mSwiperefresh!!.setPtrHandler(object : PtrDefaultHandler2() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Refresh resets to page 1, so the success handler clears items and rebuilds the
                // header instead of appending.
                page = 1
                hnContributionBiz!!.getContributeList(type, page, anchor_user_id)
            }

            override fun onLoadMoreBegin(frame: PtrFrameLayout) {
                // The page advances before the request; requestFail steps it back if the load
                // fails.
                page++
                hnContributionBiz!!.getContributeList(type, page, anchor_user_id)
            }
        })
        hnContributionBiz!!.setBaseRequestStateListener(object : BaseRequestStateListener {
            override fun requesting() {}
            override fun requestSuccess(type: String, response: String, obj: Any) {
                // When mActivity is null, the response is dropped, because the lines below use
                // mActivity and the views.
                if (mActivity == null) {
                    return
                }
                mSwiperefresh!!.refreshComplete()
                hnFansContributeModel = obj as HnFansContributeModel
                // Posted on every successful response, later pages included, carrying the rank_num
                // and text of the latest model.
                EventBus.getDefault().post(EventBusBean(99, hnFansContributeModel!!.d.rank_num, hnFansContributeModel!!.d.text))
                val rankBeans = hnFansContributeModel!!.d.rank.items
                if (page == 1) {
                    items.clear()
                    mAdapter!!.notifyDataSetChanged()
                    // With one to three entries, all of them go into the header and the list stays
                    // empty. For example, two entries fill the first and second places and hide
                    // the third group.
                    if (rankBeans.size in 1..3) {
                        initHeader(rankBeans)
                    }
                    // With more than three entries, the list gets the rest. For example, ten
                    // entries put indices 0 to 2 in the header and indices 3 to 9 (seven rows) in
                    // items.
                    if (rankBeans.size > 3) {
                        initHeader(rankBeans.subList(0, 3))
                        items.addAll(rankBeans.subList(3, rankBeans.size))
                        mAdapter!!.setNewData(items)
                    }
                }
                // Later pages append their whole result and then scroll toward the new end of the
                // data.
                if (rankBeans != null && rankBeans.size > 0 && page != 1) {
                    items.addAll(rankBeans)
                    mAdapter!!.setNewData(items)
                    recyclerview!!.smoothScrollToPosition(mAdapter!!.data.size)
                }
                // The empty view appears only when page 1 returns nothing; a later empty page
                // hides it.
                if (rankBeans.size == 0 && page == 1) {
                    llEmpty!!.visibility = View.VISIBLE
                } else {
                    llEmpty!!.visibility = View.GONE
                }
                // Only for anchors is pagetotal passed as the total; other viewers always pass 1,
                // whatever the response says.
                HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, if (isAnchor) hnFansContributeModel!!.d.rank.pagetotal else 1)
            }

            override fun requestFail(type: String, code: Int, msg: String) {
                if (mActivity == null) {
                    return
                }
                mActivity!!.closeRefresh(mSwiperefresh)
                // A failed load-more restores the page number so the next attempt asks for the
                // same page again. For example, if page 3 fails, page goes back to 2, and the next
                // load-more requests 3 again. A failed page-1 request leaves page at 1.
                if ("getContributeList" == type && page > 1) page--
                HnToastUtils.showToastShort(msg)
                // Before any successful response there is no pagetotal to pass, so the refresh
                // mode is left unchanged.
                if (hnFansContributeModel == null) {
                    return
                }
                HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, if (isAnchor) hnFansContributeModel!!.d.rank.pagetotal else 1)
            }
        })
        hnContributionBiz!!.getContributeList(type, page, anchor_user_id)
    }

    /**
     * The position indexes items, which leaves out the three header entries on page 1.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //position从0开始
        EventBus.getDefault().post(HnLiveEvent(position, HnLiveConstants.EventBus.SHOW_USER_DETAIL,items[position].user_id))
    }

    /**
     * description 初始化头布局
     */
    @SuppressLint("SetTextI18n")
    private fun initHeader(list: List<HnFansContributeModel.DBean.RankBean.ItemsBean>) {
        val view: View
        // The header is inflated and added only once. Later page-1 refreshes reuse it and rebind
        // it, so no duplicate header is stacked.
        if (mAdapter!!.headerLayout == null) {
            view = mActivity.layoutInflater.inflate(R.layout.header_live_rank, null)
            mAdapter!!.addHeaderView(view)
        } else {
            view = mAdapter!!.headerLayout
        }
        val mIvAvatarOne: ImageView = view.findViewById(R.id.mIvAvatarOne)
        val tvCoinOne = view.findViewById<TextView>(R.id.tvCoinOne)
        val tvNameOne = view.findViewById<TextView>(R.id.tvNameOne)
        val mIvAvatarTwo: ImageView = view.findViewById(R.id.mIvAvatarTwo)
        val tvCoinTwo = view.findViewById<TextView>(R.id.tvCoinTwo)
        val tvNameTwo = view.findViewById<TextView>(R.id.tvNameTwo)
        val mIvAvatarThree: ImageView = view.findViewById(R.id.mIvAvatarThree)
        val tvCoinThree = view.findViewById<TextView>(R.id.tvCoinThree)
        val tvNameThree = view.findViewById<TextView>(R.id.tvNameThree)
        val groupThree = view.findViewById<Group>(R.id.groupThree)
        val groupTwo = view.findViewById<Group>(R.id.groupTwo)

        // mutate() gives this avatar's background its own drawable state, so changing its stroke
        // colour does not alter other views that share the drawable. The cast requires the
        // background to be a GradientDrawable.
        if (list.isNotEmpty()) {
            (mIvAvatarOne.background.mutate() as GradientDrawable).setStroke(HnDimenUtil.dp2px(requireContext(), 2F), Color.parseColor("#F9D862"))
            //一位的头像
            ImageWrapper.setCircleImage(mIvAvatarOne, list[0].user_avatar)
            tvCoinOne.text = HnUtils.setTwoPoints(list[0].live_gift_dot, "w")
            //昵称1
            tvNameOne.text = list[0].user_nickname
            // setOnClickListener replaces the listener from any earlier refresh, so each tap uses
            // the current first entry.
            mIvAvatarOne.setOnClickListener {
                EventBus.getDefault().post(HnLiveEvent(0, HnLiveConstants.EventBus.SHOW_USER_DETAIL,list[0].user_id))
            }
        }
        // The second and third groups are made visible here once their rank is present, and hidden otherwise.
        if (list.size > 1) {
            groupTwo.visibility = View.VISIBLE
            (mIvAvatarTwo.background.mutate() as GradientDrawable).setStroke(HnDimenUtil.dp2px(requireContext(), 2F), Color.parseColor("#D4E5FF"))

            //两位的头像
            ImageWrapper.setCircleImage(mIvAvatarTwo, list[1].user_avatar)
            tvCoinTwo.text = HnUtils.setTwoPoints(list[1].live_gift_dot, "w")
            //昵称2
            tvNameTwo.text = list[1].user_nickname
            mIvAvatarTwo.setOnClickListener {
                EventBus.getDefault().post(HnLiveEvent(1, HnLiveConstants.EventBus.SHOW_USER_DETAIL,list[1].user_id))
            }
        } else {
            groupTwo.visibility = View.GONE
        }
        if (list.size > 2) {
            groupThree.visibility = View.VISIBLE
            (mIvAvatarThree.background.mutate() as GradientDrawable).setStroke(HnDimenUtil.dp2px(requireContext(), 2F), Color.parseColor("#FFB37B"))

            //三位的头像
            ImageWrapper.setCircleImage(mIvAvatarThree, list[2].user_avatar)
            tvCoinThree.text = String.format(HnUtils.setTwoPoints(list[2].live_gift_dot, "w"))
            //昵称3
            tvNameThree.text = list[2].user_nickname
            mIvAvatarThree.setOnClickListener {
                EventBus.getDefault().post(HnLiveEvent(2, HnLiveConstants.EventBus.SHOW_USER_DETAIL,list[2].user_id))
            }
        } else {
            groupThree.visibility = View.GONE
        }
    }

    companion object {
        /**
         * description 返回Fragment
         * @param type 标识Fragment类型
         * @param anchor_user_id 当前主播id
         * @param isAnchor 是否是主播
         */
        fun newInstance(type: String?, anchor_user_id: String?, isAnchor: Boolean): HnContributionFragment {
            val fragment = HnContributionFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("anchor_user_id", anchor_user_id)
            args.putBoolean("isAnchor", isAnchor)
            fragment.arguments = args
            return fragment
        }
    }
}
