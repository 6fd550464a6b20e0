/*
 * Drives one broadcast from the start request to the end. onCreateNew builds the room object and
 * the two-page pager, and getInitData asks the server to start the broadcast. Only a successful
 * reply reaches onLiveStarted, which adds the video fragment and joins the socket room. mStarted
 * records that the server side started, and onDestroy uses it to decide whether to leave the room
 * and call endLive. The static mIsLiveing is true from creation until an error or onDestroy.
 */
package com.peltabex.livelibrary.ui.anchor.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.CommResponModel;
import com.hn.library.http.NetObserver;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.RxHelper;
import com.hn.library.view.CommDialog;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.biz.anchor.HnAnchorBiz;
import com.peltabex.livelibrary.manager.LiveRoomNew;
import com.peltabex.livelibrary.model.HnStartLiveInfoModel;
import com.peltabex.livelibrary.service.HnWebSocketService;
import com.peltabex.livelibrary.ui.NoScrollViewPager;
import com.peltabex.livelibrary.ui.anchor.liveroom.bean.RoomInfo;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AchLiveRoomInterface;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.LmPlayCallBack;
import com.peltabex.livelibrary.ui.anchor.liveroom.ui.fragment.HnAnchorInfoFragment;
import com.peltabex.livelibrary.ui.anchor.liveroom.ui.fragment.LiveRoomChatFragment;

import io.reactivex.subjects.PublishSubject;

/**
 * 主播直播间：开播请求成功后，底层 LiveRoomChatFragment 推流，上层 NoScrollViewPager 里是信息层
 * HnAnchorInfoFragment（右滑到空白页可清屏），并加入直播消息长连接的房间。离开时下播。
 * Extras：title 标题、anchor_category_id 分类、password 房间密码、push_url 推流地址、camera_Front 是否前置摄像头。
 */
public class HnAnchorActivity extends BaseActivity implements AchLiveRoomInterface, LmPlayCallBack {

    /** 是否正在直播（开播前页面据此不重复开播） */
    public static boolean mIsLiveing = false;

    /** 视频是否回到全屏（PK/连麦结束时 LiveRoomChatFragment 发 true） */
    public final PublishSubject<Boolean> fullSubject = PublishSubject.create();

    public LiveRoomNew mLiveRoom;
    public NoScrollViewPager mViewPager;
    public HnAnchorInfoFragment mInfoFragment;
    public String mUid = "";
    public String mUserName = "";
    public String mTitle = "";
    /**
     * True only after onLiveStarted ran on a live activity; guards the leave-room and end-live
     * calls so they run at most once.
     */
    public boolean mStarted;

