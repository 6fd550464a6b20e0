package com.dalriro.activity;

import android.os.Bundle;
import android.view.View;

import com.dalriro.R;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Follow recording: records like TXVideoRecordActivity while the picked video
 * ("key_video_editer_path") plays beside the camera.
 */
public class TCVideoFollowRecordActivity extends TXVideoRecordActivity {

    public TXVodPlayer mFollowPlayer;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        super.onCreateNew(savedInstanceState);
        setImmersionTitle(getString(R.string.tencent_follow_record_title), true);
        TXCloudVideoView followView = findViewById(R.id.record_follow_view);
        followView.setVisibility(View.VISIBLE);
        // Picking again from here would leave the follow flow, so the album entry is hidden.
        findViewById(R.id.record_album).setVisibility(View.GONE);
        mFollowPlayer = new TXVodPlayer(this);
        mFollowPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mFollowPlayer.setPlayerView(followView);
        mFollowPlayer.setAutoPlay(false);
        mFollowPlayer.startPlay(getIntent().getStringExtra("key_video_editer_path"));
    }

    @Override
    public void onRecordStarted() {
        mFollowPlayer.resume();
    }

    @Override
    public void onRecordStopped() {
        mFollowPlayer.pause();
    }

    @Override
    public void onDestroy() {
        mFollowPlayer.stopPlay(true);
        super.onDestroy();
    }
}
