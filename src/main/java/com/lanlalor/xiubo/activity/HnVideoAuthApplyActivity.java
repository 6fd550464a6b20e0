/*
 * Runs the video verification request: the user picks a video, it is copied into the cache and
 * uploaded with progress, and the returned URL is submitted for review. Three fields hold the
 * state: mVideoFile (a video is chosen), mUploading (an upload is running) and mVideoUrl (the
 * upload finished). showState() rebuilds every visible part from these three each time one
 * changes. Picking a video starts upload() at once. Tapping the progress box retries a failed
 * upload. submit() is accepted only when no upload is running and a URL exists.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.squprogress.SquareProgressBar;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 提交视频认证：选一段本人视频，上传（显示进度），上传完成后提交审核
 */
public class HnVideoAuthApplyActivity extends BaseActivity {

    public static final String URL_APPLY = "/user/videoAuth/apply";
    /**
     * Request code for the system video picker, checked in onActivityResult.
     */
    public static final int REQUEST_VIDEO = 11;

    @BindView(R.id.mIvBack)
    public ImageView mIvBack;
    @BindView(R.id.mIvAdd)
    public ImageView mIvAdd;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvStatue)
    public TextView mTvStatue;
    @BindView(R.id.mTvDetail)
    public TextView mTvDetail;
    @BindView(R.id.mTvEdit)
    public TextView mTvEdit;
    @BindView(R.id.mLLAdd)
    public LinearLayout mLLAdd;
    @BindView(R.id.mSqPro)
    public SquareProgressBar mSqPro;
    @BindView(R.id.mTvProgress)
    public TextView mTvProgress;
    @BindView(R.id.mLlPublishing)
    public LinearLayout mLlPublishing;
    @BindView(R.id.mLlPublished)
    public LinearLayout mLlPublished;
    @BindView(R.id.mLLPro)
    public LinearLayout mLLPro;

    /** 选中的视频（已拷到缓存） */
    public File mVideoFile;
    /** 上传后的地址 */
    public String mVideoUrl;
    /**
     * True from the start of upload() until its success or error callback.
     */
    public boolean mUploading = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_auth_apply;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mTvTitle.setText("视频认证");
        mTvDetail.setText("请上传一段 5-15 秒的本人正脸视频，审核通过后即可开启视频聊天");
        showState();
    }

    @Override
    public void getInitData() {
    }

    /**
     * Example: a file chosen, mUploading false and no URL shows the progress box with "上传失败，点击重试"
     * and the edit button, and hides both status panels.
     */
    public void showState() {
        boolean hasVideo = mVideoFile != null;
        mLLAdd.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
        mLLPro.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        mTvEdit.setVisibility(hasVideo && !mUploading ? View.VISIBLE : View.GONE);
        mLlPublishing.setVisibility(mUploading ? View.VISIBLE : View.GONE);
        mLlPublished.setVisibility(!mUploading && !TextUtils.isEmpty(mVideoUrl) ? View.VISIBLE : View.GONE);
        if (!hasVideo) {
            mTvStatue.setText("未选择视频");
        } else if (mUploading) {
            mTvStatue.setText("上传中");
        } else if (TextUtils.isEmpty(mVideoUrl)) {
            mTvStatue.setText("上传失败，点击重试");
        } else {
            mTvStatue.setText("上传完成");
        }
    }

    @OnClick({R.id.mIvBack, R.id.mIvAdd, R.id.mTvEdit, R.id.mSqPro, R.id.mTvSumbit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mIvBack) {
            finish();
        } else if (id == R.id.mIvAdd || id == R.id.mTvEdit) {
            // A new video cannot be picked while an upload is running.
            if (mUploading) return;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            // startActivityForResult throws when no app can handle the picker intent, so that case
            // shows a toast instead.
            try {
                startActivityForResult(intent, REQUEST_VIDEO);
            } catch (Exception e) {
                HnToastUtils.showToastShort("没有可用的视频选择程序");
            }
        } else if (id == R.id.mSqPro) {
            // Only a failed upload of an already chosen file can be restarted here. A finished
            // upload is not sent again.
            if (!mUploading && mVideoFile != null && TextUtils.isEmpty(mVideoUrl)) {
                upload();
            }
        } else if (id == R.id.mTvSumbit) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick, or a result without a Uri.
        if (requestCode != REQUEST_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // The picker returns a content Uri, while the upload takes a File, so the data is copied
        // into the app cache first.
        File file = copyToCache(data.getData());
        if (file == null) {
            HnToastUtils.showToastShort("读取视频失败");
            return;
        }
        mVideoFile = file;
        // Clears the old URL so a previous upload cannot be submitted with the new video.
        mVideoUrl = null;
        upload();
    }

    public File copyToCache(Uri uri) {
        // A timestamp in the name keeps separate picks from writing to the same cache file.
        File file = new File(getCacheDir(), "auth_video_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports end of stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void upload() {
        mUploading = true;
        mTvProgress.setText("0%");
        showState();
        // Starts the upload through HnUpLoadPhotoControl. The result comes back through the
        // listener set next with a static method of the same class.
        HnUpLoadPhotoControl.getTenSign(mVideoFile, 2, "public");
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String fileUrl, Object data, int w) {
                if (isFinishing()) return;
                mUploading = false;
                mVideoUrl = fileUrl;
                mTvProgress.setText("100%");
                showState();
            }

            @Override
            public void uploadError(int code, String msg) {
                if (isFinishing()) return;
                mUploading = false;
                showState();
                HnToastUtils.showToastShort(msg);
            }

            @Override
            public void uploadProgress(int h, int t) {
                if (isFinishing() || t <= 0) return;
                // The multiply is done in long so large byte counts do not overflow. Example: h =
                // 30,000,000 and t = 60,000,000 gives 3,000,000,000 / 60,000,000 = 50%, which in
                // int arithmetic would overflow. A total of zero or less is skipped to avoid
                // dividing by zero.
                mTvProgress.setText((int) (h * 100L / t) + "%");
            }
        });
    }

    public void submit() {
        // Blocks submission until the upload has ended, and then requires a URL from a successful
        // upload.
        if (mUploading) {
            HnToastUtils.showToastShort("视频上传中，请稍候");
            return;
        }
        if (TextUtils.isEmpty(mVideoUrl)) {
            HnToastUtils.showToastShort("请先上传认证视频");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("video", mVideoUrl);
        showDoing("提交中...", null);
        HnHttpUtils.postRequest(URL_APPLY, params, URL_APPLY, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                done();
                // The cached copy is deleted only after the server accepts the request, so a
                // failed submit can be retried with the same upload.
                if (mVideoFile != null) HnFileUtils.deleteFile(mVideoFile);
                HnToastUtils.showToastShort("提交成功，请等待审核");
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                done();
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
