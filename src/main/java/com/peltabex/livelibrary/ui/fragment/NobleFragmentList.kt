/*
 * The fragment shows a paged, pull-to-refresh list of noble members for one anchor, plus a status
 * line and an open/renew button. newInstance puts the anchor bean in the arguments, and onCreate
 * reads it back. initView binds the views, hooks clicks to web and profile screens through
 * ARouter, and then calls initAdapter. Refresh gestures and refreshData set mPage and call
 * initData, which loads the page for the anchor's id, or the current user's id when that is empty.
 * setData then fills the status text, sets the button label and head visibility, and replaces the
 * adapter rows.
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
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.user.UserManager
import com.hn.library.utils.RxHelper
import com.tencent.qcloud.ugckit.utils.ToastUtil
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.adapter.NobleAdapter
import com.peltabex.livelibrary.biz.HnGuardBiz
import com.peltabex.livelibrary.model.HnStartLiveInfoModel
import com.peltabex.livelibrary.model.OpenGuardModel
import com.peltabex.livelibrary.model.bean.NobleListModel
import com.peltabex.livelibrary.model.bean.NobleModel
import com.peltabex.livelibrary.util.HnLiveUIUtils
import com.peltabex.livelibrary.widget.dialog.PicPreviewDialog

import org.greenrobot.eventbus.EventBus

/**
 * 贵族列表
 */
class NobleFragmentList : BaseFragment(), BaseRequestStateListener {

