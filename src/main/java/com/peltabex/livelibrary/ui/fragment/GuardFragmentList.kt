/*
 * Shows an anchor's guard list with pull-to-refresh and load-more paging. Each load first asks
 * HnGuardBiz.requestGuardNum for the guard count and stores it on the adapter. Only after that
 * succeeds does it request the fans page for mPage; the reply comes back through GuardFansObserver
 * into setData, which fills the header views and the list. mPage is shared state: refresh and
 * refreshData reset it to 1, load-more raises it, and both request chains lower it again on error.
 * initView must run before initData, and mAnchorBean comes from the arguments written by
 * newInstance.
 */
package com.peltabex.livelibrary.ui.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hn.library.base.BaseFragment
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.EventBusBean
import com.hn.library.global.NetConstant
import com.hn.library.http.NetObserver
import com.hn.library.image.ImageWrapper
import com.hn.library.model.CommonBean
import com.hn.library.model.HnLoginBean
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.user.UserManager
import com.hn.library.utils.RxHelper
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.adapter.GuardAdapter
import com.peltabex.livelibrary.biz.HnGuardBiz
import com.peltabex.livelibrary.model.GuardFansModel
import com.peltabex.livelibrary.model.GuardPowerModel
import com.peltabex.livelibrary.model.GuardWeekStar
import com.peltabex.livelibrary.model.HnStartLiveInfoModel
import com.peltabex.livelibrary.model.bean.GuardFans
import com.peltabex.livelibrary.util.HnLiveUIUtils
import com.peltabex.livelibrary.widget.dialog.PicPreviewDialog
import com.peltabex.livelibrary.widget.dialog.PowerDetailsDialog

import org.greenrobot.eventbus.EventBus

class GuardFragmentList : BaseFragment(), BaseRequestStateListener {

    /**
     * Page sent with the fans request; page 1 rebuilds the list from scratch, including the header
     * row.
     */
    var mPage = 1
    lateinit var mRecycleView: RecyclerView
    /**
     * Backing list given to the adapter: on page 1 it holds a week-star header at index 0 and then
     * the fans, and later pages append to it.
     */
    var items = ArrayList<GuardFans>()
    lateinit var guardAdapter: GuardAdapter
    lateinit var mHnGuardBiz: HnGuardBiz
    /**
     * Read once when the fragment is constructed; setData uses it for the name and avatar when
     * is_open is 1.
     */
    val mUser: HnLoginBean = UserManager.getInstance().user
    lateinit var tvStatusStr: TextView
    lateinit var tvOpenGuard: TextView
    lateinit var mPtrFragment: PtrClassicFrameLayout
    lateinit var tvNickName: TextView
    lateinit var ivAnchorHead: ImageView
    lateinit var mAnchorBean: HnStartLiveInfoModel.DBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The anchor comes only from the arguments set by newInstance; without arguments
        // mAnchorBean stays uninitialized, and its first use in initView throws.
        arguments?.apply {
            mAnchorBean = getSerializable("anchorBean") as HnStartLiveInfoModel.DBean
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_guard_list
    }

