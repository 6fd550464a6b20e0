/*
 * Single-video page: onCreateNew sets up the SampleCoverVideo controls, getInitData loads URL and
 * title from the Intent and starts playback, and the lifecycle callbacks pause, resume and finally
 * release all GSY players.
 */
package com.lanlalor.xiubo.activity.video;

import android.os.Bundle;
import android.view.View;

import com.hn.library.base.BaseActivity;
import com.lanlalor.xiubo.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 单个视频的播放页：Intent 里 "videoUrl" 是地址，"title" 是标题；打开即播放，返回键退出。
 */
public class SimplePlayerActivity extends BaseActivity {

    public SampleCoverVideo mVideoPlayer;

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_simple_player;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mVideoPlayer = findViewById(R.id.mSimplePlayer);
        // The fullscreen button is hidden, and the player's back button routes to onBackPressed so
        // it behaves exactly like system back.
        mVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void getInitData() {
        String url = getIntent().getStringExtra("videoUrl");
        String title = getIntent().getStringExtra("title");
        // The true argument asks the library to cache while playing.
        mVideoPlayer.setUp(url, true, title);
        mVideoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; this stops every GSY player, not only this one.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
