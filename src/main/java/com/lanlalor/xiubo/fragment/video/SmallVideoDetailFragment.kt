/*
 * Shows a vertically paged list of short videos and plays one at a time in a single shared
 * LittleVideoView, which is moved into the container of whichever row is current. The starting
 * list, start index and origin tag come from the arguments. PagerLayoutManager callbacks drive
 * startPlay and stopPlay and request each page's detail through HomeVideoModel. LiveData observers
 * then write follow, like, vote, share and comment state into the views of the row at
 * mCurrentPosition, so that index is the state every observer and click handler shares. Row
 * actions wait until a detail response has filled mVideoDetail.
 */
package com.lanlalor.xiubo.fragment.video

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlalor.xiubo.HnApplication
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.activity.HnUserHomeActivity
import com.lanlalor.xiubo.activity.HnWebActivity
import com.lanlalor.xiubo.activity.VideoMySmallActivity
import com.lanlalor.xiubo.adapter.LittleVideoAdapter
import com.lanlalor.xiubo.dialog.HnInputTextMsgDialog
import com.lanlalor.xiubo.dialog.HnReportUserDialog
import com.lanlalor.xiubo.dialog.HnShareDialog
import com.lanlalor.xiubo.dialog.HnVideoCommDialog
import com.lanlalor.xiubo.model.HnVideoCommModel
import com.lanlalor.xiubo.model.HnVideoDetailModel
import com.lanlalor.xiubo.model.HnVideoModel
import com.lanlalor.xiubo.videocache.PreloadManager
import com.lanlalor.xiubo.videocache.ProxyVideoCacheManager
import com.lanlalor.xiubo.viewModel.HomeVideoModel
import com.lanlalor.xiubo.widget.LittleVideoView
import com.lanlalor.xiubo.widget.PagerLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.global.NetConstant
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.user.UserManager
import com.hn.library.utils.HnRefreshDirection
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.view.CommDialog
import com.reslibrarytwo.HnSkinTextView
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.peltabex.livelibrary.dialog.InputPwdFragment
import com.peltabex.livelibrary.model.event.PlayEvent
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifImageView
import java.io.Serializable

/**
 * Registers itself as the pager's page listener, the adapter's child-click listener and its
 * topic-click listener, so paging and row taps all arrive in this class.
 */
