/*
 * Uploads a recorded video file, posts its URL together with the title, cover URL, category and
 * other fields from the launching bundle, and then shows success or failure. getInitData checks
 * the file and starts uploadVideo; the upload listener's success calls publish, and publish's
 * response handler calls showResult. mPublishing is true from creation until showResult runs, and
 * while it is true both back paths are refused. After that, the share icons send the title to the
 * chosen share platform, and a chosen save copies the file into the gallery.
 */
package com.lanlalor.xiubo.activity;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.squprogress.SquareProgressBar;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;
import com.peltabex.livelibrary.model.HnLocationEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 发布小视频：上传视频文件（显示进度），再把标题、封面、分类等提交发布；发布后可选分享渠道
 */
@Route(group = "app", path = "/app/videoPublishActivity")
public class HnVideoPublishActivity extends BaseActivity {

    /**
     * Path of the publish request, also passed as its request tag.
     */
    public static final String URL_PUBLISH = "/video/app/addVideo";

    @BindView(R.id.mSp)
    public SquareProgressBar mSp;
    @BindView(R.id.mTvProgress)
    public TextView mTvProgress;
    @BindView(R.id.mLlPublishing)
    public LinearLayout mLlPublishing;
    @BindView(R.id.mLlPublished)
    public LinearLayout mLlPublished;
    @BindView(R.id.img_push_state)
    public ImageView imgPushState;

