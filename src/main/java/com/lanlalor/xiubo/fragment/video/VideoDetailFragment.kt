/*
 * A fragment that shows a server-paged list of short videos, one full screen per page, and plays
 * only the visible item through one shared player view. Refresh, load-more, reload and lazyInit
 * all call httpNewData. The HomeVideoModel LiveData observers then append items, start preloading,
 * and update the current page's share, follow, like, live-badge, comment and vote views.
 * PagerLayoutManager callbacks drive playback: init and select fetch the detail and attach the
 * player to the page, and release stops and detaches it. mCurrentPosition, mPage, the loading
 * flags and mVideoDetail are shared by these paths, and mVideoDetail is only set once a detail
 * response arrives.
 */
package com.lanlalor.xiubo.fragment.video

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

import com.lanlalor.xiubo.HnApplication
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.activity.HnUserHomeActivity
import com.lanlalor.xiubo.activity.HnWebActivity
import com.lanlalor.xiubo.adapter.LittleVideoAdapter
import com.lanlalor.xiubo.dialog.HnInputTextMsgDialog
import com.lanlalor.xiubo.dialog.HnReportUserDialog
import com.lanlalor.xiubo.dialog.HnShareDialog
import com.lanlalor.xiubo.dialog.HnVideoCommDialog
import com.lanlalor.xiubo.model.HnVideoCommModel.DBean.ItemsBean as CommsBean
import com.lanlalor.xiubo.model.HnVideoDetailModel.DBean
import com.lanlalor.xiubo.model.HnVideoModel.DBean.ItemsBean
import com.lanlalor.xiubo.videocache.PreloadManager
import com.lanlalor.xiubo.videocache.ProxyVideoCacheManager
import com.lanlalor.xiubo.viewModel.HomeVideoModel
import com.lanlalor.xiubo.widget.LittleVideoView
import com.lanlalor.xiubo.widget.PagerLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.danikula.videocache.HttpProxyCacheServer
import com.hn.library.base.BaseLazyFragment
import com.hn.library.global.NetConstant
import com.hn.library.refresh.PtrDefaultHandler2
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.user.UserManager
import com.hn.library.utils.HnRefreshDirection
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.reslibrarytwo.HnSkinTextView
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.peltabex.livelibrary.dialog.InputPwdFragment
import com.peltabex.livelibrary.model.event.PlayEvent
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_video_detail2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import pl.droidsonroids.gif.GifImageView

import tv.danmaku.ijk.media.player.IjkMediaPlayer
import com.hn.library.loadstate.HnLoadingLayout

/**
 * Acts as the pager's page listener, the adapter's child-click listener and its topic-click
 * listener, so every page change and button tap on a list item comes back here.
 */
