/*
 * Collects a title, a category and a save-to-gallery choice for a recorded video, then uploads a
 * cover image and hands everything to HnVideoPublishActivity. The video path, cover path and
 * duration come from the intent. The category comes back from HnChooseVideoTypeActivity through
 * onActivityResult and is shown by showCate. publish checks the inputs, writes a cover file and
 * uploads it; on success it opens the publish screen with a bundle and closes this one.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hn.library.base.BaseActivity;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnEditText;
import com.lanlalor.xiubo.R;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 发布小视频前填写：标题（最多 30 字）、分类、是否保存到本地；发布时先上传封面再进入发布页
 */
public class HnVideoPublishBeforeActivity extends BaseActivity {

    /**
     * Request code that matches the category picker's result in onActivityResult.
     */
    public static final int REQUEST_CATE = 21;
    /**
     * Used as the denominator of the title counter.
     */
    public static final int TITLE_MAX = 30;

    @BindView(R.id.mEtTitle)
    public HnEditText mEtTitle;
    @BindView(R.id.mTvNum)
    public TextView mTvNum;
    @BindView(R.id.mTvCate)
    public TextView mTvCate;
    @BindView(R.id.mIvCate)
    public ImageView mIvCate;
    @BindView(com.luskk.jskg.R.id.mTvSave)
    public TextView mTvSave;

    /**
     * Path of the video to publish, read from the intent; publish stops if it is empty or the file
     * is gone.
     */
    public String mVideoPath;
    /**
     * Fallback cover image path, used only when no frame can be taken from the video.
     */
    public String mCoverPath;
    /**
     * Set only from the picker result; while it is empty, publishing is refused.
     */
    public String mCateId;
    public String mCateName;
    public String mDuration;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_publish_before;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        mCoverPath = getIntent().getStringExtra("coverpath");
        mDuration = getIntent().getStringExtra("longTime");
        // Saving to the gallery starts switched on, and tapping mTvSave toggles it.
        mTvSave.setSelected(true);
        mTvNum.setText("0/" + TITLE_MAX);
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters as they are typed, so 12 characters show "12/30"; the counter
                // only displays the length.
                mTvNum.setText(s.length() + "/" + TITLE_MAX);
            }
        });
        showCate();
    }

    @Override
    public void getInitData() {
    }

    public void showCate() {
        // With no category chosen yet, the placeholder text shows and the icon is unselected.
        mTvCate.setText(TextUtils.isEmpty(mCateName) ? "选择分类" : mCateName);
        mIvCate.setSelected(!TextUtils.isEmpty(mCateId));
    }

    @OnClick({com.luskk.jskg.R.id.mTvSave, R.id.mIvBack, R.id.mLlCate, R.id.mTvPublish})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.luskk.jskg.R.id.mTvSave) {
            mTvSave.setSelected(!mTvSave.isSelected());
        } else if (id == R.id.mIvBack) {
            finish();
        } else if (id == R.id.mLlCate) {
            // Passes the current choice so the picker can show it; the answer returns under
            // REQUEST_CATE.
            HnChooseVideoTypeActivity.luncher(this, mCateId, mCateName, REQUEST_CATE);
        } else if (id == R.id.mTvPublish) {
            publish(view);
        }
    }

    /**
     * 取视频一帧作封面上传，成功后带上全部信息打开发布页
     */
    public void publish(final View button) {
        if (TextUtils.isEmpty(mVideoPath) || !new File(mVideoPath).exists()) {
            HnToastUtils.showToastShort("视频文件不存在");
            return;
        }
        if (TextUtils.isEmpty(mCateId)) {
            HnToastUtils.showToastShort("请选择分类");
            return;
        }
        // A frame from the video is tried first, then the bitmap at mCoverPath; if both fail,
        // publishing stops.
        Bitmap cover = HnPhotoUtils.getVideoBg(mVideoPath);
        if (cover == null && !TextUtils.isEmpty(mCoverPath)) {
            cover = HnPhotoUtils.getBitmapByPath(mCoverPath);
        }
        if (cover == null) {
            HnToastUtils.showToastShort("获取视频封面失败");
            return;
        }
        // The file name is the current date as yyyyMMdd, then the MD5 hex string of a random
        // value, then ".png", so names vary between attempts.
        String name = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase() + EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)) + ".png";
        final File coverFile = HnPhotoUtils.bitmapToFile(cover, name, 100);
        // The button stays disabled during the upload so a second tap cannot start a second one.
        // Only an error enables it again, because success closes the screen.
        button.setEnabled(false);
        showDoing("正在上传视频封面", null);
        HnUpLoadPhotoControl.getTenSign(coverFile, 1, "public");
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String url, Object data, int w) {
                // The temporary cover file is deleted before the isFinishing check, so it is
                // removed even when the screen is already closing.
                HnFileUtils.deleteFile(coverFile);
                if (isFinishing()) return;
                done();
                // These keys are the ones HnVideoPublishActivity reads. price is empty, payType is
                // 0, and no topic or location is set, so that screen leaves those fields out.
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", url);
                bundle.putString("videoPath", mVideoPath);
                // The title is trimmed, and a null text is sent as "".
                bundle.putString("title", mEtTitle.getText() == null ? "" : mEtTitle.getText().toString().trim());
                bundle.putString("category_id", mCateId);
                bundle.putString("longTime", mDuration == null ? "" : mDuration);
                bundle.putBoolean("isSave", mTvSave.isSelected());
                bundle.putString("price", "");
                bundle.putInt("payType", 0);
                openActivity(HnVideoPublishActivity.class, bundle);
                finish();
            }

            @Override
            public void uploadError(int code, String msg) {
                HnFileUtils.deleteFile(coverFile);
                if (isFinishing()) return;
                done();
                button.setEnabled(true);
                // The message is prefixed with the word for cover so this failure can be told
                // apart from a failed video upload.
                HnToastUtils.showToastShort("封面" + msg);
            }

            @Override
            public void uploadProgress(int h, int t) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for other requests, cancelled picks and null data.
        if (requestCode == REQUEST_CATE && resultCode == RESULT_OK && data != null) {
            mCateId = data.getStringExtra("id");
            mCateName = data.getStringExtra("name");
            showCate();
        }
    }
}
