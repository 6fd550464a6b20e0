/*
 * Shows one short video as a page in a swipeable pager. It loads the video's details and plays the
 * stream in a TXVodPlayer, and it handles the like, comment, share, follow, gift, report and
 * delete actions. initView reads the switch data and position from the arguments and asks
 * HnVideoBiz for the details. Results come back by tag through requestSuccess and requestFail: the
 * details fill the views, then getVideoUrlAndPay either shows the pay panel or requests the play
 * URL, and the URL result loads the player. Page visibility, network and lifecycle events all go
 * through startPlay and stopPlay, which share the mVideoPause, hasStop, isShowToUser and mCanClick
 * flags.
 */
package com.lanlalor.xiubo.fragment.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.biz.video.HnVideoBiz;
import com.lanlalor.xiubo.dialog.HnInputTextMsgDialog;
import com.lanlalor.xiubo.dialog.HnReportUserDialog;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.dialog.HnVideoCommDialog;
import com.lanlalor.xiubo.eventbus.CheckNetEvent;
import com.lanlalor.xiubo.eventbus.DeleteVideoEvent;
import com.lanlalor.xiubo.eventbus.LoadStateEvent;
import com.lanlalor.xiubo.model.HnVideoCommModel;
import com.lanlalor.xiubo.model.HnVideoDetailModel;
import com.lanlalor.xiubo.model.HnVideoRoomSwitchModel;
import com.lanlalor.xiubo.model.HnVideoUrlModel;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.global.NetConstant;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.CommDialog;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.PlayView;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.reslibrarytwo.HnSkinTextView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.control.HnUserControl;
import com.peltabex.livelibrary.model.event.HnFollowEvent;
import com.peltabex.livelibrary.model.event.HnLiveEvent;
import com.peltabex.livelibrary.ui.gift.GiftDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * description: 视频详情页
 */


public class VideoDetailFragment2 extends HnViewPagerBaseFragment implements BaseRequestStateListener {


    /**
     * Reset to a placeholder by clearData and loaded with the author's avatar by setMessgae;
     * clicking it opens the author's home page once details exist.
     */
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;//头像
    @BindView(R.id.tvAuthor)
    public TextView tvAuthor;
    /**
     * Follow toggle whose icon follows mDbean.isIs_follow; setFoucesState hides it when the
     * signed-in user is the video's author.
     */
    @BindView(R.id.ivFouse)
    public AppCompatImageButton ivFouse;
    @BindView(R.id.ivSendGift)
    public ImageView ivSendGift;


    /**
     * User id of the comment being answered, set from the comment list's replyClick and passed to
     * commVideo only for replies; cleared after a reply is sent and by clearData.
     */
    public String mFUserId;
    /**
     * Set together with mFUserId from the tapped comment's id and passed as the reply target in
     * commVideo.
     */
    public String mFollowReplayId;//评论回复
    public HnInputTextMsgDialog mInputTextMsgDialog;//评论输入框
    /**
     * Created in initView and drawn into mVideoView; stopPlay pauses it, while clearData and
     * destroyPlay stop it and clear the last frame.
     */
    public TXVodPlayer mTxVodPlayer;
    /**
     * Null until a "VideoDetail" result arrives, and nulled again by clearData and destroyPlay;
     * most click cases return early while it is null.
     */
    public HnVideoDetailModel.DBean mDbean;//详情bean
    public HnVideoBiz mHnVideoBiz;//控制器
    /**
     * Set only by a "VideoUrl" success; startPlay and stopPlay do nothing until it is set.
     */
    public String mPlayUrl;//播放地址
    /**
     * Taken from mSwitchData first and then replaced by the url argument of the "VideoDetail"
     * result; an empty value blocks sending comments and liking.
     */
    public String mVideoId;
    public HnVideoRoomSwitchModel.DBean mSwitchData;
    /**
     * True while paused; playOrPause uses it to pick start or stop, and it starts true so the
     * first tap starts playback.
     */
    public boolean mVideoPause = true;
    public boolean isLoad = false;
    /**
     * Cleared while a paid video has not been unlocked (price above zero) and set again when
     * details or the URL arrive; while false, tapping the video, share, like, the comment list and
     * the comment input all do nothing.
     */
    public boolean mCanClick = true;
    /**
     * Pager position from the arguments, -1 when absent; it decides whether the player autoplays
     * when the URL loads.
     */
    public int pos;
    @BindView(R.id.video_load)
    public HnLoadingLayout video_load;
    /**
     * Delete button; getVideoUrlAndPay sets it GONE as soon as details arrive.
     */
    @BindView(R.id.mIClose)
    public ImageView mIClose;
    /**
     * Report button, hidden when the video belongs to the signed-in user.
     */
    @BindView(com.luskk.jskg.R.id.mIvMore)
    public ImageView mIvMore;
    /**
     * Play overlay, visible while paused; several methods treat a null value here as "views are
     * not bound".
     */
    @BindView(R.id.mIvPlay)
    public ImageView mIvPlay;
    /**
     * Cover image shown until playback begins; startPlay and statusChange hide it.
     */
    @BindView(R.id.mIvBg)
    public FrescoImageView mIvBg;
    @BindView(R.id.mVideoView)
    public TXCloudVideoView mVideoView;
    /**
     * Touch-up on this view toggles play and pause through playOrPause(true).
     */
    @BindView(R.id.mViewClick)
    public PlayView mViewClick;
    /**
     * Share count text; its view id is also the share click target.
     */
    @BindView(R.id.mIvShare)
    public TextView mTvShare;