    /**
     * Extras from the launching intent, never null after onCreateNew; they are read with the keys
     * that the pre-publish screen puts.
     */
    public Bundle mArgs;
    /**
     * True while the upload or the publish request is running; showResult clears it.
     */
    public boolean mPublishing = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_publish;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // Falls back to an empty bundle, so the later getString calls return null instead of
        // failing on a null bundle.
        mArgs = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        showPublishing(true);
    }

    @Override
    public void getInitData() {
        String path = mArgs.getString("videoPath");
        // An empty path, or a file removed since recording, ends the flow at once on the failure
        // view, and mPublishing becomes false so the user can leave.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            HnToastUtils.showToastShort("视频文件不存在");
            showResult(false);
            return;
        }
        uploadVideo(new File(path));
    }

    /**
     * Switches between the two panels so that exactly one of the publishing and result layouts is
     * visible.
     */
    public void showPublishing(boolean publishing) {
        mPublishing = publishing;
        mLlPublishing.setVisibility(publishing ? View.VISIBLE : View.GONE);
        mLlPublished.setVisibility(publishing ? View.GONE : View.VISIBLE);
    }

    public void showResult(boolean success) {
        showPublishing(false);
        // The icon's selected state marks success; the state text view is looked up on each call
        // and may be absent from the layout.
        imgPushState.setSelected(success);
        TextView state = findViewById(R.id.tv_state);
        if (state != null) state.setText(success ? "发布成功" : "发布失败");
    }

    public void uploadVideo(File file) {
        mTvProgress.setText("0%");
        // Starts the upload; progress and the result come back through the listener registered
        // next.
        HnUpLoadPhotoControl.getTenSign(file, 2, "public");
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String fileUrl, Object data, int w) {
                // Callbacks can arrive after the screen has begun closing, and returning early
                // keeps them from touching its views.
                if (isFinishing()) return;
                mTvProgress.setText("100%");
                // The uploaded file's URL becomes video_url in the publish request.
                publish(fileUrl);
            }

            @Override
            public void uploadError(int code, String msg) {
                if (isFinishing()) return;
                HnToastUtils.showToastShort(msg);
                showResult(false);
            }

            @Override
            public void uploadProgress(int h, int t) {
                // A total of zero or less would divide by zero, so such updates are ignored.
                if (isFinishing() || t <= 0) return;
                // Multiplies as a long before dividing so large byte counts cannot overflow an
                // int: 512 of 2048 gives 51200 / 2048 = 25, shown as "25%".
                mTvProgress.setText((int) (h * 100L / t) + "%");
            }
        });
    }

    public void publish(String videoUrl) {
        RequestParams params = new RequestParams();
        params.put("video_url", videoUrl);
        // nonNull turns absent extras into empty strings, so every one of these fields is always
        // sent.
        params.put("cover", nonNull(mArgs.getString("imageUrl")));
        params.put("title", nonNull(mArgs.getString("title")));
        params.put("category_id", nonNull(mArgs.getString("category_id")));
        params.put("duration", nonNull(mArgs.getString("longTime")));
        params.put("price", nonNull(mArgs.getString("price")));
        // A missing payType is sent as 0.
        params.put("pay_type", mArgs.getInt("payType", 0));
        // The topic and the location are optional and are added only when present.
        if (!TextUtils.isEmpty(mArgs.getString("topic"))) {
            params.put("topic", mArgs.getString("topic"));
        }
        Object location = mArgs.get("location");
        if (location instanceof HnLocationEntity) {
            HnLocationEntity entity = (HnLocationEntity) location;
            params.put("lat", nonNull(entity.getmLat()));
            params.put("lng", nonNull(entity.getmLng()));
        }
        HnHttpUtils.postRequest(URL_PUBLISH, params, URL_PUBLISH, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                HnToastUtils.showToastShort("发布成功");
                showResult(true);
                // Saving happens only after the publish succeeds; getInitData already checked that
                // this file exists.
                if (mArgs.getBoolean("isSave")) saveToGallery(new File(mArgs.getString("videoPath")));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                HnToastUtils.showToastShort(msg);
                showResult(false);
            }
        });
    }

    /** Copies the video into the gallery (Movies), as the "save to local" choice asks. */
    public void saveToGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // From Android Q the relative path puts the item under Movies. Earlier versions need an
        // absolute file path in DATA, so the public Movies folder is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        } else {
            File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            movies.mkdirs();
            values.put(MediaStore.Video.Media.DATA, new File(movies, file.getName()).getPath());
        }
        boolean saved;
        // Any exception from inserting the media row or from the copy counts as a failure and
        // shows the same toast as a false result.
        try {
            saved = HnPhotoUtils.savePhotoFromUriToUri(this, Uri.fromFile(file),
                    getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values), false);
        } catch (Exception e) {
            saved = false;
        }
        if (!saved) {
            HnToastUtils.showToastShort("保存到本地失败");
        }
    }

    /**
     * Maps null to the empty string and returns any other string as it is.
     */
    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @OnClick({R.id.mIvBack, R.id.mIvQq, R.id.mIvWx, R.id.mIvSina, R.id.mIvFrind})
    public void onClick(View view) {
        if (view.getId() == R.id.mIvBack) {
            // Leaving is refused while publishing, just as in onBackPressed.
            if (mPublishing) {
                HnToastUtils.showToastShort("视频发布中，请稍候");
                return;
            }
            finish();
        } else {
            int id = view.getId();
            // The icon id picks the platform: mIvQq gives QQ, mIvWx gives WEIXIN, mIvFrind gives
            // WEIXIN_CIRCLE, and any other id (mIvSina) falls through to SINA.
            SHARE_MEDIA media = id == R.id.mIvQq ? SHARE_MEDIA.QQ : id == R.id.mIvWx ? SHARE_MEDIA.WEIXIN
                    : id == R.id.mIvFrind ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.SINA;
            // Only the title text is shared, and an absent title shares an empty string.
            new ShareAction(this).setPlatform(media).withText(nonNull(mArgs.getString("title")))
                    .setCallback(umShareListener).share();
        }
    }

    /**
     * Reports share success or error by toast; start and cancel do nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            HnToastUtils.showToastShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            HnToastUtils.showToastShort("分享失败，请稍后再试");
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
        }
    };

    @Override
    public void onBackPressed() {
        // Blocks leaving while mPublishing is true, so the upload and publish callbacks finish on
        // a live screen.
        if (mPublishing) {
            HnToastUtils.showToastShort("视频发布中，请稍候");
            return;
        }
        super.onBackPressed();
    }
}
