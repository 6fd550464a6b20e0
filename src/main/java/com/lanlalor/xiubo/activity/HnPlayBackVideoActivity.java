/*
 * Plays a recorded stream from the url extra in a Tencent VOD player and shows an optional cover
 * from the img extra until playback begins. mStarted and mPaused drive the single play button:
 * when playback has not started it starts, when paused it resumes, and while playing it pauses.
 * Player events update the seek bar and the time text, and an end or error event resets to not
 * started, so the next tap starts again from the URL. getInitData starts playback automatically,
 * and onDestroy stops the player.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 直播回放：播放 url 指向的录像，显示进度，可暂停/继续；播放前显示封面
 */
public class HnPlayBackVideoActivity extends BaseActivity implements ITXVodPlayListener {

    public static final String URL = "url";
    public static final String IMG = "img";

    @BindView(R.id.mVideoView)
    public TXCloudVideoView mVideoView;
    @BindView(R.id.mIvPlay)
    public ImageView mIvPlay;
    @BindView(R.id.mTvTime)
    public TextView mTextProgress;
    @BindView(R.id.mSeekbar)
    public SeekBar mSeekBar;
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;

    public TXVodPlayer mPlayer;
    public String mUrl;
    public boolean mStarted = false;
    public boolean mPaused = false;

    /**
     * Starts this screen with the playback URL and the cover image URL as extras.
     */
    public static void luncher(Activity activity, String url, String img) {
        Intent intent = new Intent(activity, HnPlayBackVideoActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(IMG, img);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_play_back_video;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mUrl = getIntent().getStringExtra(URL);
        String img = getIntent().getStringExtra(IMG);
        if (!TextUtils.isEmpty(img)) {
            mIvImg.setController(FrescoConfig.getController(img));
        }
        // The seek bar only displays progress; it is disabled so it cannot be dragged.
        mSeekBar.setEnabled(false);
        mPlayer = new TXVodPlayer(this);
        mPlayer.setPlayerView(mVideoView);
        // Adjust-resolution mode scales the video to fit the view while keeping its aspect ratio.
        mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mPlayer.setVodListener(this);
    }

    @Override
    public void getInitData() {
        play();
    }

    public void play() {
        // An empty URL only shows a toast and leaves mStarted false, so a later tap on play
        // repeats this check.
        if (TextUtils.isEmpty(mUrl)) {
            HnToastUtils.showToastShort("回放地址无效");
            return;
        }
        mStarted = true;
        mPaused = false;
        mPlayer.startPlay(mUrl);
        // The selected state on the play icon marks playback as running; pause, end and error
        // clear it.
        mIvPlay.setSelected(true);
    }

    @OnClick({R.id.mIvPlay, R.id.mIvClose})
    public void onClick(View view) {
        if (view.getId() == R.id.mIvClose) {
            finish();
        } else if (view.getId() == R.id.mIvPlay) {
            // After an end or error event mStarted is false again, so this branch restarts
            // playback from the URL.
            if (!mStarted) {
                play();
            } else if (mPaused) {
                mPlayer.resume();
                mPaused = false;
                mIvPlay.setSelected(true);
            } else {
                mPlayer.pause();
                mPaused = true;
                mIvPlay.setSelected(false);
            }
        }
    }

    /**
     * Formats whole seconds as two-digit minutes and seconds: 125 gives 02:05. Minutes are not
     * capped, so 3725 gives 62:05.
     */
    public static String time(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Events that arrive while the screen is closing are ignored.
        if (isFinishing()) return;
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            mIvImg.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS && param != null) {
            // Progress and duration are read as ints and passed to time() as seconds.
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
            // A max of at least 1 avoids a zero maximum while the duration is still 0.
            mSeekBar.setMax(Math.max(duration, 1));
            mSeekBar.setProgress(progress);
            mTextProgress.setText(time(progress) + "/" + time(duration));
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            mStarted = false;
            mIvPlay.setSelected(false);
            // At the end the bar is set to full, even if the last progress event fell short.
            mSeekBar.setProgress(mSeekBar.getMax());
        } else if (event < 0) {
            // Any negative event code is treated as a playback failure.
            mStarted = false;
            mIvPlay.setSelected(false);
            HnToastUtils.showToastShort("回放播放失败");
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            // Passing true also clears the last frame from the video view.
            mPlayer.stopPlay(true);
        }
        super.onDestroy();
    }
}
