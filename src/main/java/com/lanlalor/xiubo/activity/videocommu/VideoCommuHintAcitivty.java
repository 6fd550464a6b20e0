/*
 * Shows an incoming video call: the caller's avatar and name from the intent, a looping vibration
 * and a muted local camera preview, with buttons to accept or refuse. Accepting and refusing go
 * through VideoCommuBiz, whose results come back through the request listener methods. An accepted
 * call stops the local preview and opens TRTCMainActivity with the user's stored TRTC credentials,
 * while a refused one closes the screen. A VC_CANCEL event from EventBus instead switches to a
 * one-to-one chat with the caller, and onDestroy releases the vibration, the preview and the
 * EventBus registration.
 */
package com.lanlalor.xiubo.activity.videocommu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.ChatActivity;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.App;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.manager.HnAppManager;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.PermissionerManager;
import com.hn.library.view.FrescoImageView;
import com.tencent.liteav.trtc.TRTCMainActivity;
import com.tencent.liteav.trtc.biz.VideoCommuBiz;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(group = "app", path = "/app/VideoCommuHintAcitivty")
public class VideoCommuHintAcitivty extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mVideoPush)
    public TXCloudVideoView mVideoPush;
    @BindView(R.id.ivAvatar)
    public FrescoImageView ivAvatar;
    @BindView(R.id.tvNickName)
    public TextView tvNickName;
    @BindView(R.id.ivCancel)
    public ImageButton ivCancel;
    @BindView(com.imlibrary.R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.ivConfirm)
    public ImageButton ivConfirm;
    @BindView(com.imlibrary.R.id.tvConfirm)
    public TextView tvConfirm;

    /**
     * Taken from the uid extra and used both as the call's room id, parsed to an integer, and as
     * the other user's id, so it must hold a decimal number.
     */
    public String roomId;
    public VideoCommuBiz videoCommuBiz;
    public Vibrator vibrator;

    @Override
    public int getContentViewId() {
        return R.layout.act_video_communicate_hint;
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it refuses the call, and closing waits for the
        // refuseVC result in requestSuccess.
        videoCommuBiz.refuseVC(roomId);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setShowTitleBar(false);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        initVideoView();

        String userName = getIntent().getStringExtra("userName");
        roomId = getIntent().getStringExtra("uid");
        String avatar = getIntent().getStringExtra("avatar");
        ivAvatar.setController(FrescoConfig.getController(avatar));
        if (!TextUtils.isEmpty(userName)) {
            tvNickName.setText(userName);
        }

        long[] pattern = {1000, 2000};// 停止 开启
        // With repeat index 0 the pattern loops from its start until cancel() in onDestroy: wait
        // 1000 ms, vibrate 2000 ms, then start over.
        vibrator.vibrate(pattern, 0);

        videoCommuBiz = new VideoCommuBiz(this);
        videoCommuBiz.setBaseRequestStateListener(this);


        // If the video permissions are refused, the screen closes without answering the call.
        PermissionerManager.INSTANCE.
                rxPermissionCheck(this, PermissionerManager.INSTANCE.getVIEDOPERSSIONS(), new PermissionerManager.PerssionListener() {
                    @Override
                    public void disGranted() {
                        finish();
                    }
                });
    }



    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stopping the preview here releases the camera when the screen is left without accepting.
        if (mLMPusher != null) {
            mLMPusher.stopCameraPreview(true);
        }
        if (mVideoPush != null) {
            mVideoPush.removeVideoView();
            mVideoPush.onDestroy();
            mVideoPush = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onDestroy();

    }

    public TXLivePusher mLMPusher;

    private void initVideoView() {
        // Only the camera preview is started here, with sound muted, so the callee sees their own
        // camera while the call rings.
        mLMPusher = new TXLivePusher(App.getApplication());
        mLMPusher.setVideoQuality(5, false, false);
        mLMPusher.setMute(true);
        TXLivePushConfig pushConfig = mLMPusher.getConfig();
        pushConfig.setTouchFocus(false);
        pushConfig.enableScreenCaptureAutoRotate(true);
        mLMPusher.setConfig(pushConfig);
        mLMPusher.startCameraPreview(mVideoPush);

    }

    @OnClick({R.id.ivCancel, R.id.ivConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
                videoCommuBiz.refuseVC(roomId);
                break;
            case R.id.ivConfirm:
                videoCommuBiz.acceptVC(roomId);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate pairs with the unregister in onDestroy; without it the
        // VC_CANCEL event would never reach this screen.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        if (eventBusBean != null && "VC_CANCEL".equals(eventBusBean.getType())) {
            // After a 500 ms delay, any open ChatActivity is finished before a new chat with the
            // caller starts, so the chat opened here takes the place of an earlier one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HnAppManager.getInstance().finishActivity(ChatActivity.class);
                    ChatActivity.startC2CChat(roomId);
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        done();


        if (tag.equals("acceptVC")) {
            // The local preview is stopped before TRTCMainActivity starts, so the camera is free
            // for the call screen.
            if (mLMPusher != null) {
                HnLogUtils.e("mLMPusher","mLMPusher");
                mLMPusher.stopPusher();
                mLMPusher.stopCameraPreview(true);
            }

            if(UserManager.getInstance().getUser() == null) return;
            if(mActivity == null) return;
            HnLoginBean.TRTCBean trtcBean = UserManager.getInstance().getUser().getRav();
            Intent intent = new Intent(mActivity, TRTCMainActivity.class);
            // Example: a uid of "10086" gives a roomId of 10086 as an integer and an otherUserId
            // of "10086" as text.
            intent.putExtra("roomId", Integer.valueOf(roomId));
            intent.putExtra("otherUserId", roomId);
            intent.putExtra("userId", trtcBean.getAccount());
            intent.putExtra("userSig", trtcBean.getSign());
            intent.putExtra("sdkAppId", Integer.valueOf(trtcBean.getApp_id()));
            startActivity(intent);
            finish();

        } else if (tag.equals("refuseVC")) {
            finish();
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        // On failure the screen stays open, so the user can try to accept or refuse again.
        done();
        HnToastUtils.showToastShort(msg);
    }


}
