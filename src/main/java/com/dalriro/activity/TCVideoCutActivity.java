/*
 * Previews the video at the path in "key_video_editer_path" and shows its length in seconds. The
 * next button publishes the whole video with a cover taken from its first frame. onCreateNew
 * starts playback, getInitData reads the duration into mDuration, and the click handler pauses
 * playback, saves the cover and calls publish. A missing path finishes the screen before any
 * player exists, which is why onDestroy checks mPlayer for null.
 */
package com.dalriro.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalriro.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Previews a picked video ("key_video_editer_path") with its length, then hands it on with a cover
 * taken from its first frame (see TXVideoRecordActivity.publish). The whole video is used.
 */
public class TCVideoCutActivity extends BaseActivity {

    public TXVodPlayer mPlayer;
    public String mVideoPath;
    /**
     * Length in milliseconds, or 0 when it couldn't be read.
     */
    public long mDuration;

    @Override
    public int getContentViewId() {
        return R.layout.tencent_video_cut;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(getString(R.string.tencent_video_cut_title), true);
        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        // getInitData still runs after this early return. With a null path, setDataSource throws
        // IllegalArgumentException, which is caught there, so mDuration becomes 0.
        if (TextUtils.isEmpty(mVideoPath)) {
            HnToastUtils.showToastShort("视频不存在");
            finish();
            return;
        }
        mPlayer = new TXVodPlayer(this);
        mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mPlayer.setPlayerView((TXCloudVideoView) findViewById(R.id.cut_preview));
        mPlayer.startPlay(mVideoPath);
        findViewById(R.id.cut_next).setOnClickListener(v -> {
            mPlayer.pause();
            // The cover is extracted synchronously on the click and may be null.
            TXVideoRecordActivity.publish(this, mVideoPath, saveCover(), mDuration);
        });
    }

    @Override
    public void getInitData() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoPath);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata value is a millisecond string. For example "15320" becomes 15320 and is
            // shown as 15, since the division truncates.
            mDuration = ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            mDuration = 0;
        } finally {
            release(retriever);
        }
        ((TextView) findViewById(R.id.cut_duration)).setText(getString(R.string.tencent_record_time, mDuration / 1000));
    }

    /** The first frame as a JPEG in the cache, or null when the video can't be read. */
    private String saveCover() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoPath);
            // Takes a frame at or near time 0 microseconds.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // The timestamp in the name keeps covers from repeated clicks apart.
            File cover = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return cover.getPath();
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    /**
     * Swallows any exception from release, so the finally blocks never replace the returned value.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stopPlay(true);
        }
        super.onDestroy();
    }
}
