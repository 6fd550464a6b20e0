/*
 * Turns the pictures named in the "pic_list" extra, given as file paths or content URIs, into a
 * video and hands it on with the first picture as its cover. getInitData decodes each picture at
 * reduced size into mBitmaps, then shows the first one and the count. The generate button gives
 * mBitmaps to the editor and writes the cover JPEG next to the target video file. It then shows
 * the loading dialog and starts generation. The editor reports back to onGenerateComplete, which
 * reads mVideoPath and mCoverPath as generate left them. The editor is released in onDestroy.
 */
package com.dalriro.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalriro.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes a video of the picked pictures ("pic_list": file paths or content URIs) and hands it on with
 * the first picture as its cover (see TXVideoRecordActivity.publish).
 */
public class TCPictureJoinActivity extends BaseActivity implements TXVideoEditer.TXVideoGenerateListener {

    /**
     * Passed as the fps argument of setPictureList.
     */
    private static final int FPS = 20;
    /**
     * Upper bound on the longer side that decode's sample-size loop aims for.
     */
    private static final int MAX_SIDE = 720;

    public ArrayList<String> mPictures;
    /**
     * Holds only the pictures that decoded, so it can be shorter than mPictures. Index 0 is both
     * the preview and the cover.
     */
    public List<Bitmap> mBitmaps = new ArrayList<>();
    public TXVideoEditer mEditer;
    public String mVideoPath;
    public String mCoverPath;

    @Override
    public int getContentViewId() {
        return R.layout.tencent_picture_join;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(getString(R.string.tencent_picture_join_title), true);
        mPictures = getIntent().getStringArrayListExtra("pic_list");
        // A missing extra becomes an empty list, so getInitData decodes nothing and the count
        // shows 0.
        if (mPictures == null) {
            mPictures = new ArrayList<>();
        }
        mEditer = new TXVideoEditer(this);
        // The listener must be set before generate, or onGenerateComplete would never run.
        mEditer.setVideoGenerateListener(this);
        findViewById(R.id.join_generate).setOnClickListener(v -> generate());
    }

    @Override
    public void getInitData() {
        // BaseActivity calls this right after onCreateNew, so mPictures is already non-null here.
        for (String picture : mPictures) {
            Bitmap bitmap = decode(picture);
            if (bitmap != null) {
                mBitmaps.add(bitmap);
            }
        }
        if (!mBitmaps.isEmpty()) {
            ((ImageView) findViewById(R.id.join_preview)).setImageBitmap(mBitmaps.get(0));
        }
        ((TextView) findViewById(R.id.join_count)).setText(getString(R.string.tencent_picture_join_count, mBitmaps.size()));
    }

    private void generate() {
        // A non-zero return is taken as rejection of the list. A toast is shown and nothing is
        // written or generated.
        if (mEditer.setPictureList(mBitmaps, FPS) != 0) {
            HnToastUtils.showToastShort("请至少选择两张图片");
            return;
        }
        File dir = getExternalFilesDir("video");
        // The app-specific external directory can be null when external storage is unavailable, so
        // the internal cache is used instead.
        if (dir == null) {
            dir = getCacheDir();
        }
        // Video and cover share one base name, e.g. TXUGC_123.mp4 and TXUGC_123.jpg.
        String name = "TXUGC_" + System.currentTimeMillis();
        mVideoPath = new File(dir, name + ".mp4").getPath();
        mCoverPath = new File(dir, name + ".jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(mCoverPath)) {
            mBitmaps.get(0).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // If writing the cover fails, publish receives a null cover path.
            mCoverPath = null;
        }
        // The dialog stays up until done() in onGenerateComplete.
        showDoing("正在生成视频", null);
        mEditer.generateVideo(0, mVideoPath);
    }

    /** The picture scaled so that its longer side is at most MAX_SIDE, or null if unreadable. */
    private Bitmap decode(String picture) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // First pass reads only the dimensions into bounds. If the picture can't be read,
            // BitmapFactory leaves them at -1, the loop below doesn't run, and the second pass
            // returns null.
            bounds.inJustDecodeBounds = true;
            read(picture, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits. For 4000x3000: 4000, 2000, 1000,
            // then 500 at size 8, giving about 500x375.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            return read(picture, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private Bitmap read(String picture, BitmapFactory.Options options) throws IOException {
        if (!picture.startsWith("content://")) {
            return BitmapFactory.decodeFile(picture, options);
        }
        // A new stream is opened on each call, so a URI is opened twice per decode, once for each
        // pass.
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(picture))) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    public void onGenerateProgress(float progress) {

    }

    @Override
    public void onGenerateComplete(TXVideoEditer.TXGenerateResult result) {
        done();
        // On failure the screen stays open, so the user can press generate again.
        if (result.retCode != 0) {
            HnToastUtils.showToastShort("生成视频失败:" + result.descMsg);
            return;
        }
        // The duration is passed as 0 because the picture video's length isn't measured here.
        TXVideoRecordActivity.publish(this, mVideoPath, mCoverPath, 0);
    }

    @Override
    public void onDestroy() {
        mEditer.release();
        super.onDestroy();
    }
}