    companion object {
        fun newInstance(anchorBean: HnStartLiveInfoModel.DBean): GuardFragmentList {
            val args = Bundle()
            // The key "anchorBean" must match the one onCreate reads back.
            args.putSerializable("anchorBean", anchorBean)
            return GuardFragmentList().apply {
                arguments = args
            }
        }
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        mPtrFragment = mRootView.findViewById(R.id.ptrFragment)
        mRecycleView = mRootView.findViewById(R.id.recyclerView)
        tvOpenGuard = mRootView.findViewById(R.id.tvOpenGuard)
        ivAnchorHead = mRootView.findViewById(R.id.iv_anchor_head)
        tvStatusStr = mRootView.findViewById(R.id.tvStatusStr)
        tvNickName = mRootView.findViewById(R.id.tvNickName)
        mHnGuardBiz = HnGuardBiz(mActivity)
        mHnGuardBiz.setBaseRequestStateListener(this)
        // When the viewer is the anchor, the button gets a different background; setData also
        // changes its text and hides the name and avatar in that case.
        if (mAnchorBean.user_id == UserManager.getInstance().user.user_id) {
            tvOpenGuard.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_blue_round3))
        }
        ivAnchorHead.setOnClickListener {
            fragmentManager?.apply {
                // The preview always shows the anchor's avatar, even when setData has put the
                // user's own avatar in the view.
                PicPreviewDialog.newInstance(mAnchorBean.user_avatar).show(this, "")
            }
        }
        mRootView.findViewById<View>(R.id.ivFAQ).setOnClickListener {
            ARouter.getInstance().build("/app/HnWebActivity")
                .withString("title", "守护FAQ")
                .withString("type", "h5")
                .withString("url", NetConstant.BASE_Shop_H5 + "/transitory/guardianFAQ")
                .navigation()
        }
        tvOpenGuard.setOnClickListener {
            // Posts code 1 with tag SWITCH_GUARD_PAGE on the default EventBus; this class posts it
            // but does not subscribe to it.
            EventBus.getDefault().post(EventBusBean(1, "SWITCH_GUARD_PAGE", ""))
        }
        initAdapter()
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(mActivity)
        guardAdapter = GuardAdapter()
        guardAdapter.bindToRecyclerView(mRecycleView)
        guardAdapter.setOnItemChildClickListener { adapter, view, position ->
            fragmentManager?.apply {
                // position indexes items, so on page 1 position 0 is the week-star header, and its
                // user_id may be empty, which the next line skips.
                val uid = items.get(position).user_id
                if (uid.isNullOrEmpty()) return@setOnItemChildClickListener
                // The user's own profile opens without the extra; anyone else's profile gets from
                // = 2.
                if (uid == UserManager.getInstance().getUser().user_id) {
                    ARouter.getInstance().build("/app/HnUserHomeActivity").withString(
                        "uid",
                        uid
                    ).navigation()
                } else {
                    ARouter.getInstance().build("/app/HnUserHomeActivity").withString(
                        "uid",
                        uid
                    ).withInt("from", 2).navigation()
                }
            }
        }
        mRecycleView.adapter = guardAdapter
    }

    override fun initData() {
        // The first page loads with mPage = 1 before the refresh handler is attached.
        getItemList()
        mPtrFragment.setHeaderTranslate()
        mPtrFragment.setPtrHandler(object : PtrDefaultHandler2() {
            override fun onLoadMoreBegin(frame: PtrFrameLayout) {
                // Raised before the request; the doOnError steps in getItemList lower it again if
                // the load fails.
                mPage++
                getItemList()
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPage = 1
                getItemList()
            }
        })
    }

    fun getItemList() {
        // Falls back to the logged-in user's id when the anchor bean has no id.
        val userId = if (mAnchorBean.user_id.isNullOrEmpty()) {
            UserManager.getInstance().user.user_id
        } else {
            mAnchorBean.user_id
        }
        // The fans page is requested only inside the count request's success, so mGuardNum is set
        // on the adapter before the rows arrive.
        HnGuardBiz.requestGuardNum(userId)
            .compose(RxHelper.io_main())
            .doOnError {
                // A failed load-more steps the page back, so the next one asks for the same page.
                if (mPage > 1) mPage--
                refreshFinish()
            }
            .subscribe(object : NetObserver<CommonBean>() {
                override fun onSuccess(t: CommonBean?) {
                    guardAdapter.mGuardNum = t!!.d.num.toInt()
                    HnGuardBiz.requestGuardFans(mPage, userId)
                        .compose(RxHelper.io_main())
                        .doOnError { if (mPage > 1) mPage-- }
                        .doAfterTerminate { refreshFinish() }
                        .subscribe(GuardFansObserver(this@GuardFragmentList))
                }
            })
    }

    /**
     * Called by GuardFansObserver on the main thread through io_main, and only while the fragment
     * is added.
     */
    fun setData(t: GuardFansModel) {
        val d = t.d!!
        // Colours every occurrence of time inside status_text: status_text "ends in 3 days" with
        // time "3 days" becomes "ends in <font color='#1DB0FC'>3 days</font>", which Html.fromHtml
        // renders.
        if (!TextUtils.isEmpty(d.guard_status.time) && !TextUtils.isEmpty(d.guard_status.status_text)) {
            val sp = d.guard_status.status_text.replace(
                d.guard_status.time,
                "<font color='#1DB0FC'>" + d.guard_status.time + "</font>"
            )
            tvStatusStr.text = Html.fromHtml(sp)
        } else {
            tvStatusStr.text = if (d.guard_status.status_text == null) "" else d.guard_status.status_text
        }
        // When the anchor views their own list, the status text set above is overwritten with a
        // fixed line, and the name and avatar are hidden.
        if (mAnchorBean.user_id == UserManager.getInstance().user.user_id) {
            tvOpenGuard.text = "守护特权"
            tvNickName.visibility = View.GONE
            tvStatusStr.text = "用户开通/续费/升级守护，也有收益哦~"
            ivAnchorHead.visibility = View.GONE
        } else {
            // With is_open equal to 1, the button text, name and avatar switch to the logged-in
            // user; any other value shows the anchor's name and avatar.
            tvOpenGuard.text = if (d.guard_status.is_open == 1) "续费升级" else "开通守护"
            tvNickName.text =
                if (d.guard_status.is_open == 1) mUser.user_nickname else mAnchorBean.user_nickname
            ImageWrapper.setCircleImage(
                ivAnchorHead,
                if (d.guard_status.is_open == 1) mUser.user_avatar else mAnchorBean.user_avatar
            )
        }
        guardAdapter.nowTime = d.now_time
        // Only the first page clears the list and inserts the header row; later pages append after
        // the rows already there.
        if (mPage == 1) {
            items.clear()
            // The first row is the week star entry, shown as the list header
            val weekStar: GuardWeekStar? = d.guard_week_star
            val head = GuardFans()
            // With no week star, the header still takes row 0 with empty fields, so the click
            // positions keep matching the items.
            if (weekStar != null) {
                head.user_nickname = weekStar.user_nickname
                head.user_avatar = weekStar.user_avatar
                head.user_id = weekStar.user_id
            } else {
                head.user_nickname = ""
                head.user_avatar = ""
                head.user_id = ""
            }
            items.add(head)
            // Set after add on the same object, so the row in the list carries item_type -1, which
            // tells the adapter it is the header.
            head.item_type = -1
        }
        items.addAll(d.items)
        // The whole accumulated list is passed each time, so a later page still shows the earlier
        // rows.
        guardAdapter.setNewData(items)
        // Passes the current page and pagetotal to set the pull mode of the refresh layout.
        HnLiveUIUtils.setRefreshMode(mPtrFragment, mPage, d.pagetotal)
        refreshFinish()
    }

    /**
     * Public reload: resets to page 1 and starts the two-request chain again.
     */
    fun refreshData() {
        mPage = 1
        getItemList()
    }

    /**
     * Checks isAdded because request callbacks can end after the fragment is detached; an
     * exception from refreshComplete is only logged.
     */
    private fun refreshFinish() {
        try {
            if (isAdded) {
                mPtrFragment.refreshComplete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Only the getPowerAndCost reply is handled: each guard power becomes a PowerData of
        // title, logo and explanation, in reply order, shown in a PowerDetailsDialog.
        if (type == "/user/guardV2/getPowerAndCost") {
            val data = obj as GuardPowerModel
            var arr = ArrayList<PowerDetailsDialog.PowerData>()
            data.d.guard_power.forEach {
                arr.add(PowerDetailsDialog.PowerData(it.guard_power_title, it.guard_power_explain_logo, it.guard_power_explain))
            }
            PowerDetailsDialog.newInstance(0, arr).show(childFragmentManager, "")
        }
    }

    /**
     * Failures and progress from HnGuardBiz are ignored here; list loads handle errors in their
     * own Rx chains.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {

    }

    override fun requesting() {

    }
}