    @Override
    public int getContentViewId() {
        return R.layout.live_anchor_activity;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        HnLoginBean user = UserManager.getInstance().getUser();
        if (user != null) {
            mUid = user.getUser_id();
            mUserName = user.getUser_nickname();
        }
        // With no logged-in user the room is built with empty strings instead of null.
        mLiveRoom = new LiveRoomNew(mUid, mUserName, user == null ? "" : user.getUser_avatar());
        mLiveRoom.setlmPlayListener(this);
        mInfoFragment = HnAnchorInfoFragment.newInstance(getIntent().getStringExtra("live_type"));
        // The info fragment receives PK playback callbacks directly from the room object, while
        // mic-link callbacks come to this activity.
        mLiveRoom.setpkPlayListener(mInfoFragment);
        mViewPager = findViewById(R.id.live_anchor_pager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Page 0 is an empty Fragment, so swiping to it hides the info layer; getItem
                // returns the same mInfoFragment each time.
                return position == 0 ? new Fragment() : mInfoFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Starts on the info page so the overlay is shown by default.
        mViewPager.setCurrentItem(1);
        fullSubject.subscribe(full -> HnLogUtils.e(TAG, "视频全屏：" + full));
        // Set on creation whether or not the start request later succeeds; onErrorMsg resets it.
        mIsLiveing = true;
    }

    @Override
    public void getInitData() {
        mTitle = getIntent().getStringExtra("title");
        HnAnchorBiz.startLive(mTitle, getIntent().getStringExtra("anchor_category_id"), getIntent().getStringExtra("password"))
                .compose(RxHelper.io_main())
                .subscribe(new NetObserver<HnStartLiveInfoModel>() {
                    @Override
                    public void onSuccess(HnStartLiveInfoModel model) {
                        super.onSuccess(model);
                        onLiveStarted();
                    }

                    @Override
                    public void onErrorMsg(int code, String msg) {
                        super.onErrorMsg(code, msg);
                        // Falls back to the generic failure text when the server sends no message.
                        HnToastUtils.showToastShort(TextUtils.isEmpty(msg) ? getString(R.string.live_start_fail) : msg);
                        mIsLiveing = false;
                        finish();
                    }
                });
    }

    /**
     * 开播成功：推流、进入房间
     */
    public void onLiveStarted() {
        // The user may leave while the start request is in flight. In that case the broadcast is
        // ended right away instead of pushing, and mStarted stays false so onDestroy does not end
        // it a second time.
        if (isFinishing()) {
            HnAnchorBiz.endLive().compose(RxHelper.io_main()).subscribe(new NetObserver<CommResponModel>() {
            });
            return;
        }
        mStarted = true;
        String pushUrl = getIntent().getStringExtra("push_url");
        if (TextUtils.isEmpty(pushUrl)) {
            // Without a push_url extra, the push address is built from the anchor id.
            pushUrl = "rtmp://127.0.0.1/live/" + mUid;
        }
        RoomInfo roomInfo = new RoomInfo(mUid, pushUrl);
        // commitAllowingStateLoss, because this runs from a network callback that can arrive after
        // the activity saved its state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_anchor_video, LiveRoomChatFragment.newInstance(roomInfo, true, getIntent().getBooleanExtra("camera_Front", true)))
                .commitAllowingStateLoss();
        // The anchor's own id is the room id.
        HnWebSocketService.joinRoom(mUid);
    }

    @Override
    public void onBackPressed() {
        // Back never exits directly; only the dialog's right button finishes, and onDestroy then
        // ends the broadcast.
        new CommDialog.Builder(this).setContent(getString(R.string.live_anchor_exit_confirm)).setRightText(getString(R.string.live_anchor_exit))
                .setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        finish();
                    }
                }).build().show();
    }

    @Override
    protected void onDestroy() {
        mIsLiveing = false;
        if (mStarted) {
            mStarted = false;
            // Both calls are fire-and-forget: the endLive observer overrides nothing, so its
            // result is not used.
            HnWebSocketService.leaveRoom();
            HnAnchorBiz.endLive().compose(RxHelper.io_main()).subscribe(new NetObserver<CommResponModel>() {
            });
        }
        if (mLiveRoom != null) {
            mLiveRoom.stopLocalPreview();
        }
        // Completes the subject so the subscriber added in onCreateNew is released.
        fullSubject.onComplete();
        super.onDestroy();
    }

    // ------------------------------------------------------------------ AchLiveRoomInterface

    @Override
    public LiveRoomNew getLiveRoom() {
        return mLiveRoom;
    }

    @Override
    public void setTitle(String title) {
        // Only stores the title; the window title is not changed.
        mTitle = title;
    }

    @Override
    public String getSelfUserName() {
        return mUserName;
    }

    @Override
    public NoScrollViewPager getNoScrollViewPager() {
        return mViewPager;
    }

    // ------------------------------------------------------------------ LmPlayCallBack

    @Override
    public void lmPlaySucess() {
        HnLogUtils.e(TAG, "连麦拉流成功");
    }

    @Override
    public void lmMixSucess() {
        HnLogUtils.e(TAG, "连麦混流成功");
    }

    @Override
    public void lmPlayError(String dataErr) {
        HnToastUtils.showToastShort(getString(R.string.live_lm_error));
    }

    @Override
    public void lmOnNetStatus(Bundle bundle) {
    }

    @Override
    public void lmDelSuccess() {
        HnLogUtils.e(TAG, "连麦结束");
    }

    @Override
    public void lmDelFail() {
        HnLogUtils.e(TAG, "连麦结束失败");
    }
}
