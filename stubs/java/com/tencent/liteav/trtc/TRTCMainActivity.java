// Replacement for the one-to-one video call screen of Tencent's TRTC demo module (unpublished).
// There is no real-time video here: the screen shows the camera preview through the LiteAV
// stand-in and the other user's name; a caller ("CreateRoom") asks the server for the call first.
// Hanging up ends the call on the server. Extras: roomId (int), otherUserId, userName, avatar,
// CreateRoom; userId, userSig and sdkAppId are accepted for the real SDK's login.
package com.tencent.liteav.trtc;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hn.library.base.BaseRequestStateListener;
import com.tencent.liteav.trtc.biz.VideoCommuBiz;
import com.tencent.qcloud.uikit.R;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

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
        if (getIntent().getBooleanExtra("CreateRoom", false)) {
            biz.reqVC(getIntent().getStringExtra("otherUserId"));
        } else {
            status.setText(R.string.tencent_trtc_in_call);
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
        biz.setBaseRequestStateListener(null);
        pusher.stopCameraPreview(true);
        super.onDestroy();
    }
}