class SmallVideoDetailFragment : Fragment(), PagerLayoutManager.OnPageChangedListener,
    BaseQuickAdapter.OnItemChildClickListener, LittleVideoAdapter.TopicClick {
    /**
     * Assigned only in the comment-button branch of onItemChildClick; the videoComm observer uses
     * it to reload the first page of comments after one is posted.
     */
    lateinit var hnVideoCommDialog: HnVideoCommDialog
    /**
     * Set when a fetched page holds fewer than PRELOAD_NUMBER items; together with isLoadingData
     * it stops onPageSelected from advancing mPage.
     */
    private var isEnd = false
    private var isLoadMoreData = false
    private var isLoadingData = false
    /**
     * Adapter index of the row treated as playing; observers and click handlers look up views and
     * items at this index, not at the tapped position.
     */
    private var mCurrentPosition = 0

    lateinit var mInputTextMsgDialog: HnInputTextMsgDialog
    lateinit var mGsySmallVideoHelperBuilder: GSYVideoOptionBuilder

    private var mLastProductIndex = 0
    /**
     * Position whose playback onPageRelease last stopped, or -1 after onPageInitComplete; it lets
     * onPageSelected restart a row that is selected again after being released.
     */
    private var mLastStopPosition = 0

    lateinit var mLittleVideoAdapter: LittleVideoAdapter
    lateinit var mPagerLayoutManager: PagerLayoutManager
    /**
     * Filled only by the videoDetailData observer; handlers check isInitialized before reading it.
     */
    lateinit var mVideoDetail: HnVideoDetailModel.DBean
    /**
     * One player view reused for every row; startPlay detaches it from the old row and attaches it
     * to the new one.
     */
    var mVideoView: LittleVideoView? = null
    /**
     * Start index read from the arguments; each addNewData call moves mCurrentPosition back to it.
     */
    private var playPosition = 0
    /**
     * Set after a confirmed share so the next onResume restarts playback once.
     */
    private var rePlay = false
    private var mPage = 1
    /**
     * Serves both as the page-size threshold for isEnd and as the count passed with every preload
     * task.
     */
    private val PRELOAD_NUMBER = 10
    /**
     * User id of the comment being answered; it is set from the comment dialog and cleared once
     * the reply is sent.
     */
    private var mFUserId = ""
    private val isLoopPlay = true//单个视频循环播

    companion object {

        /**
         * The list must be a Serializable List of ItemsBean; onViewCreated reads it back under the
         * same three keys.
         */
        @JvmStatic
        fun newInstance(
            serializable: Serializable,
            position: Int,
            from: String
        ): SmallVideoDetailFragment {
            val fragment = SmallVideoDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("serializable", serializable)
            bundle.putInt("position", position)
            bundle.putString("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Backing list handed to LittleVideoAdapter; rows are added through addNewData.
     */
    private val mVideoList: MutableList<HnVideoModel.DBean.ItemsBean> =
        mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation because it only needs a context; it builds the player view and
        // option builder that startPlay uses.
        initVideo()
        mInputTextMsgDialog = HnInputTextMsgDialog(activity, R.style.InputDialog)
        // A reply targets mFUserId and then clears it, while a plain comment sends an empty
        // target. The dialog is only shown from the comment button, which already requires a
        // loaded mVideoDetail.
        mInputTextMsgDialog.setmOnTextSendListener { msg, isReply ->
            if (!TextUtils.isEmpty(mVideoDetail.video_id)) {
                if (isReply) {
                    videoModel.commVideo(mVideoDetail.video_id, mFUserId, msg)
                    mFUserId = ""
                } else {
                    videoModel.commVideo(mVideoDetail.video_id, "", msg)
                }
            }
        }
        return inflater.inflate(R.layout.fragment_video_detail2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().post(PlayEvent());
        mPagerLayoutManager = PagerLayoutManager(requireContext())
        mPagerLayoutManager.setOnPageChangedListener(this)
        mLittleVideoAdapter = LittleVideoAdapter(mVideoList)
        view.findViewById<RecyclerView>(R.id.mRvLittleVideo).layoutManager = mPagerLayoutManager
        view.findViewById<RecyclerView>(R.id.mRvLittleVideo).adapter = mLittleVideoAdapter

        mLittleVideoAdapter.onItemChildClickListener = this
        mLittleVideoAdapter.setOnTopicClick(this)
        // Both reads assert non-null, so a fragment created without the newInstance arguments
        // fails here.
        mFrom = arguments?.getString("from")!!
        mLittleVideoAdapter.setFrom(mFrom)
        playPosition = arguments?.getInt("position")!!
        // A missing entry throws with an explicit message; the cast checks only that the value is
        // a List, so element types are checked only when items are read.
        val serializable =
            arguments?.getSerializable("serializable") ?: throw NullPointerException(
                "null cannot be cast to non-null type kotlin.collections.List<com.lanlalor.xiubo.model.HnVideoModel.DBean.ItemsBean>"
            )
        val videoList: List<HnVideoModel.DBean.ItemsBean> =
            serializable as (List<HnVideoModel.DBean.ItemsBean>)
        addNewData(videoList)

        // Example: a first page with 0 items shows the EMPTY state; 7 items sets isEnd to true and
        // 10 items leaves it false. Items are appended either way.
        videoModel.videoListData.observe(viewLifecycleOwner
        ) { bean: HnVideoModel.DBean ->
            view.findViewById<HnLoadingLayout>(R.id.mLoading).setStatus(HnLoadingLayout.SUCCESS)
            if (mPage == 1 && bean.items.size <= 0) {
                view.findViewById<HnLoadingLayout>(R.id.mLoading).setStatus(HnLoadingLayout.EMPTY)
            }
            view.findViewById<PtrClassicFrameLayout>(R.id.mRefresh).refreshComplete()
            isEnd = bean.items.size < PRELOAD_NUMBER
            isLoadingData = false

            addNewData(bean.items)
        }
        // Drops a response whose video_id differs from the id of the current row, such as one for
        // a page already swiped past. Ids are compared as text. With no row at mCurrentPosition,
        // the response is accepted.
        videoModel.videoDetailData.observe(
            viewLifecycleOwner
        ) { bean: HnVideoDetailModel.DBean ->
            val current =
                mLittleVideoAdapter.data.getOrNull(mCurrentPosition)
            if (current != null && current.id.toString() != bean.video_id.toString()) {
                return@observe
            }
            // Must be assigned before the setters below, because setFocusState, setZanState and
            // setIsLive all read mVideoDetail.
            mVideoDetail = bean
            // Each cast expects the current row to be laid out, since getViewByPosition finds
            // views only for attached rows.
            val mIvShare =
                mLittleVideoAdapter.getViewByPosition(
                    view.findViewById<RecyclerView>(R.id.mRvLittleVideo),
                    mCurrentPosition,
                    R.id.mIvShare
                ) as TextView
            val ivFouse =
                mLittleVideoAdapter.getViewByPosition(
                    view.findViewById<RecyclerView>(R.id.mRvLittleVideo),
                    mCurrentPosition,
                    R.id.ivFouse
                ) as AppCompatImageButton
            val mIvZan =
                mLittleVideoAdapter.getViewByPosition(
                    view.findViewById<RecyclerView>(R.id.mRvLittleVideo),
                    mCurrentPosition,
                    R.id.mIvZan
                ) as HnSkinTextView
            val mImgLiveState =
                mLittleVideoAdapter.getViewByPosition(
                    view.findViewById<RecyclerView>(R.id.mRvLittleVideo),
                    mCurrentPosition,
                    R.id.img_live_state
                ) as GifImageView
            mIvShare.text = bean.share_num
            setFocusState(ivFouse)
            setZanState(mIvZan)
            setIsLive(mImgLiveState)
        }

        // The count is bumped locally instead of being read from the response; for example, 5
        // becomes 6 on the current item and its label.
        videoModel.videoVoteData.observe(viewLifecycleOwner
        ) { msg: String? ->
            val mTvVote =
                mLittleVideoAdapter.getViewByPosition(
                    view.findViewById<RecyclerView>(R.id.mRvLittleVideo),
                    mCurrentPosition,
                    R.id.mTvVote
                ) as TextView
            val item =
                mLittleVideoAdapter.getItem(mCurrentPosition) as HnVideoModel.DBean.ItemsBean
            item.vote_num = item.vote_num + 1
            mTvVote.text = item.vote_num.toString()
        }
        // reply_num is kept as a string, so it is parsed, incremented and stored back, for example
        // "12" becomes "13", before the open comment dialog reloads page 1.
        videoModel.videoComm.observe(viewLifecycleOwner
        ) { bean: HnVideoCommModel.DBean ->
            val mIvComm =
                mLittleVideoAdapter.getViewByPosition(
                    view.findViewById<RecyclerView>(R.id.mRvLittleVideo),
                    mCurrentPosition, R.id.mIvComm
                ) as TextView
            val item =
                mLittleVideoAdapter.getItem(mCurrentPosition)
            if (item != null) {
                item.reply_num = (item.reply_num.toInt() + 1).toString()
            }
            mIvComm.text = item?.reply_num
            hnVideoCommDialog.getCommData(1, HnRefreshDirection.TOP)
        }
        // Deleting a video closes the host activity.
        videoModel.videoDel.observe(viewLifecycleOwner) { msg: String? ->
            activity?.finish()
        }
        // Clearing isLoadingData lets a later selection of the last row advance the page again.
        videoModel.videoErrorData.observe(viewLifecycleOwner) { msg: String? ->
            view.findViewById<PtrClassicFrameLayout>(R.id.mRefresh).refreshComplete()
            isLoadingData = false
            HnToastUtils.showCenterToast(msg)
        }
        // Reload resets paging to the first page and empties the adapter's list.
        view.findViewById<HnLoadingLayout>(R.id.mLoading).setOnReloadListener {
            mPage = 1
            mLittleVideoAdapter.data.clear()
        }
        view.findViewById<PtrClassicFrameLayout>(R.id.mRefresh).ptrHandler = object :
            PtrDefaultHandler2() {
            // Pull-down ends the spinner at once and resets paging to page 1.
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                view.findViewById<PtrClassicFrameLayout>(R.id.mRefresh)
                    .refreshComplete()
                mPage = 1
            }

            // Pull-up advances the page counter, ends the spinner and jumps back to the first row.
            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
                ++mPage
                view.findViewById<PtrClassicFrameLayout>(R.id.mRefresh)
                    .refreshComplete()
                mCurrentPosition = 0
                mPagerLayoutManager.scrollToPositionWithOffset(mCurrentPosition, 0)
                mPagerLayoutManager.setStackFromEnd(true)
            }
        }
    }

    /**
     * Preload tasks are queued on a new background thread, while the adapter update and scroll
     * stay on the calling thread. Because mCurrentPosition is reset to playPosition on every call,
     * appending a later page also scrolls back to the start index.
     */
    private fun addNewData(videoList: List<HnVideoModel.DBean.ItemsBean>) {
        Thread {
            for (bean in videoList) {
                PreloadManager.getInstance(HnApplication.getContext()).addPreloadTask(
                    bean.play_url, PRELOAD_NUMBER
                )
            }
        }.start()
        mLittleVideoAdapter.addData(videoList)
        mCurrentPosition = playPosition
        mPagerLayoutManager.scrollToPositionWithOffset(mCurrentPosition, 0)
        mPagerLayoutManager.setStackFromEnd(true)
    }

    /**
     * Built lazily with its plain constructor, so its observers are first attached in
     * onViewCreated.
     */
    private val videoModel: HomeVideoModel by lazy {
        HomeVideoModel()
    }

    /**
     * Hides the follow button when the video's owner is the logged-in user; the icon reflects
     * isIs_follow.
     */
    fun setFocusState(ivFocus: AppCompatImageButton) {
        val userId = UserManager.getInstance().user.user_id
        if (userId == mVideoDetail.user_id) {
            ivFocus.visibility = View.GONE
        }
        if (mVideoDetail.isIs_follow) {
            ivFocus.setImageResource(R.mipmap.video_btn_attention_highlight)
        } else {
            ivFocus.setImageResource(R.mipmap.video_btn_attention_nor)
        }
    }

    //直播中处理
    private fun setIsLive(mImgLiveState: GifImageView) {
        // Only the value "Y" shows the live badge. The click listener is attached whatever the
        // visibility.
        if ("Y" == mVideoDetail.anchor_is_live) {
            mImgLiveState.setVisibility(View.VISIBLE)
        } else {
            mImgLiveState.setVisibility(View.GONE)
        }
        mImgLiveState.setOnClickListener {
            // When anchor_live_pay is "2", the room is joined only after InputPwdFragment returns
            // a password; otherwise it is joined with an empty password.
            if ("2" == mVideoDetail.anchor_live_pay) {
                InputPwdFragment.newInstance(object : InputPwdFragment.OnConfirmClick {
                    override fun setOnConfirmClick(pwd: String) {
                        HnLiveSwitchDataUitl.joinRoom(
                            activity,
                            "",
                            mVideoDetail.anchor_live_pay,
                            mVideoDetail.user_id,
                            "",
                            pwd
                        )
                    }
                }).show(childFragmentManager, null);
            } else {
                HnLiveSwitchDataUitl.joinRoom(
                    activity,
                    "",
                    mVideoDetail.anchor_live_pay,
                    mVideoDetail.user_id,
                    "",
                    ""
                );
            }
        }
    }

    private fun setZanState(mIvZan: HnSkinTextView) {
        // The like icon follows isIs_like from the latest detail.
        if (mVideoDetail.isIs_like) {
            mIvZan.setTopDrawable(R.mipmap.video_btn_like_highlight)
        } else {
            mIvZan.setTopDrawable(R.mipmap.video_btn_like_nor)
        }
    }

    /**
     * Configures playback once: looping per isLoopPlay, caching while playing, touch gestures off,
     * and callbacks tied to mCurrentPosition.
     */
    private fun initVideo() {
        mVideoView = LittleVideoView(requireContext())
        GSYVideoType.setShowType(0)
        IjkPlayerManager.setLogLevel(8)
        mGsySmallVideoHelperBuilder = GSYVideoOptionBuilder()
        mGsySmallVideoHelperBuilder.setLooping(isLoopPlay).setCacheWithPlay(true)
            .setIsTouchWiget(false).setVideoAllCallBack(object : GSYSampleCallBack() {
                // The row's thumbnail is hidden 200 ms after the player is prepared, so the cover
                // stays over the player until playback has started; the holder cast expects the
                // current row to be attached.
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    val holder =
                        requireView().findViewById<RecyclerView>(R.id.mRvLittleVideo).findViewHolderForLayoutPosition(
                            mCurrentPosition
                        ) as BaseViewHolder

                    Handler().postDelayed({
                        val view = holder.getView<ImageView?>(R.id.iv_thumb_item)
                        if (view != null) {
                            view.visibility = View.INVISIBLE
                        }
                    }, 200)
                }

                // Auto-advance to the next row runs only when isLoopPlay is false, and only if a
                // next row exists.
                override fun onAutoComplete(url: String, vararg objects: Any) {
                    super.onAutoComplete(url, *objects)
                    if (!isLoopPlay) {
                        if (mCurrentPosition + 1 < mLittleVideoAdapter.itemCount) {
                            requireView().findViewById<RecyclerView>(R.id.mRvLittleVideo)
                                .smoothScrollToPosition(mCurrentPosition + 1)
                        }
                    }
                }
            })
    }

    /**
     * On the first layout, the first visible row becomes current when there is one; its detail is
     * requested and it starts playing. mLastStopPosition becomes -1, meaning nothing is stopped.
     */
    override fun onPageInitComplete() {
        val curPosition = mPagerLayoutManager.findFirstVisibleItemPosition()
        if (curPosition != RecyclerView.NO_POSITION) {
            mCurrentPosition = curPosition
        }
        val id =
            mLittleVideoAdapter.data.get(mCurrentPosition).id
        videoModel.httpVideoDetail(id)
        startPlay(mCurrentPosition)
        mLastStopPosition = -1
    }

    /**
     * Acts only when the released row is the playing one: it records the row, releases the player
     * and makes the thumbnail visible again, so a returning row shows its cover until onPrepared
     * hides it.
     */
    override fun onPageRelease(position: Int, isNext: Boolean) {
        if (mCurrentPosition == position) {
            mLastStopPosition = position
            stopPlay()
            val holder =
                requireView().findViewById<RecyclerView>(R.id.mRvLittleVideo)
                    .findViewHolderForLayoutPosition(
                        mCurrentPosition
                    ) as BaseViewHolder?
            if (holder != null) {
                val thuMbView = holder.getView<ImageView?>(R.id.iv_thumb_item)
                if (thuMbView != null) {
                    thuMbView.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Example: with mCurrentPosition 3 and mLastStopPosition -1, selecting 3 returns early; after
     * row 3 was released, mLastStopPosition is 3 and the row is fetched and played again.
     */
    override fun onPageSelected(position: Int, isLast: Boolean) {
        if (mCurrentPosition == position && mLastStopPosition != position) {
            return
        }
        val id =
            mLittleVideoAdapter.data.get(position).id
        videoModel.httpVideoDetail(id)
        // Selecting the last row advances mPage only while no load is running and isEnd is false.
        if (mLittleVideoAdapter.data.size - 1 == position && !isLoadingData && !isEnd) {
            mPage++
        }
        startPlay(position)
        mCurrentPosition = position
    }

    /**
     * Out-of-range indexes are ignored. If the row has no holder yet, the player is still detached
     * from its old parent but is not attached anywhere.
     */
    private fun startPlay(index: Int) {
        if (index < 0 || index >= mLittleVideoAdapter.data.size) {
            return
        }
        val holder =
            requireView().findViewById<RecyclerView>(R.id.mRvLittleVideo).findViewHolderForLayoutPosition(
                index
            ) as BaseViewHolder?
        val parent = mVideoView?.parent
        if (parent is FrameLayout) {
            parent.removeView(mVideoView)
        }
        if (holder != null) {
            val frameLayout = holder.getView<FrameLayout>(R.id.fl_content_item)
            // Inserted at child index 0, so the player sits below the row's other children,
            // including its thumbnail.
            frameLayout.addView(mVideoView, 0)
            val proxy = ProxyVideoCacheManager.getProxy(
                HnApplication.getContext()
            )
            // Plays the caching proxy's URL for the row's play_url instead of the raw address.
            val proxyUrl =
                proxy.getProxyUrl(mLittleVideoAdapter.data.get(index).play_url)
            mGsySmallVideoHelperBuilder.setUrl(proxyUrl).build(mVideoView)
            mVideoView?.startPlayLogic()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a player that is actually playing.
        if (mVideoView != null) {
            if (mVideoView!!.isInPlayingState) {
                mVideoView!!.onVideoPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mVideoView != null) {
            // An "h5" origin restarts playback on every resume, and rePlay restarts it once after
            // a share. Then a paused player resumes, and any other stopped state starts again.
            if ("h5" == mFrom) {
                mVideoView!!.startPlayLogic()
            }
            if (rePlay) {
                mVideoView!!.startPlayLogic()
                rePlay = false
            }
            if (mVideoView!!.isShowPauseCover || !mVideoView!!.isInPlayingState) {
                if (mVideoView!!.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                    mVideoView!!.onVideoResume()
                } else {
                    mVideoView!!.startPlayLogic()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and detaches it from its row.
        stopPlay()
    }

    private fun stopPlay() {
        // Releasing before detaching leaves the view parentless, so the next startPlay can attach
        // it to a new row.
        mVideoView?.release()
        val parent = mVideoView?.parent
        if (parent is FrameLayout) {
            parent.removeView(mVideoView)
        }
    }

    /**
     * Origin tag from the arguments; "mine" turns the more button into delete, and "h5" forces a
     * restart on resume.
     */
    private var mFrom = ""
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // every action below needs the loaded video detail
        if (!::mVideoDetail.isInitialized) {
            return
        }
        when (view.id) {
            // Toggles follow based on the detail's isIs_follow; the view model gets the button so
            // it can update it.
            R.id.ivFouse -> {
                val ivFouse =
                    mLittleVideoAdapter.getViewByPosition(
                        requireView().findViewById<RecyclerView>(R.id.mRvLittleVideo),
                        mCurrentPosition,
                        R.id.ivFouse
                    ) as AppCompatImageButton
                if (mVideoDetail.isIs_follow) {
                    videoModel.cancelFocus(mVideoDetail, ivFouse)
                } else {
                    videoModel.addFocus(mVideoDetail, ivFouse)
                }
            }
            R.id.mIvComm -> {
                hnVideoCommDialog =
                    HnVideoCommDialog.newInstance(mVideoDetail.video_id, mVideoDetail.reply_num)
                // A null item opens the input for a new comment; an item stores its user id in
                // mFUserId and sets the hint to reply mode.
                hnVideoCommDialog.setClickListen { s, item ->
                    if (item == null) {
                        mInputTextMsgDialog.setHintText(
                            getString(R.string.input_comm_content), false
                        )
                    } else {
                        mFUserId = item.user_id
                        mInputTextMsgDialog.setHintText(
                            "回复  " + item.user_nickname,
                            true
                        )
                    }
                    showInputMsgDialog()
                }
                hnVideoCommDialog.show(requireActivity().supportFragmentManager, "comm")
            }
            R.id.mIvImg -> {
                // An empty owner id shows a toast. Navigation is skipped when either user-home
                // screen reports isUserView as set.
                if (TextUtils.isEmpty(mVideoDetail.user_id)) {
                    HnToastUtils.showToastShort("用户不存在")
                    return
                }
                if (HnUserHomeActivity.isUserView) {
                    return
                }
                if (VideoMySmallActivity.isUserView) {
                    return
                }
                HnUserHomeActivity.luncher(activity, mVideoDetail.user_id, false, true)
            }
            com.luskk.jskg.R.id.mIvMore -> {
                // Own videos ("mine") ask for confirmation and then delete; any other origin opens
                // the report dialog.
                if ("mine" == mFrom) {
                    CommDialog.Builder(activity).setContent("您确定要删除当前视频？")
                        .setClickListen(object : CommDialog.TwoSelDialog {
                            override fun leftClick() {
                            }

                            override fun rightClick() {
                                videoModel.deleteVideo(mVideoDetail.video_id)
                            }

                        }).build().show()
                } else {
                    HnReportUserDialog.getInstance()
                        .setOnDialogCLickListener { content ->
                            videoModel.report(
                                mVideoDetail.user_id,
                                content
                            )
                        }.show(childFragmentManager, "report")
                }
            }
            R.id.mIvShare -> {
                var playUrl: String = ""
                val item =
                    mLittleVideoAdapter.getItem(mCurrentPosition)
                // Prefers the row's play_url and falls back to the detail's share_url; when both
                // are empty the link stays an empty string.
                if (!TextUtils.isEmpty(item?.play_url)) {
                    playUrl = item!!.play_url
                } else if (!TextUtils.isEmpty(mVideoDetail.share_url)) {
                    playUrl = mVideoDetail.share_url
                }

                val dialog = HnShareDialog.newInstance(
                    HnUiUtils.getString(R.string.here_have_a_small_video_have_open),
                    NetConstant.setImageUrl(item?.cover),
                    playUrl, HnUiUtils.getString(R.string.is_heris_here_most_voluptuous_little_video), false
                )
                dialog.show(childFragmentManager, null)
                dialog.listener = object : HnShareDialog.onShareDialogListener {
                    // Sets rePlay because sharing can leave the fragment, and onResume uses the
                    // flag to restart playback.
                    override fun sureClick() {
                        rePlay = true
                        val mIvShare =
                            mLittleVideoAdapter.getViewByPosition(
                                requireView().findViewById<RecyclerView>(R.id.mRvLittleVideo),
                                mCurrentPosition,
                                R.id.mIvShare
                            ) as TextView
                        videoModel.share(mVideoDetail, mIvShare)
                    }

                    override fun onTipClick() {}
                }
            }
            R.id.mIvZan -> {
                val mIvZan =
                    mLittleVideoAdapter.getViewByPosition(
                        requireView().findViewById<RecyclerView>(R.id.mRvLittleVideo),
                        mCurrentPosition,
                        R.id.mIvZan
                    ) as HnSkinTextView
                // The view model gets the like view so it can update it after the request.
                videoModel.addZan(mVideoDetail, mIvZan)
            }
            R.id.mTvVote -> {
                // Vote requests carry only the video id; the videoVoteData observer updates the
                // count.
                videoModel.toVote(mVideoDetail.video_id)
            }
            else -> {
            }
        }
    }

    /**
     * Stretches the input dialog to the full display width and shows the keyboard, resizing the
     * window so the input stays above it.
     */
    private fun showInputMsgDialog() {
        val windowManager = requireActivity().windowManager
        val display = windowManager.getDefaultDisplay()
        val lp =
            mInputTextMsgDialog.window!!.attributes
        lp.width = display.width
        mInputTextMsgDialog.window!!.attributes = lp
        mInputTextMsgDialog.setCancelable(true)
        mInputTextMsgDialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        mInputTextMsgDialog.show()
    }


    override fun onTopicClick(topic: String) {
        if (!::mVideoDetail.isInitialized) {
            return
        }
        val userId = mVideoDetail.user_id
        // The topic is URL-encoded, and the owner's user id plus isApp=1 are added as query
        // parameters to the H5 topic page.
        val finalurl =
            NetConstant.BASE_H5 + "/topic/#/?user_id=" + userId + "&topic=" + android.net.Uri.encode(topic) + "&isApp=1"
        val intent = Intent(activity, HnWebActivity::class.java)
        intent.putExtra("url", finalurl)
        intent.putExtra("title", topic)
        startActivity(intent)
    }
}
