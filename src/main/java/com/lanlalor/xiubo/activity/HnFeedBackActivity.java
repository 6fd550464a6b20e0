/*
 * Collects feedback text, up to MAX_PIC screenshots and a contact, and posts them to URL_FEEDBACK.
 * Each screenshot is uploaded through HnUpLoadPhotoControl as soon as it is picked, and only the
 * returned URL is kept in mPicUrls. showPics maps that list onto the three image views and the add
 * button. commit sends the content, the contact and the URLs joined by commas, and on success the
 * screen closes.
 */
package com.lanlalor.xiubo.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 意见反馈：填写问题、最多 3 张截图（上传后得到地址）和联系方式，提交到服务器
 */
public class HnFeedBackActivity extends BaseActivity {

    public static final String URL_FEEDBACK = "/user/feedback/add";
    /**
     * Number of screenshots allowed, matching the three image views.
     */
    public static final int MAX_PIC = 3;

    @BindView(R.id.et_data)
    public EditText etData;
    @BindView(R.id.iv_pic1)
    public FrescoImageView ivPic1;
    @BindView(R.id.iv_pic2)
    public FrescoImageView ivPic2;
    @BindView(R.id.iv_pic3)
    public FrescoImageView ivPic3;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.et_way)
    public HnEditText etWay;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.ll_add)
    public LinearLayout llAdd;

    /** 已上传图片的地址，顺序与 ivPic1..3 对应 */
    public List<String> mPicUrls = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("意见反馈", true);
        showPics();
    }

    @Override
    public void getInitData() {
    }

    /**
     * ButterKnife sends clicks of the three thumbnails, the add button and the commit button here.
     */
    @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_add, R.id.tv_commit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_pic1) {
            removePic(0);
        } else if (id == R.id.iv_pic2) {
            removePic(1);
        } else if (id == R.id.iv_pic3) {
            removePic(2);
        } else if (id == R.id.iv_add) {
            choosePic();
        } else if (id == R.id.tv_commit) {
            commit();
        }
    }

    /**
     * 点已选的图即删掉它，后面的图前移
     */
    public void removePic(int index) {
        // An index past the list is ignored, and removing shifts later pictures up, e.g. removing
        // 0 from [a,b,c] leaves [b,c] in pic1 and pic2 with pic3 hidden.
        if (index < mPicUrls.size()) {
            mPicUrls.remove(index);
            showPics();
        }
    }

    public void showPics() {
        // The fixed view order defines which URL each view shows: view i shows mPicUrls entry i.
        FrescoImageView[] views = {ivPic1, ivPic2, ivPic3};
        for (int i = 0; i < views.length; i++) {
            if (i < mPicUrls.size()) {
                views[i].setVisibility(View.VISIBLE);
                views[i].setController(FrescoConfig.getController(mPicUrls.get(i)));
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
        // The add button hides once 3 pictures are held and shows again after one is removed.
        llAdd.setVisibility(mPicUrls.size() < MAX_PIC ? View.VISIBLE : View.GONE);
    }

    public void choosePic() {
        HnEditHeaderDialog dialog = HnEditHeaderDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "feedback_pic");
        dialog.setOnImageCallBack(new HnEditHeaderDialog.OnImageCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri uri) {
                if (bitmap == null) return;
                String name = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase() + EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)) + ".png";
                File file = HnPhotoUtils.bitmapToFile(HnFeedBackActivity.this, bitmap, name);
                // A file that was not written is dropped without uploading or any message.
                if (file.exists()) {
                    upload(file);
                }
            }
        });
    }

    public void upload(final File file) {
        showDoing("上传中...", null);
        HnUpLoadPhotoControl.getTenSign(file, 1, "public");
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String fileUrl, Object data, int w) {
                // The local file is removed whatever the outcome, since only the uploaded URL is
                // kept.
                HnFileUtils.deleteFile(file);
                if (isFinishing()) return;
                done();
                // The list stays at most MAX_PIC; a success that arrives when three URLs are
                // already held is dropped.
                if (mPicUrls.size() < MAX_PIC) {
                    mPicUrls.add(fileUrl);
                }
                showPics();
            }

            @Override
            public void uploadError(int code, String msg) {
                HnFileUtils.deleteFile(file);
                if (isFinishing()) return;
                done();
                HnToastUtils.showToastShort(msg);
            }

            @Override
            public void uploadProgress(int h, int t) {
            }
        });
    }

    public void commit() {
        String content = etData.getText().toString().trim();
        // Only the content is required; the contact and pictures may be empty.
        if (TextUtils.isEmpty(content)) {
            HnToastUtils.showToastShort("请输入反馈内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("contact", etWay.getText() == null ? "" : etWay.getText().toString().trim());
        // URLs are joined in display order, e.g. "u1,u2"; with no pictures the value is an empty
        // string.
        params.put("img", TextUtils.join(",", mPicUrls));
        // The button is disabled while the request runs to block repeat submits; only the error
        // path enables it again, because success closes the screen.
        tvCommit.setEnabled(false);
        showDoing("提交中...", null);
        HnHttpUtils.postRequest(URL_FEEDBACK, params, URL_FEEDBACK, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                done();
                HnToastUtils.showToastShort("感谢您的反馈");
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                done();
                tvCommit.setEnabled(true);
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
