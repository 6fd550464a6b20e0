/*
 * Records short videos over a camera preview, or forwards a video picked from the album, and hands
 * the result on through publish. The record button toggles between startRecord and stopRecord
 * according to mRecording. stopRecord measures mDuration with elapsedRealtime, and the recorder's
 * result then arrives in onRecordComplete, which publishes it with that duration. publish and
 * passExtras are static so that the cut and picture screens can continue the same flow; they keep
 * the cateid, cateName, is_main and publish flags intact across screens. Subclasses hook into
 * recording through onRecordStarted and onRecordStopped.
 */
package com.dalriro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalriro.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Short-video recording. The recorded (or picked and cut) video goes back to the publishing screen
 * as an "UPLOAD_VIDEO" event when opened with isPublishDy or isPublishStore, otherwise on to the
 * video publish editor. Extras passed through: cateid, cateName, is_main, isPublishDy, isPublishStore.
 */
public class TXVideoRecordActivity extends BaseActivity implements TXRecordCommon.ITXVideoRecordListener {

    /**
     * Matched in onActivityResult to recognise the album picker's answer.
     */
    private static final int REQUEST_PICK_VIDEO = 100;
    /**
     * stopRecord ignores any stop earlier than this. A tap at 1500 ms shows a toast and recording
     * continues.
     */
    private static final long MIN_RECORD_MS = 2000;

    public TXCloudVideoView mPreview;
    public TextView mTvRecord;
    public TextView mTvTime;
    /**
     * Obtained through getInstance, so it is a shared instance. onDestroy clears its listener and
     * stops the preview.
     */
    public TXUGCRecord mRecord;
    /**
     * True from a successful startRecord until an accepted stopRecord. It decides what the button
     * does and whether onDestroy must stop recording.
     */
    public boolean mRecording;
    public long mRecordStart;
    /**
     * Elapsed time measured when the stop is accepted. onRecordComplete takes only the paths from
     * the recorder's result and uses this value for the duration.
     */
    public long mDuration;

    /**
     * Sets neither isPublishDy nor isPublishStore, so publish later takes the editor branch.
     */
    public static void luncher(Activity activity, String cateid, String cateName, String isMain) {
        Intent intent = new Intent(activity, TXVideoRecordActivity.class);
        intent.putExtra("cateid", cateid);
        intent.putExtra("cateName", cateName);
        intent.putExtra("is_main", isMain);
        activity.startActivity(intent);
    }

    /**
     * Hands a finished video on as described for this class, with the extras of from's intent.
     */
    public static void publish(Activity from, String videoPath, String coverPath, long durationMs) {
        // The extras are read from the caller's own intent. Every screen in the chain must
        // therefore have been started with passExtras, or the flags read as false.
        Intent in = from.getIntent();
        if (in.getBooleanExtra("isPublishDy", false) || in.getBooleanExtra("isPublishStore", false)) {
            // The event carries a freshly built result marked OK with the two paths; durationMs
            // isn't sent in this branch.
            TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
            result.videoPath = videoPath;
            result.coverPath = coverPath;
            EventBus.getDefault().post(new EventBusBean(0, "UPLOAD_VIDEO", result));
        } else {
            // coverPath may be null here, for example when the cover could not be written or
            // extracted.
            ARouter.getInstance().build("/app/publishVideoEditActivity")
                    .withString("coverpath", coverPath)
                    .withString("key_video_editer_path", videoPath)
                    .withLong("duration", durationMs)
                    .withString("cateid", in.getStringExtra("cateid"))
                    .withString("cateName", in.getStringExtra("cateName"))
                    .withString("is_main", in.getStringExtra("is_main"))
                    .navigation();
        }
        // The caller finishes in both branches.
        from.finish();
    }

