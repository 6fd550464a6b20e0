// Replacement for the one-to-one video call screen of Tencent's TRTC demo module (unpublished).
// There is no real-time video here: the screen shows the camera preview through the LiteAV
// stand-in and the other user's name; a caller ("CreateRoom") asks the server for the call first.
// Hanging up ends the call on the server; the other side's answer comes as the app's call signal (EventBusBean
// VC_ACCEPT: in call; VC_REFUSE / VC_CANCEL: the screen closes). Extras: roomId (int), otherUserId, userName, avatar,
// CreateRoom; userId, userSig and sdkAppId are accepted for the real SDK's login.
package com.tencent.liteav.trtc;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.tencent.liteav.trtc.biz.VideoCommuBiz;
import com.tencent.qcloud.uikit.R;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TRTCMainActivity extends AppCompatActivity implements BaseRequestStateListener {
    private TXLivePusher pusher;
    private VideoCommuBiz biz;
    private TextView status;
    private String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tencent_trtc_main);
        roomId = String.valueOf(getIntent().getIntExtra("roomId", 0));
        String userName = getIntent().getStringExtra("userName");
        ((TextView) findViewById(R.id.trtc_user_name)).setText(userName == null ? getIntent().getStringExtra("otherUserId") : userName);
        status = findViewById(R.id.trtc_status);
        pusher = new TXLivePusher(this);
        pusher.startCameraPreview((TXCloudVideoView) findViewById(R.id.trtc_local_view));
        biz = new VideoCommuBiz(this);
        biz.setBaseRequestStateListener(this);
        findViewById(R.id.trtc_hang_up).setOnClickListener(v -> biz.refuseVC(roomId));
        EventBus.getDefault().register(this);
        if (getIntent().getBooleanExtra("CreateRoom", false)) {
            biz.reqVC(getIntent().getStringExtra("otherUserId"));
        } else {
            status.setText(R.string.tencent_trtc_in_call);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallSignal(EventBusBean event) {
        if (!roomId.equals(event.getObj())) {
            return;
        }
        if ("VC_ACCEPT".equals(event.getType())) {
            status.setText(R.string.tencent_trtc_in_call);
        } else if ("VC_REFUSE".equals(event.getType()) || "VC_CANCEL".equals(event.getType())) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        biz.refuseVC(roomId);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if ("reqVC".equals(type)) {
            status.setText(R.string.tencent_trtc_waiting);
        } else if ("refuseVC".equals(type)) {
            finish();
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // A call that could not be placed or ended closes the screen either way.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        biz.setBaseRequestStateListener(null);
        pusher.stopCameraPreview(true);
        super.onDestroy();
    }
}