    /**
     * -1 is outside the two info codes mOnInfoListener forwards, so statusChange can tell errors
     * apart from them.
     */
    public int STATUS_ERROR = -1;
    public int STATUS_PLAYING = 1;

    /**
     * Like count with a top drawable that setZanState switches between liked and not liked.
     */
    @BindView(R.id.mIvZan)
    public HnSkinTextView mTvZan;

    /**
     * Forwards only info codes 3 and 30008 to statusChange; every other code is ignored.
     */
    public PLOnInfoListener mOnInfoListener = (what, extra) -> {
        if (what == 3) {
            statusChange(what);
        } else if (what == 30008) {
            statusChange(what);
        }
    };

    public PLOnVideoSizeChangedListener mOnVideoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int i, int i1) {

        }
    };

    /**
     * Maps every error to STATUS_ERROR and returns true.
     */
    public PLOnErrorListener mOnErrorListener = (i) -> {
        statusChange(STATUS_ERROR);
        return true;
    };


    /**
     * Reply count text, incremented locally after a successful "VideoComm" request.
     */
    @BindView(R.id.mIvComm)
    public TextView mTvComm;

    /**
     * Text inside the pay panel, filled with the price and the configured coin name.
     */
    @BindView(R.id.mTvDialogDetail)
    public TextView mTvDialogDetail;
    /**
     * Pay panel shown while a video's price is above zero; hidden again once a play URL loads.
     */
    @BindView(R.id.mRlPayDialog)
    public RelativeLayout mRlPayDialog;
    /**
     * Falls back to a placeholder title when the detail title is empty.
     */
    @BindView(R.id.tvTitle)
    public TextView tvTitle;


    /**
     * Whether this page is the one on screen; startPlay refuses to play while it is false.
     */
    public boolean isShowToUser = false;

    /**
     * Packs the switch data under "data" and the position under "pos"; initView reads both keys
     * back, so the fragment must be built here.
     */
    public static VideoDetailFragment2 newInstance(HnVideoRoomSwitchModel.DBean playData, int pos) {
        HnLogUtils.d("haoran", "newInstance pos:" + pos);
        Bundle args = new Bundle();
        args.putSerializable("data", playData);
        args.putInt("pos", pos);
        VideoDetailFragment2 fragment = new VideoDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception; unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The player must exist before the "VideoUrl" result arrives, because that callback calls
        // startPlay on it without a null check.
        mTxVodPlayer = new TXVodPlayer(getActivity());
        //设置填充模式
        mTxVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        //设置播放视窗
        mTxVodPlayer.setPlayerView(mVideoView);

        mTxVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // replay when the video reaches its end
                if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // Resuming after the end event restarts the clip, so the video loops while the
                    // page stays open.
                    mTxVodPlayer.resume();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {

            }
        });
        // The loading layout is forced to SUCCESS so content shows at once; request progress is
        // reported through requestSuccess and requestFail instead.
        video_load.setStatus(HnLoadingLayout.SUCCESS);
        mHnVideoBiz = new HnVideoBiz(mActivity);
        // This fragment receives HnVideoBiz results through BaseRequestStateListener and tells
        // them apart by tag.
        mHnVideoBiz.setBaseRequestStateListener(this);
        mInputTextMsgDialog = new HnInputTextMsgDialog(mActivity, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(new HnInputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean isReply) {
                // Sends are dropped while no video id is set, for example between clearData and
                // the next detail result.
                if (TextUtils.isEmpty(mVideoId)) {
                    return;
                }
                // isReply comes from the hint mode set before the dialog opened: true after a
                // reply was chosen in the comment list, false for a top-level comment.
                if (isReply) {
                    //回复评论
                    mHnVideoBiz.commVideo(mVideoId, mFUserId, msg, mFollowReplayId);
                    // Only mFUserId is cleared here; mFollowReplayId keeps its value until the
                    // next reply selection overwrites it.
                    mFUserId = null;
                } else {
                    //发表评论
                    mHnVideoBiz.commVideo(mVideoId, null, msg, null);
                }
            }
        });

        // getArguments() is null unless the fragment came from newInstance, and then this cast
        // throws.
        mSwitchData = (HnVideoRoomSwitchModel.DBean) getArguments().getSerializable("data");
        // Defaults to -1 when "pos" is missing, which counts as a non-first page.
        pos = getArguments().getInt("pos", -1);

        initPalyer();
        mVideoId = mSwitchData.getId();
        // Starts the chain that leads to playback: the detail result, then the price check, then
        // the URL, then the player.
        mHnVideoBiz.getVideoDetail(mSwitchData.getId());

        // Shows the cover while the stream is not yet playing.
        mIvBg.setController(FrescoConfig.getWidthController(mSwitchData.getCover()));
        mViewClick.setOnUpClickListener(new PlayView.OnTouchUpListener() {
            @Override
            public void onTouchUpClick() {
                playOrPause(true);
            }
        });
    }

    /**
     * Keeps the host activity's window awake; the flag is set on the activity's window, so it is
     * not removed when this page pauses.
     */
    private void initPalyer() {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * On an error both the play icon and the cover are shown; code 3 hides both; code 30008 shows
     * the play icon and hides the cover. Null checks cover callbacks that arrive after the views
     * are unbound.
     */
    private void statusChange(int what) {
        if (what == STATUS_ERROR) {
            if (mIvPlay != null) {
                mIvPlay.setVisibility(View.VISIBLE);
            }

            if (mIvBg != null) {
                mIvBg.setVisibility(View.VISIBLE);
            }

        } else if (what == 3) {
            if (mIvPlay != null) {
                mIvPlay.setVisibility(View.GONE);
            }
            if (mIvBg != null) {
                mIvBg.setVisibility(View.GONE);
            }
        } else if (what == 30008) {
            if (mIvPlay != null) {
                mIvPlay.setVisibility(View.VISIBLE);
            }
            if (mIvBg != null) {
                mIvBg.setVisibility(View.GONE);
            }
        }
    }


    //评论弹起
    private void showInputMsgDialog() {
        // The dialog is stretched to the display width, and it asks for a visible keyboard with
        // resize mode so the input field sits above the keyboard.
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = defaultDisplay.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mInputTextMsgDialog.show();
    }


    /**
     * Taps are ignored while the video is locked behind payment or while the views are unbound;
     * otherwise mVideoPause picks start or pause.
     */
    private void playOrPause(boolean auto) {
        if (!mCanClick) {
            return;
        }
        if (mIvPlay == null) {
            return;
        }
        if (mVideoPause) {
            startPlay(auto);
        } else {
            stopPlay(false);
        }
    }

    @OnClick({R.id.mIClose, R.id.ivFouse, R.id.mIvImg, R.id.mTvComm, R.id.mTvGoTo, com.luskk.jskg.R.id.mIvMore, R.id.mIvBack, R.id.ivSendGift, R.id.mTvFinish, R.id.mIvZan, R.id.mIvComm, R.id.mIvShare})
    public void onClick(View v) {
        // Cases that need details return early while mDbean is null, so taps before the
        // "VideoDetail" result do nothing.
        switch (v.getId()) {

            case R.id.mIClose:
                // The right button confirms, and only then is deleteVideo called with the current
                // mVideoId.
                new CommDialog.Builder(getActivity()).setContent("您确定要删除当前的拍摄作品？").setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        deleteVideo(mVideoId);
                    }

                    @Override
                    public void leftClick() {

                    }
                }).build().show();
                break;
            // Needs mDbean, because clickFouces reads the follow flag and the author id from it.
            case R.id.ivFouse://关注
                if (mDbean == null) {
                    return;
                }
                clickFouces();
                break;

            case R.id.ivSendGift://礼物
                if (mDbean == null) {
                    return;
                }
                if (TextUtils.isEmpty(mDbean.getUser_id())) {
                    HnToastUtils.showToastShort("用户不存在");
                    return;
                }
                // Passes the signed-in user's coin balance, the author id, the literal "2" and the
                // video id to the gift dialog.
                GiftDialog giftDialog = GiftDialog.newInstance(
                        UserManager.getInstance().getUser().getUser_coin(), mDbean.getUser_id(), "2", mVideoId);
                giftDialog.show(mActivity.getSupportFragmentManager(), "gift");
                break;
            // Both ids close the whole host activity, not just this page.
            case R.id.mIvBack:
            case R.id.mTvFinish:
                mActivity.finish();
                break;
            case R.id.mIvShare:
                if (!mCanClick) {
                    return;
                }
                if (mDbean == null || mSwitchData == null) {
                    return;
                }
                // The share image comes from mSwitchData's cover and the link from mDbean's share
                // URL, so both must be loaded.
                HnShareDialog dialog = HnShareDialog.Companion.newInstance(HnUiUtils.getString(R.string.here_have_a_small_video_have_open), NetConstant.setImageUrl(mSwitchData
                        .getCover()), mDbean.getShare_url(), HnUiUtils.getString(R.string.is_heris_here_most_voluptuous_little_video), false);
                dialog.setListener(new HnShareDialog.onShareDialogListener() {
                    @Override
                    public void sureClick() {
                        // The share count is raised only when a "VideoShare" success later reaches
                        // requestSuccess.
                        if (mHnVideoBiz != null)
                            mHnVideoBiz.shareSuccess(mVideoId);
                    }

                    @Override
                    public void onTipClick() {
                        //举报
                        HnReportUserDialog.getInstance().setOnDialogCLickListener(new HnReportUserDialog.DialogClickListener() {
                            @Override
                            public void sureClick(String content) {
                                mHnVideoBiz.report(mDbean.getUser_id(), content);
                            }
                        }).show(mActivity.getSupportFragmentManager(), "report");
                    }
                });
                dialog.show(mActivity.getSupportFragmentManager(), "share");
                break;
            // An empty author id shows a toast instead of opening the user page.
            case R.id.mIvImg://查看关注
                if (mDbean == null) {
                    return;
                }
                if (TextUtils.isEmpty(mDbean.getUser_id())) {
                    HnToastUtils.showToastShort("用户不存在");
                    return;
                }
                HnUserHomeActivity.luncher(mActivity, mDbean.getUser_id(), false, true);
                break;
            case R.id.mIvZan://赞
                if (!mCanClick) {
                    return;
                }
                if (mDbean == null || mHnVideoBiz == null || TextUtils.isEmpty(mVideoId)) {
                    return;
                }
                // The like icon and count change only after the server confirms with a "VideoZan"
                // success; no local toggle happens here.
                mHnVideoBiz.clickZanVideo(mVideoId);
                break;
            case R.id.mIvComm://看评论列表
                if (!mCanClick) {
                    return;
                }
                if (TextUtils.isEmpty(mVideoId) || mDbean == null) {
                    return;
                }
                // The dialog starts from the current reply count held in mDbean.
                HnVideoCommDialog commDialog = HnVideoCommDialog.newInstance(mVideoId, mDbean.getReply_num());
                commDialog.setClickListen(new HnVideoCommDialog.SelDialogListener() {
                    @Override
                    public void replyClick(String content, HnVideoCommModel.DBean.ItemsBean itemsBean) {
                        // A null itemsBean means a top-level comment; otherwise the commenter's id
                        // and the comment id are stored as the reply target and the hint reads "回复
                        // nickname" with true as its second argument.
                        if (itemsBean == null) {
                            if (mInputTextMsgDialog != null) {
                                mInputTextMsgDialog.setHintText(getString(R.string.input_comm_content), false);
                            }
                        } else {
                            mFUserId = itemsBean.getUser_id();
                            mFollowReplayId = itemsBean.getId();
                            if (mInputTextMsgDialog != null) {
                                mInputTextMsgDialog.setHintText("回复  " + itemsBean.getUser_nickname(), true);
                            }
                        }
                        showInputMsgDialog();
                    }
                });
                commDialog.show(mActivity.getSupportFragmentManager(), "comm");
                break;
            case com.luskk.jskg.R.id.mIvMore://举报
                // mDbean is checked inside the callback because it may have been cleared by the
                // time the user confirms.
                HnReportUserDialog.getInstance().setOnDialogCLickListener(new HnReportUserDialog.DialogClickListener() {
                    @Override
                    public void sureClick(String content) {
                        if (mDbean == null) {
                            return;
                        }
                        mHnVideoBiz.report(mDbean.getUser_id(), content);
                    }
                }).show(mActivity.getSupportFragmentManager(), "report");
                break;
            case R.id.mTvComm://发表评论
                if (!mCanClick) {
                    return;
                }
                if (mDbean == null) {
                    return;
                }
                if (mInputTextMsgDialog != null) {
                    // Resets the hint to top-level mode with false as its second argument, so the
                    // next send is a plain comment.
                    mInputTextMsgDialog.setHintText(getString(R.string.input_comm_content), false);
                }
                showInputMsgDialog();
                break;
            // Requests the play URL again for the current switch data; a failure with code 10024
            // opens the account dialog in requestFail.
            case R.id.mTvGoTo:
                if (mHnVideoBiz != null) {
                    mHnVideoBiz.getVideoUrl(mSwitchData.getId());
                }
                break;
        }
    }

    /**
     * Posts to the server directly rather than through HnVideoBiz; a success broadcasts
     * DeleteVideoEvent with the id so other subscribers can drop the video, and failures show the
     * server message.
     */
    public void deleteVideo(String video_id) {
        RequestParams params = new RequestParams();
        params.put("video_id", video_id);
        HnHttpUtils.postRequest("/video/app/deleteVideo", params, "VIDEO_APP_DELETE_VIDEO", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String msg) {
                // The result is ignored once the fragment is detached.
                if (getActivity() == null){
                    return;
                }
                EventBus.getDefault().post(new DeleteVideoEvent(video_id));
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }


    public void startPlay(boolean auto) {
        // Combines the page visibility flag with the global HnMainActivity.isNetNotCare setting.
        startPlay(isShowToUser, HnMainActivity.isNetNotCare, auto);
    }

    /**
     * Set by every pause that gets past its early returns and by becoming visible; once true,
     * setVideoState no longer resumes the player.
     */
    public boolean hasStop = false;

    /**
     * Playback goes ahead only when the page is visible, a URL is known, the view is bound and the
     * network setting allows it; otherwise nothing changes and mVideoPause stays true.
     */
    private void startPlay(boolean isShowToUser, boolean isNetNotCare, boolean auto) {
        if (isShowToUser && !TextUtils.isEmpty(mPlayUrl) && mVideoView != null && isNetNotCare) {
            if (mPlayUrl == null) {
                return;
            }
            mIvBg.setVisibility(View.GONE);
            try {
                // With auto false only the flag and overlay change; the player itself is not
                // resumed.
                if (auto) {
                    mTxVodPlayer.setAutoPlay(true);
                    mTxVodPlayer.resume();
                }
                mVideoPause = false;
                mIvPlay.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pauses rather than stops, so a later resume continues from the same position. The argument
     * appears only in the log line.
     */
    public void stopPlay(boolean clearLastFrame) {
        HnLogUtils.d("haoran", "stopPlay  isBack:" + clearLastFrame + "   pos:" + pos);
        if (mPlayUrl == null) {
            return;
        }

        if (mVideoView == null) {
            return;
        }
        mTxVodPlayer.pause();
        hasStop = true;
        mIvPlay.setVisibility(View.VISIBLE);
        mVideoPause = true;
    }

    /**
     * Runs from both onDestroyView and onDestroy; on the second run mVideoView is already null, so
     * only the player stop repeats. Nulling mHnVideoBiz leaves callers that check for null with
     * nothing to do.
     */
    public void destroyPlay() {
        if (mVideoView != null) {
            mVideoView.removeVideoView();
            mVideoView.onDestroy();
            mVideoView = null;
        }
        if (mTxVodPlayer != null) {
            mTxVodPlayer.stopPlay(true);
        }
        mDbean = null;
        mSwitchData = null;
        mHnVideoBiz = null;
    }

    @Override
    public void onPause() {
        HnLogUtils.d("haoran", "videoDetailFragment onpause");
        super.onPause();
        // The video pauses and the comment input closes whenever the page leaves the foreground.
        stopPlay(false);

        hintMsg();
    }


    @Override
    public void onDestroyView() {
        // Player and view are released while the view still exists, before the parent tears it
        // down.
        destroyPlay();
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        destroyPlay();
        super.onDestroy();
        HnLogUtils.e("VideoDetailFragment onDestroy========");
        // Pairs with the guarded registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dismisses the comment input if it is showing; does nothing once the fragment is detached.
     */
    public void hintMsg() {
        if (mActivity == null){
            return;
        }
        if (mInputTextMsgDialog != null && mInputTextMsgDialog.isShowing()) {
            mInputTextMsgDialog.dismiss();
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_detail_home;
    }

    /**
     * The pending detail and URL requests are cancelled by path plus the old id, which is why this
     * must run before clearData nulls mVideoId; the new video's details are then requested.
     */
    public void swicthVideo(HnVideoRoomSwitchModel.DBean switchData) {
        HnHttpUtils.cancelRequest("/video/app/videoDetail" + mVideoId);
        HnHttpUtils.cancelRequest("/video/app/getVideoUrl" + mVideoId);
        clearData();
        mSwitchData = switchData;
        mIvBg.setController(FrescoConfig.getHeadController(switchData.getCover()));
        mVideoId = switchData.getId();
        mHnVideoBiz.getVideoDetail(mSwitchData.getId());
    }

    /**
     * Returns without clearing anything while views are unbound. Otherwise it stops the player
     * with the last frame cleared, hides the pay panel, resets the counters to "0" and unlocks
     * clicks.
     */
    private void clearData() {
        if (mActivity == null || mIvImg == null || tvAuthor == null) {
            return;
        }
        if (mTxVodPlayer != null) {
            mTxVodPlayer.stopPlay(true);
        }
        if (mRlPayDialog != null) {
            mRlPayDialog.setVisibility(View.GONE);
        }
        mVideoId = null;
        mFUserId = null;
        mDbean = null;
        mSwitchData = null;
        mIvImg.setController(FrescoConfig.getHeadController("1111"));
        mTvZan.setTopDrawable(R.drawable.video_detail_dianzan);
        mTvComm.setText("0");
        mTvShare.setText("0");
        mTvZan.setText("0");
        tvAuthor.setText("");
        mCanClick = true;
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String url, Object obj) {
        // Results that arrive after the fragment is detached are dropped.
        if (mActivity == null){
            return;
        }
        if (("VideoDetail").equals(tag)) {
            HnVideoDetailModel model = (HnVideoDetailModel) obj;
            // For this tag the url argument is stored as the video id, replacing the id taken from
            // mSwitchData.
            mVideoId = url;
            if (model != null && model.getD() != null) {
                mDbean = model.getD();
                // The views are filled before the price check so the pay panel text has the
                // details it needs.
                setMessgae();
                getVideoUrlAndPay();
            }
        } else if (("VideoUrl").equals(tag)) {
            HnVideoUrlModel model = (HnVideoUrlModel) obj;
            if (model.getD() != null && !TextUtils.isEmpty(model.getD().getUrl())) {
                if (mRlPayDialog != null) {
                    mRlPayDialog.setVisibility(View.GONE);
                }
                mPlayUrl = model.getD().getUrl();
                // Page 0 starts with the player's current autoplay setting; other pages turn
                // autoplay off first, so they load but stay paused until startPlay resumes them.
                if (pos == 0) {
                    mTxVodPlayer.startPlay(mPlayUrl);
                } else {
                    mTxVodPlayer.setAutoPlay(false);
                    mTxVodPlayer.startPlay(mPlayUrl);
                }
                mCanClick = true;
            }
        } else if (("VideoZan").equals(tag)) {
            if (mDbean == null || TextUtils.isEmpty(mDbean.getLike_num())) {
                return;
            }
            try {
                // The like is toggled locally after a server success; for example, "12" with
                // is_like false becomes "13" and liked, and with is_like true becomes "11". A
                // count that is not numeric throws, and the catch leaves everything unchanged.
                int zan = Integer.parseInt(mDbean.getLike_num());
                if (mDbean.isIs_like()) {
                    mDbean.setIs_like(false);
                    zan--;
                } else {
                    mDbean.setIs_like(true);
                    zan++;
                }

                mDbean.setLike_num("" + zan);
                mTvZan.setText("" + zan);
                setZanState();
            } catch (Exception e) {
            }
        } else if (("VideoComm").equals(tag)) {
            if (mDbean == null || TextUtils.isEmpty(mDbean.getReply_num())) {
                return;
            }
            try {
                // For example, "4" becomes "5"; the new count is posted as "RefreshVideoCommList"
                // so an open comment list can refresh.
                int comm = Integer.parseInt(mDbean.getReply_num()) + 1;
                mDbean.setReply_num("" + comm);
                mTvComm.setText("" + comm);
                EventBus.getDefault().post(new EventBusBean(1, "RefreshVideoCommList", comm));
            } catch (Exception e) {
            }
        } else if ("VideoShare".equals(tag)) {
            try {
                // Any parse or null failure lands in the catch, and the shown count stays
                // unchanged.
                int share = Integer.parseInt(mDbean.getShare_num()) + 1;
                mDbean.setShare_num("" + share);
                mTvShare.setText("" + share);
            } catch (Exception e) {
            }
        } else if ("/live/report/user".equals(tag)) {
            HnToastUtils.showToastShort("已举报~");
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mActivity == null){
            return;
        }
        // Failures for details, likes, comments and shares only show the server message.
        if ("VideoDetail".equals(tag) || ("VideoZan").equals(tag) || ("VideoComm").equals(tag) || ("VideoShare").equals(tag)) {
            HnToastUtils.showToastShort(msg);
        } else if (("VideoUrl").equals(tag)) {
            // Code 10024 gets a dialog instead of a toast; its right button opens
            // HnMyAccountActivity, and the message is formatted with the configured coin name.
            if (10024 == code) {
                new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        openActivity(HnMyAccountActivity.class);
                    }

                    @Override
                    public void leftClick() {
                    }


                }).setTitle(HnUiUtils.getString(R.string.live_letter_bal_not_enough)).setContent(String.format(HnUiUtils.getString(R.string.live_balance_not_enough_1),
                        HnBaseApplication.getmConfig().getCoin())).setRightText(HnUiUtils.getString(R.string.live_immediately_immediatel)).build().show();
            } else {
                HnToastUtils.showToastShort(msg);
            }
        }
    }


    /**
     * Stops early when the like count is null, so the other counts and the title are then left as
     * they were. Counts go through HnUtils.setNoPoint before display.
     */
    private void setMessgae() {
        if (mDbean == null || mTvZan == null || mDbean.getLike_num() == null) {
            return;
        }
        mTvZan.setText(HnUtils.setNoPoint(mDbean.getLike_num()));
        mTvShare.setText(HnUtils.setNoPoint(mDbean.getShare_num()));
        mTvComm.setText(HnUtils.setNoPoint(mDbean.getReply_num()));
        tvTitle.setText(!TextUtils.isEmpty(mDbean.getTitle()) ? mDbean.getTitle() : "没有标题哦~");
        tvAuthor.setText(String.format("@%s", mDbean.getUser_nickname()));
        mIvImg.setController(FrescoConfig.getHeadController(mDbean.getUser_avatar()));
        // The gift button is hidden when the signed-in user is the video's author.
        if (UserManager.getInstance().getUser().getUser_id().equals(mDbean.getUser_id())) {
            ivSendGift.setVisibility(View.GONE);
        }
        setFoucesState();
        //点赞状态
        setZanState();
    }

    /**
     * Switches the like drawable to match mDbean.isIs_like.
     */
    private void setZanState() {
        if (mDbean == null || mTvZan == null) {
            return;
        }
        if (mDbean.isIs_like()) {
            mTvZan.setTopDrawable(R.mipmap.video_btn_like_highlight);
        } else {
            mTvZan.setTopDrawable(R.mipmap.video_btn_like_nor);
        }
    }

    /**
     * Hides the follow button on the user's own video and sets its icon from mDbean.isIs_follow.
     */
    private void setFoucesState() {
        if (mDbean == null || ivFouse == null){
            return;
        }
        if (UserManager.getInstance().getUser() == null ){
            if (UserManager.getInstance().getUser().getUser_id().equals(mDbean.getUser_id())) {
                ivFouse.setVisibility(View.GONE);
            }
        }else {
            if (UserManager.getInstance().getUser().getUser_id().equals(mDbean.getUser_id())) {
                ivFouse.setVisibility(View.GONE);
            }
        }

        if (mDbean.isIs_follow()) {
            ivFouse.setImageResource(R.mipmap.video_btn_attention_highlight);
        } else {
            ivFouse.setImageResource(R.mipmap.video_btn_attention_nor);
        }
    }

    /**
     * Requires a non-null mDbean, which onClick checks. On success the local flag flips, a
     * HnLiveEvent carrying the author id is posted (1 after unfollowing, 0 after following) and
     * the icon is refreshed.
     */
    private void clickFouces() {
        if (mDbean.isIs_follow()) {
            HnUserControl.cancelFollow(mDbean.getUser_id(), new HnUserControl.OnUserOperationListener() {
                @Override
                public void onSuccess(String reqTag, Object data, String successMsg) {
                    if (mActivity == null) {
                        return;
                    }
                    mDbean.setIs_follow(false);
                    EventBus.getDefault().post(new HnLiveEvent(1, HnLiveConstants.EventBus.Follow,mDbean.getUser_id()));
                    setFoucesState();
                }

                @Override
                public void onError(String reqTag, int errorCode, String errorMsg) {
                    if (mActivity == null) {
                        return;
                    }
                    HnToastUtils.showToastShort(errorMsg);
                }
            });
        } else {
            HnUserControl.addFollow(mDbean.getUser_id(), null, new HnUserControl.OnUserOperationListener() {
                @Override
                public void onSuccess(String reqTag, Object data, String successMsg) {
                    if (mActivity == null) {
                        return;
                    }
                    mDbean.setIs_follow(true);
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Follow,mDbean.getUser_id()));
                    setFoucesState();
                }

                @Override
                public void onError(String reqTag, int errorCode, String errorMsg) {
                    if (mActivity == null) {
                        return;
                    }
                    HnToastUtils.showToastShort(errorMsg);
                }
            });
        }
    }

    //关注与取消关注更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(HnFollowEvent hnFollowEvent) {
        // Keeps the follow icon in sync with follow changes made elsewhere; events for other
        // users, or events that arrive before details load, are ignored.
        if (hnFollowEvent == null) {
            return;
        }

        String uid = hnFollowEvent.getUid();
         boolean isFollow = hnFollowEvent.isFollow();

        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (mDbean == null) {
            return;
        }
        if (uid.equals(mDbean.getUser_id())) {
            if (isFollow) {
                mDbean.setIs_follow(true);
            } else {
                mDbean.setIs_follow(false);
            }
            setFoucesState();
        }
    }

    /**
     * Hides the delete button in both cases and also hides report on the user's own video. A price
     * above zero locks the page and shows the pay panel. A zero, negative, empty or non-numeric
     * price requests the URL: for example, "30" shows the panel, while "abc" throws
     * NumberFormatException and the catch requests the URL anyway.
     */
    private void getVideoUrlAndPay() {
        if (mDbean == null) {
            return;
        }
        if (TextUtils.equals(UserManager.getInstance().getUser().getUser_id(), mDbean.getUser_id())) {
            mIClose.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
        } else {
            mIClose.setVisibility(View.GONE);
        }
        mCanClick = true;

        if (!TextUtils.isEmpty(mDbean.getPrice())) {
            try {
                if (0 < Long.parseLong(mDbean.getPrice())) {
                    //需要付费
                    mCanClick = false;
                    mTvDialogDetail.setText(String.format(HnUiUtils.getString(R.string.look_video_need_pay_shold_look), mDbean.getPrice(), HnBaseApplication.getmConfig().getCoin()));
                    mRlPayDialog.setVisibility(View.VISIBLE);
                } else {
                    mRlPayDialog.setVisibility(View.GONE);
                    mHnVideoBiz.getVideoUrl(mSwitchData.getId());
                }
            } catch (Exception e) {
                mHnVideoBiz.getVideoUrl(mSwitchData.getId());
            }

        } else {
            mRlPayDialog.setVisibility(View.GONE);
            mHnVideoBiz.getVideoUrl(mSwitchData.getId());
        }

    }


    @Subscribe
    public void checkNetState(@NotNull CheckNetEvent net) {
        // A "NET" event starts playback when the network is allowed and pauses it otherwise; a
        // "PAGE" event follows page show and hide. Any other tag is ignored. startPlay still
        // checks the global isNetNotCare flag, not the event's own value.
        if (net.getEventTag().equals("NET")) {
            if (net.isNoCare()) {
                if (mIvPlay != null) {
                    startPlay(true);
                }
            } else {
                stopPlay(true);
            }
        } else if (net.getEventTag().equals("PAGE")) {
            if (net.isPageShow()) {
                startPlay(true);
            } else {
                stopPlay(true);
            }
        }
    }

    /**
     * Lets the pager drive playback directly; hiding the page pauses it, and showing it tries to
     * play.
     */
    public void setShowToUser(boolean isShowToUser) {
        this.isShowToUser = isShowToUser;
        if (!isShowToUser) {
            stopPlay(true);
        } else {
            startPlay(true);
        }
    }


    /**
     * Setting hasStop before starting stops later LoadStateEvent posts from resuming this player.
     * Before the URL arrives both branches return early, because each needs mPlayUrl.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        HnLogUtils.d("haoran", "setUserVisibleHint:" + isVisibleToUser+"  pos"+pos);
        this.isShowToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            stopPlay(true);
        } else {
            hasStop = true;
            startPlay(true);
        }

    }

    //直播间进入视频详情，状态刷新播放视频
    @Subscribe
    public void setVideoState(@NotNull LoadStateEvent eventbus) {
        // Resumes only while the player is not playing and no pause or visibility change has yet
        // marked hasStop.
        if (!mTxVodPlayer.isPlaying() && !hasStop) {
            mTxVodPlayer.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses again when the fragment stops, even when onPause already did.
        stopPlay(true);
    }
}
