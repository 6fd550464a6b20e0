/*
 * Hosts the anchor's own camera preview plus optional PK and linked-mic video views, and is driven
 * by EventBus events. onAttach takes the activity as AchLiveRoomInterface, and every live-room
 * call goes through it. initViews binds the views, keeps the two layout params that are later
 * reused for resizing, and registers for events; onActivityCreated then starts the preview and the
 * stream when this side created the room. PK events switch between a full-screen push view and a
 * split layout that includes the opponent's view, while START_LM and ANCHOR_CLOSE_LM show or hide
 * the mic view. Lifecycle callbacks forward pause and resume to each video view and to the pusher,
 * and onDestroyView unregisters and releases them.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hn.library.App;
import com.hn.library.base.BaseFragment;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.view.CommDialog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.model.PKEvent;
import com.peltabex.livelibrary.model.PullStreamBean;
import com.peltabex.livelibrary.model.bean.LMBean;
import com.peltabex.livelibrary.model.event.HnLiveEvent;
import com.peltabex.livelibrary.model.event.PlayEvent;
import com.peltabex.livelibrary.ui.anchor.activity.HnAnchorActivity;
import com.peltabex.livelibrary.ui.anchor.liveroom.bean.LoginInfo;
import com.peltabex.livelibrary.ui.anchor.liveroom.bean.RoomInfo;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AchLiveRoomInterface;
import com.peltabex.livelibrary.widget.HnLoadingAnimView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomChatFragment extends BaseFragment {

    public Activity mActivity;
    public FrameLayout mFameRight;
    public AchLiveRoomInterface mActivityInterface;

    /**
     * Side constants; Type_Color starts at the left blue value and is not changed in this class.
     */
    public static final int TYPE_BULE_LEFT = 0;
    public static final int TYPE_RED_RIGHT = 1;
    public FrameLayout mFamePush; //整个竖屏聊天的布局
    public LinearLayout.LayoutParams layoutParamsL; //父容器布局
    public FrameLayout.LayoutParams layoutParamsF; //全屏大布局样式
    public LinearLayout mLlLoad;
    public HnLoadingAnimView mLoadAnim;
    public TXCloudVideoView mVideoPush; //主播本身
    public int Type_Color = TYPE_BULE_LEFT;
    public TextView mTvLoad;
    public TXCloudVideoView mViewPK; //PK对方视频
    /**
     * Camera facing: true for front. It is read from the arguments and flipped on each camera
     * switch to drive mirroring.
     */
    public boolean isFort = true;
    public boolean mCreateRoom = false; //创建者
    public RoomInfo mRoomInfo;

    public View llMic;
    public TXCloudVideoView micView;
    public String lmUserName;
    public String lmUserId;
    public String mPKUserID;

    public String pushUrl;

    public View rlClose;

    /**
     * Packs the room, the creator flag and the camera facing into arguments, which
     * onActivityCreated reads back.
     */
    public static LiveRoomChatFragment newInstance(RoomInfo roomInfo, boolean createRoom, boolean frontCamera) {

        Bundle args = new Bundle();
        args.putParcelable("roomInfo", roomInfo);
        args.putBoolean("createRoom", createRoom);
        args.putBoolean("camera_Front", frontCamera);
        LiveRoomChatFragment fragment = new LiveRoomChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AchLiveRoomInterface, or this cast throws
        // ClassCastException.
        mActivity = (Activity) context;
        mActivityInterface = (AchLiveRoomInterface) mActivity;
    }


    /**
     * 收到主播PK的广播
     */
    @Subscribe
    public void onPkClickEvent(PKEvent pkEvent) {
        // 开始匹配
        if (TextUtils.equals(pkEvent.getType(), PKEvent.TYPE_ANCHOR_PK_START)) {
            // The subscription sets no thread mode, so this handler runs on whichever thread
            // posted the event. A match start switches to the split layout with the opponent view
            // and passes false to setpkMute.
            adjustFullScreenVideoView(false);
            mActivityInterface.getLiveRoom().setpkMute(false);
        } else if (TextUtils.equals(pkEvent.getType(), PKEvent.START_PULL_STREAM)) {
            // The message is cast to PullStreamBean, and the opponent's stream is rendered into
            // mViewPK.
            PullStreamBean pullStreamBean = (PullStreamBean) pkEvent.getMsg();
            mActivityInterface.getLiveRoom().addRemoteView(mViewPK, pullStreamBean);
        } else if (TextUtils.equals(pkEvent.getType(), PKEvent.TYPE_REQUEST_STOP)) {
            //pk终止
            stopPK();
        }
    }

    /**
     * Runs on the main thread. It handles camera switches, the start and end of linked mic, and
     * the start of face live.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(HnLiveEvent event) {
        if (event != null) {
            if (HnLiveConstants.EventBus.Switch_Camera.equals(event.getType())) {
                mActivityInterface.getLiveRoom().switchCamera();
                // Flips the facing after each switch so that mirroring follows the front camera.
                isFort = !isFort;
                mActivityInterface.getLiveRoom().setMirror(isFort);
            } else if (HnLiveConstants.EventBus.ANCHOR_CLOSE_LM.equals(event.getType())) {
                stopLM();
            } else if (HnLiveConstants.EventBus.START_LM.equals(event.getType())) {
                // Stores the peer's name and id before playback starts; the linked-mic push URL is
                // passed along with the play URL.
                LMBean obj = (LMBean) event.getObj();
                lmUserName = obj.getData().getUser_nickname();
                lmUserId = obj.getData().getUser_id();
                startLM(obj.getData().getPlay_url(), obj.getData().getLm_url());
                HnLogUtils.e("连麦---> 后台 START_LM---》playurl:" + obj.getData().getPlay_url());
                HnLogUtils.e("连麦---> 后台 START_LM---》lmPushUrl:" + obj.getData().getLm_url());
            } else if (HnLiveConstants.EventBus.FACE_LIVE_START.equals(event.getType())) {
                // FACE_LIVE_START hides the loading overlay.
                setAnimStatue(false, "");
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_live_room_chat;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        mFameRight = (FrameLayout) mRootView.findViewById(R.id.mFameRight);
        mFamePush = (FrameLayout) mRootView.findViewById(R.id.mFamePush);
        mVideoPush = (TXCloudVideoView) mRootView.findViewById(R.id.mVideoPush);
        mLlLoad = (LinearLayout) mRootView.findViewById(R.id.mLlLoad);
        mTvLoad = (TextView) mRootView.findViewById(R.id.mTvLoad);
        mLoadAnim = (HnLoadingAnimView) mRootView.findViewById(R.id.mLoadAnim);
        llMic = mRootView.findViewById(R.id.llMic);
        micView = (TXCloudVideoView) mRootView.findViewById(R.id.micView);
        mViewPK = (TXCloudVideoView) mRootView.findViewById(R.id.mViewPK);
        rlClose = mRootView.findViewById(R.id.rlColse);
        setAnimStatue(false, "");

        // Keeps the push container's and the PK view's layout params; adjustFullScreenVideoView
        // and setVideoPlace change these same objects. The casts require the parents to be a
        // LinearLayout and a FrameLayout respectively.
        layoutParamsL = (LinearLayout.LayoutParams) mFamePush.getLayoutParams();
        layoutParamsF = (FrameLayout.LayoutParams) mViewPK.getLayoutParams();
        // Registers here and unregisters in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initData() {
        LoginInfo loginInfo = new LoginInfo();
        try {
            loginInfo.accType = UserManager.getInstance().getUser().getTim().getAccount_type();
            loginInfo.userID = UserManager.getInstance().getUser().getUser_id();
            loginInfo.userSig = UserManager.getInstance().getUser().getTim().getSign();
            // Long.valueOf throws NumberFormatException on a non-numeric or null id; it is caught
            // and printed, and the three fields set before it keep their values.
            loginInfo.sdkAppID = Long.valueOf(UserManager.getInstance().getUser().getTim().getApp_id());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the right button posts ANCHOR_CLOSE_LM, which this fragment receives in
                // onEventBusCallBack and handles through stopLM; the left button does nothing
                // here.
                new CommDialog.Builder(mActivity).setContent("确定取消连麦?").setRightText("结束").setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.ANCHOR_CLOSE_LM, ""));
                    }
                }).build().show();
            }
        });

        // onActivityCreated reads createRoom again from the same arguments.
        mCreateRoom = getArguments().getBoolean("createRoom");
    }

    /**
     * 显示或隐藏加载动画
     *
     * @param show     是否显示
     * @param loadText 加载提示文字
     */
    private void setAnimStatue(boolean show, String loadText) {
        // Does nothing until the views are bound, so it can be called before initViews.
        if (mLlLoad != null && mTvLoad != null && mLoadAnim != null) {
            if (show) {
                mTvLoad.setText(loadText);
                mLoadAnim.startAnimator();
                mLlLoad.setVisibility(View.VISIBLE);
            } else {
                mTvLoad.setText("");
                mLlLoad.setVisibility(View.GONE);
                mLoadAnim.stopAnimator();
            }

        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the screen on while this window carries the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getArguments();
        mRoomInfo = bundle.getParcelable("roomInfo");
        mCreateRoom = bundle.getBoolean("createRoom");
        isFort = bundle.getBoolean("camera_Front", true);
        // With no creator flag and no room info there is nothing to start, so the title and the
        // preview are skipped.
        if (!mCreateRoom && null == mRoomInfo) {
            return;
        }
        mActivityInterface.setTitle("(" + mActivityInterface.getSelfUserName() + ")");
        mVideoPush.setLogMargin(12, 12, 80, 60);
        if (mCreateRoom) {
            // For a creator, passes false to setMute, starts the local preview in mVideoPush, then
            // publishes to the room's mixed play URL.
            mActivityInterface.getLiveRoom().setMute(false); //default
            mActivityInterface.getLiveRoom().startLocalPreview(mVideoPush);
            mActivityInterface.getLiveRoom().startLive(mRoomInfo.roomID, mRoomInfo.mixedPlayURL);// 视频流上云

            // When the arguments asked for the back camera, one switch is made after the stream
            // starts.
            if (!isFort) {
                mActivityInterface.getLiveRoom().switchCamera();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mVideoPush != null) {
            mVideoPush.onResume();
        }
        if (micView != null) {
            micView.onResume();
        }
        if (mViewPK != null) {
            mViewPK.onResume();
        }
        // The pusher is resumed after the video views.
        if (mActivityInterface.getLiveRoom() !=null){
            HnLogUtils.e("推流状态--》" , "resumePusher");
            mActivityInterface.getLiveRoom().switchToForeground();
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume: pauses each view, then moves the pusher to the background before
        // calling super.
        if (mVideoPush != null) {
            mVideoPush.onPause();
        }
        if (micView != null) {
            micView.onPause();
        }
        if (mViewPK != null) {
            mViewPK.onPause();
        }
        if (mActivityInterface.getLiveRoom() != null) {
            HnLogUtils.e("推流状态--》" , "pausePush");
            mActivityInterface.getLiveRoom().switchToBackground();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters first, so no event reaches the views being released below.
        EventBus.getDefault().unregister(this);
        if (null != mVideoPush) {
            mVideoPush.onDestroy();
            mVideoPush.setVisibility(View.GONE);
            mVideoPush.onPause();
            mVideoPush.removeVideoView();
            // Nulling each view makes the null checks in onResume and onPause skip it afterwards.
            mVideoPush = null;
        }
        if (micView != null) {
            micView.onDestroy();
            micView.setVisibility(View.GONE);
            micView.removeVideoView();
            micView.onPause();
            micView = null;
        }

        if (mViewPK != null) {
            mViewPK.onDestroy();
            mViewPK.setVisibility(View.GONE);
            mViewPK.onPause();
            mViewPK.removeVideoView();
            mViewPK = null;
        }
        // Drops the host references so they are not held beyond the view's lifetime.
        mActivity = null;
        mActivityInterface = null;
        super.onDestroyView();
    }


    /**
     * 终止PK
     */
    private void stopPK() {
        // Any exception raised while stopping is caught and printed.
        try {

            mActivityInterface.getLiveRoom().stopPlayPKStream();
            adjustFullScreenVideoView(true);
            // Clears the opponent id once the PK stream has stopped.
            mPKUserID = "";

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开始连麦
     */
    private void startLM(String playUrl, String lmPushUrl) {
        // Sets the pager's intercept flag while linked mic is active; stopLM clears it.
        mActivityInterface.getNoScrollViewPager().setIntercept(true);
        llMic.setVisibility(View.VISIBLE);
        micView.setVisibility(View.VISIBLE);
        mActivityInterface.getLiveRoom().startPlayMicStream(playUrl, lmPushUrl, micView);
        // 通知连麦开始
        EventBus.getDefault().post(new PlayEvent());
    }

    private void stopLM() {
        HnLogUtils.e("直播间LM：结束连麦");
        mActivityInterface.getNoScrollViewPager().setIntercept(false);
        llMic.setVisibility(View.GONE);
        micView.setVisibility(View.GONE);
        // Pauses the mic view before the live room stops the linked-mic stream.
        micView.onPause();
        mActivityInterface.getLiveRoom().stopPlayLMStream();
    }

    private void adjustFullScreenVideoView(boolean isFullScreen) {
        HnLogUtils.e("adjustFullScreenVideoView", "切换布局===》" + isFullScreen);
        // Full screen: the push container fills its parent with no margins, the PK area is hidden,
        // and the activity's fullSubject receives true. The cast sits inside try, so a different
        // host activity only prints the error.
        if (isFullScreen) {
            layoutParamsL.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParamsL.setMargins(0, 0, 0, 0);
            mVideoPush.setLogMargin(12, 12, 80, 60);
            mFameRight.setVisibility(View.GONE);
            mViewPK.setVisibility(View.GONE);
            try {
                ((HnAnchorActivity) requireActivity()).fullSubject.onNext(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Split layout: the push container is 326 dp tall and 120 dp from the top, the same
            // size and offset setVideoPlace gives the PK view.
            layoutParamsL.height = HnDimenUtil.dp2px(App.getApplication(), 326);
            layoutParamsL.setMargins(0, HnDimenUtil.dp2px(App.getApplication(), 120), 0, 0);
            mVideoPush.setLogMargin(12, 12, 35, 12);
            setVideoPlace();
        }
        // Applying the changed params again triggers a new layout.
        mFamePush.setLayoutParams(layoutParamsL);
    }


    /**
     * 显示PK视频布局
     */
    public void setVideoPlace() {
        // Shows the right-hand frame and the PK view, sized to match the split push container.
        mFameRight.setVisibility(View.VISIBLE);
        mViewPK.setVisibility(View.VISIBLE);
        layoutParamsF.height = HnDimenUtil.dp2px(App.getApplication(), 326);
        layoutParamsF.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParamsF.setMargins(0, HnDimenUtil.dp2px(App.getApplication(), 120), 0, 0);
        mViewPK.setLayoutParams(layoutParamsF);
    }
}
