/*
 * Collects the settings for starting a broadcast and hands them to HnAnchorActivity. The initial
 * title, category and cover come from the serialized "bean" extra, with the user's avatar as the
 * fallback cover. Taps in onClick flip the fields below and redraw through the show methods. The
 * category comes back from HnChooseLiveTypeActivity through onActivityResult, and a chosen cover
 * is uploaded before it replaces mLogo. startLive checks the fields, passes them on as extras and
 * closes this screen.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.user.UserManager;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnEditText;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog;
import com.lanlalor.xiubo.model.HnCanLiveModel;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;
import com.peltabex.livelibrary.ui.anchor.activity.HnAnchorActivity;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 开播前设置：封面、标题、分类、密码房、定位显示、分享渠道、前后摄像头，确认后进入主播间
 */
public class HnBeforeLiveSettingActivity extends BaseActivity {

    /**
     * Request code for the category picker; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_LIVE_TYPE = 101;
    /**
     * Opened in HnWebActivity each time the agreement box becomes ticked.
     */
    public static final String AGREEMENT_URL = "https://www.docs-site.example/document.html?id=24";

    /**
     * The ids come from three different R classes, and each must be found in
     * activity_before_live_setting or binding throws.
     */
    @BindView(com.luskk.jskg.R.id.tv_city)
    public SuperTextView tvCity;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(com.imlibrary.R.id.tv_title)
    public HnEditText tvTitle;
    @BindView(R.id.rl_password)
    public RelativeLayout rlPassWord;
    @BindView(com.luskk.jskg.R.id.et_password)
    public EditText etPassWord;
    @BindView(R.id.img_hidden)
    public ImageView imgHidden;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.mTvLiveType)
    public TextView mTvLiveType;
    @BindView(R.id.mRbQq)
    public RadioButton mRbQq;
    @BindView(R.id.mRbWx)
    public RadioButton mRbWx;
    @BindView(R.id.mRbWxCri)
    public RadioButton mRbWxCri;
    @BindView(com.luskk.jskg.R.id.mTvAgree)
    public TextView mTvAgree;
    @BindView(R.id.view_hide_vis)
    public View view_hide_vis;
    @BindView(com.luskk.jskg.R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.llTips)
    public LinearLayoutCompat llTips;
    @BindView(R.id.video_view)
    public GLSurfaceView mGLSurfaceView;

    /**
     * startLive refuses to go on while this is empty or null. It is set from the bean or from the
     * category picker.
     */
    public String mCateId;
    public String mCateName;
    /**
     * Sent to the anchor screen as a String extra. It stays 0 unless the picker returns another
     * value.
     */
    public int mLiveType = 0;
    /**
     * Cover address: the bean's logo, otherwise the user's avatar, replaced after a successful
     * upload. It may still be null when sent.
     */
    public String mLogo;
    /** 是否加密码 */
    public boolean mIsPassword = false;
    /** 是否显示定位 */
    public boolean mShowCity = true;
    /**
     * Only flipped by the switch button and passed on as camera_Front.
     */
    public boolean mCameraFront = true;
    /** 选中的分享渠道（再点一次取消） */
    public RadioButton mShareChecked;

    @Override
    public int getContentViewId() {
        return R.layout.activity_before_live_setting;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // Without this extra, the title stays as laid out and the category fields stay null.
        HnCanLiveModel.DBean bean = (HnCanLiveModel.DBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            tvTitle.setText(bean.getTitle());
            mCateId = bean.getAnchor_category_id();
            mCateName = bean.getAnchor_category_name();
            mLogo = bean.getLogo();
        }
        // Fallback cover when the bean gave none. It is skipped if no user is loaded.
        if (TextUtils.isEmpty(mLogo) && UserManager.getInstance().mUser != null) {
            mLogo = UserManager.getInstance().mUser.getUser_avatar();
        }
        if (!TextUtils.isEmpty(mLogo)) {
            Glide.with(this).load(mLogo).into(iv_avatar);
        }
        // Runs after the fields are filled, so the labels show the bean's values.
        showLiveType();
        showCity();
        showPassword();
        // The agreement starts ticked, so startLive's last check passes unless the user unticks
        // it.
        mTvAgree.setSelected(true);
    }

    @Override
    public void getInitData() {
    }

    public void showLiveType() {
        mTvLiveType.setText(TextUtils.isEmpty(mCateName) ? "选择分类" : mCateName);
    }

    public void showCity() {
        String city = UserManager.getInstance().getCity();
        // Three outcomes: the hidden label when mShowCity is false, otherwise the stored city,
        // otherwise a placeholder when the city is empty.
        tvCity.setText(mShowCity ? (TextUtils.isEmpty(city) ? "火星" : city) : "隐藏位置");
    }

    public void showPassword() {
        // The password row and view_hide_vis both follow the flag, and imgHidden's selected state
        // mirrors it.
        rlPassWord.setVisibility(mIsPassword ? View.VISIBLE : View.GONE);
        view_hide_vis.setVisibility(mIsPassword ? View.VISIBLE : View.GONE);
        imgHidden.setSelected(mIsPassword);
    }

    public void toggleShare(RadioButton rb) {
        // A RadioButton never unchecks itself on tap, so a second tap on the current choice is
        // handled here. For example, tapping QQ and then QQ again leaves none checked, while
        // tapping QQ and then WX leaves only WX.
        if (mShareChecked == rb) {
            rb.setChecked(false);
            mShareChecked = null;
        } else {
            mRbQq.setChecked(rb == mRbQq);
            mRbWx.setChecked(rb == mRbWx);
            mRbWxCri.setChecked(rb == mRbWxCri);
            mShareChecked = rb;
        }
    }

    @OnClick({com.luskk.jskg.R.id.tv_city, R.id.iv_close, R.id.img_hidden, R.id.tv_start, R.id.mTvLiveType,
            R.id.mRbQq, R.id.mRbWx, R.id.mRbWxCri, com.luskk.jskg.R.id.mTvAgree, com.luskk.jskg.R.id.iv_avatar,
            R.id.tv_btn_switch_camera})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.luskk.jskg.R.id.tv_city) {
            mShowCity = !mShowCity;
            showCity();
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.img_hidden) {
            mIsPassword = !mIsPassword;
            showPassword();
        } else if (id == R.id.tv_start) {
            startLive();
        } else if (id == R.id.mTvLiveType) {
            // The current values are passed to the picker, and the answer arrives in
            // onActivityResult.
            HnChooseLiveTypeActivity.luncher(this, mCateId, mCateName, mLiveType, REQUEST_LIVE_TYPE);
        } else if (id == R.id.mRbQq || id == R.id.mRbWx || id == R.id.mRbWxCri) {
            toggleShare((RadioButton) view);
        } else if (id == com.luskk.jskg.R.id.mTvAgree) {
            // Unticking only clears the box; ticking also opens the agreement page.
            mTvAgree.setSelected(!mTvAgree.isSelected());
            if (mTvAgree.isSelected()) {
                HnWebActivity.luncher(this, "直播协议", AGREEMENT_URL, "h5");
            }
        } else if (id == com.luskk.jskg.R.id.iv_avatar) {
            chooseCover();
        } else if (id == R.id.tv_btn_switch_camera) {
            mCameraFront = !mCameraFront;
            HnToastUtils.showToastShort(mCameraFront ? "已切换到前置摄像头" : "已切换到后置摄像头");
        }
    }

    public void chooseCover() {
        HnEditHeaderDialog dialog = HnEditHeaderDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "live_cover");
        dialog.setOnImageCallBack(new HnEditHeaderDialog.OnImageCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri uri) {
                if (bitmap == null) return;
                // The file name is today's date as yyyyMMdd, then an MD5 string of a random value,
                // then .png.
                String name = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase() + EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)) + ".png";
                final File file = HnPhotoUtils.bitmapToFile(HnBeforeLiveSettingActivity.this, bitmap, name);
                // A file that was not written ends the flow silently, before any progress is
                // shown.
                if (!file.exists()) return;
                showDoing("上传中...", null);
                HnUpLoadPhotoControl.getTenSign(file, 1, "public");
                HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
                    @Override
                    public void uploadSuccess(String fileUrl, Object data, int w) {
                        // The temporary file is deleted before the finishing check, so it is
                        // removed even if the screen has closed.
                        HnFileUtils.deleteFile(file);
                        // No view or dialog work is done once the activity is finishing.
                        if (isFinishing()) return;
                        done();
                        // From here on, startLive sends the uploaded address instead of the
                        // earlier cover.
                        mLogo = fileUrl;
                        Glide.with(HnBeforeLiveSettingActivity.this).load(mLogo).into(iv_avatar);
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
        });
    }

    public void startLive() {
        // A null text counts as an empty title, which startLive accepts.
        String title = tvTitle.getText() == null ? "" : tvTitle.getText().toString().trim();
        // The checks run in this order: category, password, agreement. The first failure shows a
        // toast and stops.
        if (TextUtils.isEmpty(mCateId)) {
            HnToastUtils.showToastShort("请选择直播分类");
            return;
        }
        // Stays empty for a room without a password.
        String password = "";
        if (mIsPassword) {
            password = etPassWord.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                HnToastUtils.showToastShort("请输入房间密码");
                return;
            }
        }
        if (!mTvAgree.isSelected()) {
            HnToastUtils.showToastShort("请先同意直播协议");
            return;
        }
        Intent intent = new Intent(this, HnAnchorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("anchor_category_id", mCateId);
        intent.putExtra("password", password);
        // Passed as a String, so "0" by default.
        intent.putExtra("live_type", String.valueOf(mLiveType));
        intent.putExtra("logo", mLogo);
        intent.putExtra("camera_Front", mCameraFront);
        startActivity(intent);
        // Because this screen is closed, going back from the anchor screen does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored on cancel or when there is no data. Missing extras leave the category null,
        // which startLive then rejects, and the type falls back to 0.
        if (requestCode == REQUEST_LIVE_TYPE && resultCode == RESULT_OK && data != null) {
            mCateId = data.getStringExtra(HnChooseLiveTypeActivity.CATE_ID);
            mCateName = data.getStringExtra(HnChooseLiveTypeActivity.CATE_NAME);
            mLiveType = data.getIntExtra(HnChooseLiveTypeActivity.LIVE_TYPE, 0);
            showLiveType();
        }
    }
}