    /** Copies the pass-through extras of from's intent onto to. */
    public static Intent passExtras(Activity from, Intent to) {
        Intent in = from.getIntent();
        // Missing string extras are copied as null, and missing flags as false.
        return to.putExtra("cateid", in.getStringExtra("cateid"))
                .putExtra("cateName", in.getStringExtra("cateName"))
                .putExtra("is_main", in.getStringExtra("is_main"))
                .putExtra("isPublishDy", in.getBooleanExtra("isPublishDy", false))
                .putExtra("isPublishStore", in.getBooleanExtra("isPublishStore", false));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tencent_video_record;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(getString(R.string.tencent_record_title), true);
        mPreview = findViewById(R.id.record_preview);
        mTvRecord = findViewById(R.id.record_button);
        mTvTime = findViewById(R.id.record_time);
        mRecord = TXUGCRecord.getInstance(getApplicationContext());
        mRecord.setVideoRecordListener(this);
        mRecord.startCameraPreview(mPreview);
        mTvRecord.setOnClickListener(v -> {
            if (mRecording) {
                stopRecord();
            } else {
                startRecord();
            }
        });
        // The picker is started with passExtras so that the flags reach TCVideoCutActivity through
        // onActivityResult.
        findViewById(R.id.record_album).setOnClickListener(v -> startActivityForResult(
                passExtras(this, new Intent(this, TCTripleRecordVideoPickerActivity.class)), REQUEST_PICK_VIDEO));
    }

    @Override
    public void getInitData() {

    }

    public void startRecord() {
        File dir = getExternalFilesDir("video");
        if (dir == null) {
            dir = getCacheDir();
        }
        String name = "TXUGC_" + System.currentTimeMillis();
        // The video and cover share a timestamped base name in the same directory, as in
        // TCPictureJoinActivity.
        int ret = mRecord.startRecord(new File(dir, name + ".mp4").getPath(), new File(dir, name + ".jpg").getPath());
        // Any non-zero return leaves mRecording false, so the next tap tries to start again.
        if (ret != 0) {
            HnToastUtils.showToastShort("录制失败(" + ret + ")");
            return;
        }
        mRecording = true;
        mRecordStart = SystemClock.elapsedRealtime();
        mTvRecord.setText(R.string.tencent_record_stop);
        mTvRecord.setSelected(true);
        // Called after the state is set, so a subclass sees a running recording.
        onRecordStarted();
    }

    public void stopRecord() {
        long duration = SystemClock.elapsedRealtime() - mRecordStart;
        if (duration < MIN_RECORD_MS) {
            HnToastUtils.showToastShort("录制时间太短");
            return;
        }
        mDuration = duration;
        mRecording = false;
        mTvRecord.setText(R.string.tencent_record_start);
        mTvRecord.setSelected(false);
        // The recorder delivers its result later to onRecordComplete, which relies on mDuration
        // having been set above.
        mRecord.stopRecord();
        onRecordStopped();
    }

    /** Hook for subclasses: the recording has started. */
    public void onRecordStarted() {
    }

    /** Hook for subclasses: the recording has stopped. */
    public void onRecordStopped() {
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {

    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // Converts milliseconds to whole seconds, e.g. 2999 shows as 2.
        mTvTime.setText(getString(R.string.tencent_record_time, milliSecond / 1000));
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // On failure a toast is shown and the screen stays open.
        if (result.retCode != TXRecordCommon.RECORD_RESULT_OK) {
            HnToastUtils.showToastShort("录制失败:" + result.descMsg);
            return;
        }
        publish(this, result.videoPath, result.coverPath, mDuration);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the video path in the "file" extra. This screen then finishes, so
        // going back doesn't return to it.
        if (requestCode == REQUEST_PICK_VIDEO && resultCode == RESULT_OK && data != null) {
            startActivity(passExtras(this, new Intent(this, TCVideoCutActivity.class))
                    .putExtra("key_video_editer_path", data.getStringExtra("file")));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mRecording) {
            mRecord.stopRecord();
        }
        // The listener is cleared because the recorder instance is shared, so later callbacks
        // don't reach this destroyed activity.
        mRecord.setVideoRecordListener(null);
        mRecord.stopCameraPreview();
        super.onDestroy();
    }
}