    private lateinit var mPtrFragment: PtrClassicFrameLayout
    private lateinit var mNobleAdapter: NobleAdapter
    private lateinit var mRecycleView: RecyclerView
    /**
     * Page number sent with each request. A refresh resets it to 1, and each load-more adds one
     * before requesting.
     */
    private var mPage = 1
    private lateinit var mHnGuardBiz: HnGuardBiz
    /**
     * The adapter receives this same list object, so item-click positions index into whatever
     * setData loaded last.
     */
    private var items = ArrayList<NobleListModel>()
    /**
     * Read once when the fragment is built. The button click and setData ask UserManager again, so
     * they see the user at that moment.
     */
    private val mUser = UserManager.getInstance().user
    private lateinit var tvOpenGuard: TextView
    private lateinit var ivAnchorHead: ImageView
    /**
     * Set only from the "anchorBean" argument. initView, initData and setData all read it, and a
     * lateinit read before assignment throws.
     */
    private lateinit var mAnchorBean: HnStartLiveInfoModel.DBean
    private lateinit var tvStatusStr: TextView
    private lateinit var tvNickName: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The cast is non-null, so a missing key (null entry) throws here instead of leaving
            // the bean unset.
            mAnchorBean = bundle.getSerializable("anchorBean") as HnStartLiveInfoModel.DBean
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_noble_list
    }


    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {

        mPtrFragment = mRootView.findViewById(R.id.ptrFragment) as PtrClassicFrameLayout
        mRecycleView = mRootView.findViewById(R.id.recyclerView) as RecyclerView
        tvOpenGuard = mRootView.findViewById(R.id.tvOpenGuard)
        ivAnchorHead = mRootView.findViewById(R.id.iv_anchor_head)
        tvStatusStr = mRootView.findViewById(R.id.tvStatusStr)
        tvNickName = mRootView.findViewById(R.id.tvNickName)

        tvNickName.text = mUser.user_nickname

        mHnGuardBiz = HnGuardBiz(mActivity)
        mHnGuardBiz.setBaseRequestStateListener(this)

        // When the viewer is the anchor, the head and nickname stay hidden; for other viewers
        // setData shows or hides them from is_open.
        if (mAnchorBean.user_id == mUser.user_id) {
            ivAnchorHead.visibility = View.GONE
            tvNickName.visibility = View.GONE
        }

        ivAnchorHead.setOnClickListener {
            // The preview uses the avatar from the arguments bean, while setData loads the round
            // image from noble_status.user_avatar.
            fragmentManager?.let { it1 -> PicPreviewDialog.newInstance(mAnchorBean.user_avatar).show(it1, "") }
        }

        mRootView.findViewById<View>(R.id.ivFAQ).setOnClickListener {
            ARouter.getInstance().build("/app/HnWebActivity")
                    .withString("title", "守护FAQ")
                    .withString("type", "h5")
                    .withString("url", NetConstant.BASE_Shop_H5 + "/transitory/guardianFAQ")
                    .navigation()
        }
        tvOpenGuard.setOnClickListener {
            val url: String
            // The anchor viewing their own list gets an anchorID query parameter, e.g.
            // "...aristocraticPrivilege1?anchorID=42&safeHeight=0". Other viewers get only
            // safeHeight=0.
            if (mAnchorBean.user_id == UserManager.getInstance().user.user_id) {
                url = NetConstant.BASE_Shop_H5 + "/transitory/aristocraticPrivilege1?anchorID=${mAnchorBean.user_id}&safeHeight=0"
            } else {
                url = NetConstant.BASE_Shop_H5 + "/transitory/aristocraticPrivilege1?safeHeight=0"
            }
            val postcard = ARouter.getInstance().build("/app/HnWebActivity")
                    .withString("title", "贵族特权")
                    .withString("url", url)
            postcard.withSerializable("bean", mAnchorBean)
            postcard.navigation()
            // After navigation, code 0 and the text "Close" are posted on the default EventBus for
            // any subscriber to act on.
            EventBus.getDefault().post(EventBusBean(0, "Close", ""))
        }
        initAdapter()
    }

    private fun initAdapter() {

        mPtrFragment.setHeaderTranslate()
        mPtrFragment.setPtrHandler(object : PtrDefaultHandler2() {
            override fun onLoadMoreBegin(frame: PtrFrameLayout) {
                // Load-more goes from page 1 to 2, and so on. setData then replaces the rows
                // instead of appending them.
                mPage += 1
                initData()
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPage = 1
                initData()
            }
        })
        mRecycleView.layoutManager = LinearLayoutManager(mActivity)
        mNobleAdapter = NobleAdapter()
        mNobleAdapter.bindToRecyclerView(mRecycleView)
        mNobleAdapter.setEmptyView(R.layout.empty_data_layout)
        // The empty view is forced into the EMPTY state with its own image and text, so it shows
        // until rows arrive.
        val emptyView = mNobleAdapter.emptyView
        val mCurrLoadingLayout = emptyView.findViewById<HnLoadingLayout>(R.id.mLoading)
        mCurrLoadingLayout.setEmptyImage(R.mipmap.icon_guard_empty)
                .setEmptyText("空空如也，暂无相关数据")
        mCurrLoadingLayout.setStatus(HnLoadingLayout.EMPTY)
        mNobleAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (fragmentManager != null) {
                // Rows with a null or empty user_id do nothing on click.
                val userId = items[position].user_id
                if (userId.isNullOrEmpty()) {
                    return@setOnItemChildClickListener
                }
                // The viewer's own profile opens without the "from" extra; any other user's opens
                // with from = 2.
                if (userId == UserManager.getInstance().user.user_id) {
                    ARouter.getInstance().build("/app/HnUserHomeActivity")
                            .withString("uid", userId)
                            .navigation()
                } else {
                    ARouter.getInstance().build("/app/HnUserHomeActivity")
                            .withString("uid", userId)
                            .withInt("from", 2)
                            .navigation()
                }
            }
        }
        mRecycleView.adapter = mNobleAdapter

    }

    override fun initData() {
        var uid = mAnchorBean.user_id
        // Example: if the anchor bean has user_id "" or null, the current user's id is requested.
        // Otherwise the anchor's id is used, and the else branch reassigns that same value.
        if (uid.isNullOrEmpty()) { // 主播id为空,自己的贵族列表
            uid = mUser.user_id
        } else { // 主播的贵族列表
            uid = mAnchorBean.user_id
        }
        // doAfterTerminate runs on success and on error, so the refresh indicator is closed even
        // when the request fails.
        HnGuardBiz.requestNobleList(mPage, uid).compose(RxHelper.io_main()).doAfterTerminate { refreshFinish() }.subscribe(object : NetObserver<NobleModel>() {
            override fun onSuccess(t: NobleModel?) {
                // Skips the view updates when the response arrives after the fragment has been
                // detached.
                if (!isAdded) return
                t?.let { setData(it) }
            }
        })
    }

    private fun setData(t: NobleModel) {
        // Both d here and list below are force-unwrapped, so a response missing either throws
        // inside onSuccess.
        val mData = t.d!!
        val str = mData.noble_status.time
        // When time and status_text are both non-empty, every occurrence of time is wrapped in a
        // colored font tag. For example, "valid 30 days" with time "30" becomes "valid <font
        // color='#1DB0FC'>30</font> days". Otherwise the plain text is shown.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(mData.noble_status.status_text)) {
            tvStatusStr.text = mData.noble_status.status_text
        } else {
            val htmlStr = mData.noble_status.status_text.replace(str,
                    "<font color='#1DB0FC'>" + str + "</font>")
            tvStatusStr.text = Html.fromHtml(htmlStr)
        }

        if (mAnchorBean.user_id == UserManager.getInstance().user.user_id) {
            // 主播查看自己的贵族列表
            tvOpenGuard.text = "贵族特权"
            // For the anchor, this fixed message overwrites the status text set just above.
            tvStatusStr.text = "用户开通/续费/升级贵族，你也有收益哦~"
        } else {
            // 已开通贵族显示续费升级, 否则显示开通贵族
            if (mData.noble_status.is_open == 1) {
                tvOpenGuard.text = "续费升级"
                ivAnchorHead.visibility = View.VISIBLE
                tvNickName.visibility = View.VISIBLE
            } else {
                tvOpenGuard.text = "开通贵族"
                ivAnchorHead.visibility = View.GONE
                tvNickName.visibility = View.GONE
            }

        }

        ImageWrapper.setCircleImage(ivAnchorHead, mData.noble_status.user_avatar)
        // The list is cleared before the new page is added, so each response fully replaces the
        // displayed rows.
        items.clear()
        items.addAll(mData.list!!)
        mNobleAdapter.setNewData(items)

        HnLiveUIUtils.setRefreshMode(mPtrFragment, mPage, 1)
        // The refresh indicator is also closed by doAfterTerminate, so it is ended twice on
        // success.
        refreshFinish()
    }

    fun refreshData() {
        mPage = 1
        initData()
    }

    private fun refreshFinish() {
        // Exceptions from ending the refresh are printed and swallowed, so they never crash the
        // callback.
        try {
            if (isAdded) {
                mPtrFragment.refreshComplete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun requesting() {}

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Only the buyNoble response is handled. It stores the returned coin balance and toasts
        // the server message. The cast assumes that type always carries an OpenGuardModel.
        if (type == "/user/Noble/buyNoble") {
            val model = obj as OpenGuardModel
            UserManager.getInstance().setCoin(model.d.user.user_coin)
            ToastUtil.toastShortMessage(model.d.msg)
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {}

    companion object {
        /**
         * Stores the bean under "anchorBean", the key onCreate reads back.
         */
        fun newInstance(anchorBean: HnStartLiveInfoModel.DBean): NobleFragmentList {
            val bundle = Bundle()
            bundle.putSerializable("anchorBean", anchorBean)
            val fragment = NobleFragmentList()
            fragment.arguments = bundle
            return fragment
        }
    }
}