class VideoDetailFragment : BaseLazyFragment(), PagerLayoutManager.OnPageChangedListener,
        BaseQuickAdapter.OnItemChildClickListener, LittleVideoAdapter.TopicClick {

    /**
     * The single player view, created in initVideo. startPlay moves it into whichever page's
     * container is current, and stopPlay releases it and takes it out.
     */
    private var mVideoView: LittleVideoView? = null
    /**
     * Configured once in initVideo; startPlay only swaps in a new URL and rebuilds it onto
     * mVideoView for each page.
     */
    private lateinit var mGsySmallVideoHelperBuilder: GSYVideoOptionBuilder

    /**
     * 上次暂停的位置
     */
    private var mLastStopPosition = 0
    /**
     * 当前播放的位置
     */
    private var mCurrentPosition = 0
    private lateinit var mPagerLayoutManager: PagerLayoutManager
    private lateinit var mLittleVideoAdapter: LittleVideoAdapter
    private lateinit var hnVideoCommDialog:HnVideoCommDialog
    /**
     * Read from the arguments in onViewCreated and passed unchanged to every list request.
     */
    private lateinit var isFollow:String
    private lateinit var sectionId:String
    /**
     * Becomes true when a page returns fewer than PRELOAD_NUMBER items. onPageSelected then stops
     * asking for more when the last item is reached.
     */
    private var isEnd=false
    /**
     * True while a list request is in flight; it keeps onPageSelected from starting a second
     * load-more at the same time.
     */
    private var isLoadingData=false
    /**
     * Marks the pending request as a page advance, so that the error observer knows to step mPage
     * back.
     */
    private var isLoadMoreData=false
    /**
     * Serves as the page size sent to the server and as the count argument given to each preload
     * task.
     */
    private val PRELOAD_NUMBER = 10
    private val mVideoList: MutableList<ItemsBean> = ArrayList()
    private val videoModel: HomeVideoModel by lazy {
        HomeVideoModel()
    }

    /**
     * One-based page index of the most recently requested page.
     */
    private var mPage = 1
    /**
     * User id of the comment being replied to. It is set in onComm and cleared after the reply is
     * sent.
     */
    private var mFUserId=""
    /**
     * Set by PlayEvent or by opening the share dialog. The next setRePlay then restarts playback
     * from the start instead of resuming.
     */
    private var rePlay=false
    /**
     * Passed to setLooping; onAutoComplete moves to the next page only when this is false.
     */
    private val isLoopPlay = true

    /**
     * Detail of the video whose detail response came in last. It is not guaranteed to match
     * mCurrentPosition if the user swipes before the reply arrives.
     */
    private lateinit var mVideoDetail: DBean


    /**
     * The isRegistered check keeps a recreated view from registering a second time. The player and
     * input dialog are built here, before the layout exists, because they only need the context
     * and activity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        initVideo()
        initInputTextMsgDialog();
        return inflater.inflate(R.layout.fragment_video_detail2, container, false)
    }

    /**
     * Called by the base class; requests the page currently held in mPage.
     */
    override fun lazyInit() {
        httpNewData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments are written by newInstance; the non-null assertion throws if the fragment
        // was created without them.
        isFollow= requireArguments().getString("isFollow")!!
        sectionId= requireArguments().getString("sectionId")!!
        mPagerLayoutManager = PagerLayoutManager(requireContext())
        mPagerLayoutManager.setOnPageChangedListener(this)
        mLittleVideoAdapter = LittleVideoAdapter(mVideoList)
        mRvLittleVideo.layoutManager = mPagerLayoutManager
        mRvLittleVideo.adapter = mLittleVideoAdapter
        mLittleVideoAdapter.setOnItemChildClickListener(this)
        mLittleVideoAdapter.setOnTopicClick(this)
        videoModel.videoListData.observe(viewLifecycleOwner) {
            mLoading.setStatus(HnLoadingLayout.SUCCESS)
            // The empty state is shown only when the first page has no items; an empty later page
            // just leaves the list as it is.
            if (mPage == 1&&it.items.size<=0){
                mLoading.setStatus(HnLoadingLayout.EMPTY)
            }
            mRefresh.refreshComplete()
            // With a page size of 10, a reply of 7 items sets isEnd, so reaching the last item
            // asks for nothing more.
            isEnd=it == null || it.items.size < PRELOAD_NUMBER
            isLoadingData=false
            isLoadMoreData=false
            // Preloading runs on a separate thread and covers only the first five items of each
            // returned page, whatever the page number.
            Thread{
                for (i in 0 until it.items.size) {
                    if (i < 5) { // 预加载前5个视频
                        PreloadManager.getInstance(HnApplication.getContext())
                                .addPreloadTask(it.items[i].play_url, PRELOAD_NUMBER)
                        Log.e("Preload", "item.play_url->" + it.items.get(i).play_url)
                    }
                }
            }.start()

            // Items are appended, so every refresh path clears the adapter data before asking for
            // page 1.
            mLittleVideoAdapter.addData(it.items)
        }
        // The views are looked up at mCurrentPosition. getViewByPosition gives null when that page
        // is not laid out, and the non-null assertions below then throw.
        videoModel.videoDetailData.observe(viewLifecycleOwner){detail->
            mVideoDetail=detail
            val mIvShare: TextView? = mLittleVideoAdapter.getViewByPosition(mRvLittleVideo, mCurrentPosition, R.id.mIvShare) as TextView?
            mIvShare?.text=detail.share_num
            val ivFocus: AppCompatImageButton? = mLittleVideoAdapter.getViewByPosition(mRvLittleVideo, mCurrentPosition, R.id.ivFouse) as AppCompatImageButton
            val ivZan: HnSkinTextView? = mLittleVideoAdapter.getViewByPosition(mRvLittleVideo, mCurrentPosition, R.id.mIvZan) as HnSkinTextView
            val mImgLiveState: GifImageView? = mLittleVideoAdapter.getViewByPosition(mRvLittleVideo,mCurrentPosition,R.id.img_live_state) as GifImageView
            setFocusState(ivFocus!!)
            setZanState(ivZan!!)
            setIsLive(mImgLiveState!!)
        }
        // Runs after a comment is sent. The reply count is kept as a string, so it is parsed,
        // incremented and written back, e.g. "4" becomes "5". Comments are sent only from the
        // input dialog, which is opened from hnVideoCommDialog's onComm, so that dialog is set by
        // now.
        videoModel.videoComm.observe(viewLifecycleOwner){
            val tvComm: TextView? = mLittleVideoAdapter.getViewByPosition(mRvLittleVideo, mCurrentPosition, R.id.mIvComm) as TextView
            val item=mLittleVideoAdapter.getItem(mCurrentPosition)
            item?.let { item.reply_num=(item.reply_num.toInt()+1).toString() }
            tvComm?.text=item?.reply_num
            hnVideoCommDialog.getCommData(1,HnRefreshDirection.TOP)
        }
        // Adds one to the current item's local vote count and shows it with the 票 suffix, e.g. 12
        // becomes "13票".
        videoModel.videoVoteData.observe(viewLifecycleOwner){
            val mIvVote: TextView? = mLittleVideoAdapter.getViewByPosition(mRvLittleVideo, mCurrentPosition, R.id.mTvVote) as TextView
            val item=mLittleVideoAdapter.getItem(mCurrentPosition)
            item?.let { item.vote_num = item.vote_num+1 }
            mIvVote?.text=item?.vote_num.toString()+"票"
        }
        // Undoes a failed load-more, so the next attempt asks for the same page again: with mPage
        // at 3, a failed load-more sets it back to 2.
        videoModel.videoErrorData.observe(viewLifecycleOwner){
            mRefresh.refreshComplete()
            isLoadingData=false
            if (isLoadMoreData && mPage > 1) {
                mPage--
            }
            isLoadMoreData=false
            HnToastUtils.showCenterToast(it)
        }
        // Reload starts again from page 1 on an emptied list, because the list observer appends.
        mLoading.setOnReloadListener {
            mPage=1
            mLittleVideoAdapter.data.clear()
            httpNewData()
        }
        // Pull-to-refresh clears and redraws the list before asking for page 1, so stale pages are
        // not shown under the new ones.
        mRefresh.setPtrHandler(object : PtrDefaultHandler2(){
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mLittleVideoAdapter.data.clear()
                mLittleVideoAdapter.notifyDataSetChanged()
                mPage=1
                httpNewData()

            }
            // The page number advances before the request; on failure it is stepped back.
            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
                isLoadMoreData=true
                mPage++
                httpNewData()
            }

        })
    }

    /**
     * Only flags the state; the actual restart happens on the next setRePlay call.
     */
    @Subscribe
    fun canReplay(event: PlayEvent){
        rePlay=true
    }

    /**
     * 关注标签状态
     */
    fun setFocusState(ivFocus: AppCompatImageButton) {
        // Reads mVideoDetail, so it is only called from the detail observer after the field is
        // set. The follow button is hidden on the viewer's own videos.
        val currentUserId = UserManager.getInstance().user.user_id
        if (currentUserId == mVideoDetail.user_id) {
            ivFocus.visibility = View.GONE
        } else {
            ivFocus.visibility = View.VISIBLE
        }
        if (mVideoDetail.isIs_follow) {
            ivFocus.setImageResource(R.mipmap.video_btn_attention_highlight)//已关注
        } else {
            ivFocus.setImageResource(R.mipmap.video_btn_attention_nor) //未关注
        }
    }

    /**
     * 设置直播状态
     */
    private fun setIsLive(mImgLiveState: GifImageView) {
        // The badge is shown only when anchor_is_live is "Y". The click listener is set either
        // way, but a hidden view gets no taps.
        if ("Y" == mVideoDetail.anchor_is_live) {
            mImgLiveState.visibility=View.VISIBLE
        } else {
            mImgLiveState.visibility=View.GONE
        }
        mImgLiveState.setOnClickListener {
             // When anchor_live_pay is "2", a password dialog is shown first and the entered
             // password goes to joinRoom. Any other value joins at once with an empty password.
             if ("2" == mVideoDetail.anchor_live_pay) {
                val dialogFragment = InputPwdFragment.newInstance(object : InputPwdFragment.OnConfirmClick {
                    override fun setOnConfirmClick(pwd: String) {
                        HnLiveSwitchDataUitl.joinRoom(activity, "", mVideoDetail.anchor_live_pay, mVideoDetail.user_id, "", pwd)
                    }
                })
                dialogFragment.show(childFragmentManager, null)
            } else {
                 HnLiveSwitchDataUitl.joinRoom(activity, "", mVideoDetail.anchor_live_pay, mVideoDetail.user_id, "", "")
            }
        }
    }

    /**
     * The like icon reflects isIs_like from the latest detail response.
     */
    private fun setZanState(ivZan: HnSkinTextView) {
        if (mVideoDetail.isIs_like) {
            ivZan.setTopDrawable(R.mipmap.video_btn_like_highlight)
        } else {
            ivZan.setTopDrawable(R.mipmap.video_btn_like_nor)
        }
    }


    /**
     * The flag is cleared by the list observer or the error observer, whichever answers the
     * request.
     */
    fun httpNewData(){
        isLoadingData=true
        videoModel.httpVideoList("1",isFollow,sectionId,mPage,PRELOAD_NUMBER)
    }

    /**
     * Public entry for a refresh from outside the fragment; it empties the list and reloads from
     * page 1.
     */
    fun setRefresh(){
        mPage=1
        if (mLittleVideoAdapter.data!=null){
            mLittleVideoAdapter.data.clear()
            mLittleVideoAdapter.notifyDataSetChanged()
            httpNewData()
        }
    }

    /**
     * Called from onCreateView, where requireContext is already valid. The show type and log level
     * are global player settings, not per view.
     */
    private fun initVideo() {
        /* 视频相关 */
        mVideoView= LittleVideoView(requireContext())
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT)
        mGsySmallVideoHelperBuilder = GSYVideoOptionBuilder()
        mGsySmallVideoHelperBuilder
                .setLooping(isLoopPlay)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    // The thumbnail is hidden 200 ms after prepare, so the cover stays on top
                    // until frames are drawn. If the current page has no view holder, it is left
                    // visible.
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                        val holder: BaseViewHolder = mRvLittleVideo.findViewHolderForLayoutPosition(mCurrentPosition) as BaseViewHolder? ?: return
                            Handler().postDelayed({
                                holder.getView<ImageView>(R.id.iv_thumb_item)?.visibility = View.INVISIBLE
                            }, 200)
                    }

                    // Only used when looping is off; it scrolls to the next page if there is one.
                    override fun onAutoComplete(url: String, vararg objects: Any) {
                        super.onAutoComplete(url, *objects)
                        if (!isLoopPlay) {
                            if (mCurrentPosition + 1 < mLittleVideoAdapter.itemCount) {
                                mRvLittleVideo.smoothScrollToPosition(mCurrentPosition + 1)
                            }
                        }
                    }
                })

    }

    /**
     * Takes the first visible page as current, fetches its detail and starts it. Setting
     * mLastStopPosition to -1 makes a later onPageSelected for this same page return early, until
     * onPageRelease marks it. The data.get call throws if the list is still empty.
     */
    override fun onPageInitComplete() {
        val findFirstVisibleItemPosition = mPagerLayoutManager.findFirstVisibleItemPosition()
        if (findFirstVisibleItemPosition != RecyclerView.NO_POSITION) {
            mCurrentPosition = findFirstVisibleItemPosition
        }
        val item=mLittleVideoAdapter.data.get(mCurrentPosition)
        videoModel.httpVideoDetail(item.id)
        startPlay(mCurrentPosition)
        mLastStopPosition = -1
    }

    /**
     * Acts only when the page being released is the one playing. Recording it here lets
     * onPageSelected replay the page if the user comes back to it, and the thumbnail is shown
     * again to cover the detached player.
     */
    override fun onPageRelease(position: Int, isNext: Boolean) {
        if (mCurrentPosition == position) {
            mLastStopPosition = position
            stopPlay()
            val holder: BaseViewHolder? = mRvLittleVideo.findViewHolderForLayoutPosition(mCurrentPosition) as BaseViewHolder?
            if (holder!=null){
                holder.getView<ImageView>(R.id.iv_thumb_item)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Example: with 10 items loaded, selecting position 9 while no request is running and isEnd is
     * false sets isLoadMoreData, raises mPage and requests the next page before playing item 9.
     */
    override fun onPageSelected(position: Int, isLast: Boolean) {
        if (mCurrentPosition == position && mLastStopPosition != position) { //同一位置且未被释放时不重复处理
            return
        }
        /* 选中加载视频 */
        val item=mLittleVideoAdapter.data.get(position)
        videoModel.httpVideoDetail(item.id)
        if ((mLittleVideoAdapter.data!!.size - 1) == position && !isLoadingData && !isEnd) {
            isLoadMoreData=true
            mPage = mPage+1
            httpNewData()
        }
        startPlay(position)
        mCurrentPosition = position
    }

    /* 开始播放 */
    private fun startPlay(position: Int) {
        // Out-of-range positions are ignored. The player is always taken out of its old container
        // first, so it is never attached to two pages.
        if (position < 0) {
            return
        }
        if (position >= mLittleVideoAdapter.data!!.size) {
            return
        }
        val holder: BaseViewHolder? = mRvLittleVideo.findViewHolderForLayoutPosition(position) as BaseViewHolder?
        val parent: ViewParent? = mVideoView?.getParent()
        if (parent is FrameLayout) {
            parent.removeView(mVideoView)
        }
        // If the page has no view holder yet, the player stays detached and nothing plays.
        if (holder!=null){
            val playTop = holder.getView<FrameLayout>(R.id.fl_content_item)
            // Index 0 places the player beneath the thumbnail and other overlays, which is why
            // onPrepared hides the thumbnail.
            playTop.addView(mVideoView, 0);
            // Playback goes through the caching proxy URL, so the data fetched by PreloadManager
            // can be reused.
            val proxy: HttpProxyCacheServer = ProxyVideoCacheManager.getProxy(HnApplication.getContext())
            val proxyUrl: String = proxy.getProxyUrl(mLittleVideoAdapter.data?.get(position)!!.play_url)
            mGsySmallVideoHelperBuilder.setUrl(proxyUrl)
            mGsySmallVideoHelperBuilder.build(mVideoView);
            mVideoView?.startPlayLogic()
        }

    }



    /**
     * Acts only when the player is paused or not playing. A pending rePlay restarts the video and
     * clears the flag; otherwise playback resumes where it stopped.
     */
    public fun setRePlay() {
        if (mVideoView == null) {
            return
        }
        if (mVideoView!!.isShowPauseCover() || !mVideoView!!.isInPlayingState()) {
            if (rePlay) {
                mVideoView!!.startPlayLogic()
                rePlay = false
            } else {
                mVideoView!!.onVideoResume()
            }
        }

    }

    fun setStartPlay() {
        mVideoView?.startPlayLogic()
    }

    /**
     * Pauses only if the player is currently in a playing state.
     */
    fun setPause() {
        if (mVideoView!=null&&mVideoView!!.isInPlayingState()) {
            mVideoView!!.onVideoPause()
        }

    }


    /**
     * Stops event delivery to this fragment, then frees the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        stopPlay()
    }

    /**
     * Releases the player before removing it, so a detached view never holds a running decoder.
     */
    private fun stopPlay() {
        mVideoView?.release()
        val parent: ViewParent? = mVideoView?.getParent()
        if (parent is FrameLayout) {
            parent.removeView(mVideoView)
        }
    }
    /**
     * 初始化"发表评论"相关
     */
    private fun initInputTextMsgDialog() {
        // The dialog is built with the activity during onCreateView. Nothing is sent while
        // video_id is empty. tipFlag comes from the hint set in onComm: when it is true the
        // comment is a reply to mFUserId, which is then cleared.
        mInputTextMsgDialog = HnInputTextMsgDialog(getActivity(), R.style.InputDialog)
        mInputTextMsgDialog.setmOnTextSendListener { msgContent: String, tipFlag: Boolean ->
            if (!TextUtils.isEmpty(mVideoDetail.video_id)) {
                if (tipFlag) {
                    videoModel.commVideo(mVideoDetail.video_id!!,mFUserId,msgContent)
                    mFUserId=""
                }else{
                    videoModel.commVideo(mVideoDetail.video_id!!,"",msgContent)
                }
            }
        }
    }

    /**
     * Taps are ignored until a detail response has set mVideoDetail. Each branch acts on the views
     * at mCurrentPosition, not on the position passed in.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!this::mVideoDetail.isInitialized) {
            return
        }
        when (view.id) {
            R.id.ivFouse -> {
                val ivFouse: AppCompatImageButton = mLittleVideoAdapter?.getViewByPosition(mRvLittleVideo, mCurrentPosition, R.id.ivFouse) as AppCompatImageButton
                if (mVideoDetail.isIs_follow) {
                    videoModel.cancelFocus(mVideoDetail,ivFouse)
                }else{
                    videoModel.addFocus(mVideoDetail,ivFouse)
                }
            }
            R.id.mIvComm -> {
                // A new dialog is made on every tap and replaces the reference used by the comment
                // observer.
                hnVideoCommDialog =HnVideoCommDialog.newInstance(mVideoDetail.video_id,mVideoDetail.reply_num)
                hnVideoCommDialog.setClickListen(object : HnVideoCommDialog.ClickListen {
                    override fun onComm(content: String,item: CommsBean?) {
                        if (item == null) {
                            mInputTextMsgDialog.setHintText(getString(R.string.input_comm_content), false)
                        } else {
                            mFUserId = item.user_id//给指定用户评论 修改为 回复:
                            mInputTextMsgDialog.setHintText("回复  " + item.user_nickname, true)
                        }
                        showInputMsgDialog()
                    }
                })
                hnVideoCommDialog.show(requireActivity().supportFragmentManager,"comm")
            }
            R.id.mIvImg->{
                if (TextUtils.isEmpty(mVideoDetail.user_id)){
                    HnToastUtils.showToastShort("用户不存在")
                }else{
                    HnUserHomeActivity.luncher(getActivity(),mVideoDetail.user_id,false,true)
                }
            }
            R.id.mIvShare->{
                // Opening the share dialog sets rePlay, so the next setRePlay starts the video
                // again from the start.
                rePlay=true
                val item=mLittleVideoAdapter.getItem(mCurrentPosition)
                val hnShareDialog=HnShareDialog.newInstance(HnUiUtils.getString(R.string.here_have_a_small_video_have_open),NetConstant.setImageUrl(item?.cover),mVideoDetail.share_url,HnUiUtils.getString(R.string.is_heris_here_most_voluptuous_little_video),false)
                hnShareDialog.show(childFragmentManager,null)
                hnShareDialog!!.listener = object : HnShareDialog.onShareDialogListener {
                    override fun sureClick() {
                            // The share count is updated only after the user confirms in the
                            // dialog.
                            val mIvShare: TextView? = mLittleVideoAdapter.getViewByPosition(mRvLittleVideo, mCurrentPosition, R.id.mIvShare) as TextView
                            videoModel.share(mVideoDetail,mIvShare!!)
                    }

                    override fun onTipClick() {

                    }
                }
            }
            R.id.mIvZan->{
                val mIvZan: HnSkinTextView? =mLittleVideoAdapter.getViewByPosition(mRvLittleVideo, mCurrentPosition, R.id.mIvZan) as HnSkinTextView
                videoModel.addZan(mVideoDetail,mIvZan!!)
            }
            // The vote count is updated later, by the videoVoteData observer.
            R.id.mTvVote->{
                videoModel.toVote(mVideoDetail.video_id)
            }
        }
    }

    /**
     * Assigned in initInputTextMsgDialog during onCreateView, and used by both the send listener
     * and showInputMsgDialog.
     */
    lateinit var mInputTextMsgDialog: HnInputTextMsgDialog
    /**
     * The dialog is stretched to the display width. ADJUST_RESIZE keeps the input above the
     * keyboard, and STATE_VISIBLE opens the keyboard when the dialog is shown.
     */
    private fun showInputMsgDialog() {
        val windowManager = requireActivity().getWindowManager()
        val display = windowManager.defaultDisplay

        val lp = mInputTextMsgDialog.window!!.attributes
        lp.width = display.width

        mInputTextMsgDialog.window!!.attributes = lp
        mInputTextMsgDialog.setCancelable(true)
        mInputTextMsgDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        mInputTextMsgDialog.show()//显示软键盘
    }

    /**
     * The topic is percent-encoded before it goes into the query, so spaces or an ampersand in it
     * cannot split the URL parameters.
     */
    override fun onTopicClick(topic: String) {
        if(UserManager.getInstance().user==null){
            HnToastUtils.showCenterToast("获取当前用户失败")
        }else{
            val user_id=UserManager.getInstance().user.user_id
            val shareUrl = NetConstant.BASE_H5 + "/topic/#/?user_id=" + user_id + "&topic="+Uri.encode(topic)+"&isApp=1"
            val intent = Intent(activity, HnWebActivity::class.java)
            intent!!.putExtra("url", shareUrl)
            intent!!.putExtra("title", topic)
            intent!!.putExtra("type", "share")
            startActivity(intent)
        }
    }


    /**
     * Reports the author of the latest detail response, so it needs mVideoDetail to be set before
     * it is called.
     */
    fun ivJubao() {
        HnReportUserDialog.getInstance().setOnDialogCLickListener { content -> videoModel.report(mVideoDetail.user_id,content) }
                .show(childFragmentManager, "report")

    }

    /**
     * The only place both arguments are written; onViewCreated requires both of them.
     */
    companion object {
        @JvmStatic
        fun newInstance(isFollow:String,sectionId:String) =
                VideoDetailFragment().apply {
                    arguments = Bundle().apply {
                        putString("isFollow", isFollow)
                        putString("sectionId", sectionId)

                    }
                }
    }
}
