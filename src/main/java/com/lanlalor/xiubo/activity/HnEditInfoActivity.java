/*
 * Edits the signed-in user's profile: avatar, nickname, sex and signature. Each change goes
 * straight to update, which posts that one field with a timestamp and signature to URL_UPDATE; on
 * success apply writes the value into both mUser and UserManager's user, saves it and redraws
 * through showUser. Nickname and signature text come back from HnEditNickInfoActivity through
 * onActivityResult, and sex comes from a two-item dialog. The avatar comes from
 * HnEditHeaderDialog, is uploaded through HnUpLoadPhotoControl, and its returned URL is then
 * submitted as "avatar".
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnConstants;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnLoginBean;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.user.UserManager;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;

import java.io.File;
import java.util.HashMap;

/**
 * 编辑个人资料：头像、昵称、性别、签名，每改一项即提交（带签名的资料修改接口），成功后更新本地用户
 */
public class HnEditInfoActivity extends BaseActivity {

    public static final String URL_UPDATE = "/user/profile/update";
    /**
     * Request codes given to HnEditNickInfoActivity and matched in onActivityResult to decide
     * which field the returned text updates.
     */
    public static final int REQUEST_NICK = 1;
    public static final int REQUEST_SIGN = 2;

    public FrescoImageView mIvHead;
    public TextView mTvNick;
    public TextView mTvSex;
    public TextView mTvSign;
    public TextView mTvId;

    public HnLoginBean mUser;
    /**
     * Signature is held here as well, because showUser and the signature editor read it from this
     * field rather than from mUser.
     */
    public String mIntro = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("编辑资料", true);
        mIvHead = findViewById(R.id.mIvHead);
        mTvNick = findViewById(R.id.mTvNick);
        mTvSex = findViewById(R.id.tv_sex);
        mTvSign = findViewById(R.id.mTvSign);
        mTvId = findViewById(R.id.mTvId);
        Object data = getIntent().getSerializableExtra(HnConstants.Intent.DATA);
        // A HnLoginBean passed under HnConstants.Intent.DATA is used first; any other extra, or
        // none, falls back to UserManager's user, which may also be null.
        mUser = data instanceof HnLoginBean ? (HnLoginBean) data : UserManager.getInstance().mUser;
        mIntro = mUser == null ? "" : mUser.getUser_intro();
        findViewById(R.id.mRlHead).setOnClickListener(v -> chooseHead());
        findViewById(R.id.llNick).setOnClickListener(v -> HnEditNickInfoActivity.launcher(this, "修改昵称",
                mUser == null ? "" : mUser.getUser_nickname(), HnEditNickInfoActivity.TYPE_NICK, REQUEST_NICK));
        findViewById(R.id.rlSign).setOnClickListener(v -> HnEditNickInfoActivity.launcher(this, "个性签名",
                mIntro, HnEditNickInfoActivity.TYPE_SIGN, REQUEST_SIGN));
        findViewById(R.id.mRlSex).setOnClickListener(v -> chooseSex());
        showUser();
    }

    @Override
    public void getInitData() {
    }

    public void showUser() {
        // With no user, the views keep whatever the layout shows.
        if (mUser == null) return;
        mIvHead.setController(FrescoConfig.getHeadController(mUser.getUser_avatar()));
        mTvNick.setText(mUser.getUser_nickname());
        // "1" shows 男, "2" shows 女, and any other value, null included, shows 保密.
        mTvSex.setText("1".equals(mUser.getUser_sex()) ? "男" : "2".equals(mUser.getUser_sex()) ? "女" : "保密");
        mTvSign.setText(TextUtils.isEmpty(mIntro) ? "这个人很懒，什么都没写" : mIntro);
        mTvId.setText(mUser.getUser_id());
    }

    public void chooseSex() {
        final String[] items = {"男", "女"};
        // The dialog position maps to the stored code: which 0 sends "1" and which 1 sends "2",
        // the same codes showUser reads.
        new AlertDialog.Builder(this).setTitle("选择性别").setItems(items, (dialog, which) ->
                update("sex", which == 0 ? "1" : "2")).show();
    }

    public void chooseHead() {
        HnEditHeaderDialog dialog = HnEditHeaderDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "header");
        dialog.setOnImageCallBack(new HnEditHeaderDialog.OnImageCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri uri) {
                if (bitmap == null) return;
                // The temporary file name is the current date as yyyyMMdd, then the MD5 text of a
                // random string, then ".png".
                String name = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase() + EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)) + ".png";
                final File file = HnPhotoUtils.bitmapToFile(HnEditInfoActivity.this, bitmap, name);
                if (!file.exists()) return;
                showDoing("上传中...", null);
                HnUpLoadPhotoControl.getTenSign(file, 1, "public");
                HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
                    @Override
                    public void uploadSuccess(String fileUrl, Object data, int w) {
                        // The temporary file is deleted on both outcomes, before the isFinishing
                        // check, so it is removed even if the screen has closed.
                        HnFileUtils.deleteFile(file);
                        if (isFinishing()) return;
                        done();
                        // The uploaded URL only reaches the profile through update, so a failed
                        // profile request keeps the old avatar shown.
                        update("avatar", fileUrl);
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

    /**
     * 修改一项资料：字段与值同时放进请求和签名
     */
    public void update(final String key, final String value) {
        // Exactly one field is sent per request, together with _timestamp and _sign.
        RequestParams params = new RequestParams();
        params.put(key, value);
        // The signature covers only the edited field: the one-entry map is sorted and signed with
        // the whole-second timestamp and the config secret, e.g. 5999 ms gives seconds 5.
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        long seconds = System.currentTimeMillis() / 1000L;
        String secret = HnBaseApplication.getmConfig() == null ? "" : HnBaseApplication.getmConfig().get_k();
        params.put("_timestamp", seconds);
        params.put("_sign", HnUtils.getSign(HnUtils.sortParams(map), seconds + "", secret));
        showDoing("保存中...", null);
        // The third argument gets the field name appended, e.g. URL_UPDATE + "sex", so each
        // field's request carries its own value there.
        HnHttpUtils.postRequest(URL_UPDATE, params, URL_UPDATE + key, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                done();
                // Local data changes only after the server accepts the change; on error the screen
                // keeps its old values and shows the message.
                apply(key, value);
                HnToastUtils.showToastShort("修改成功");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                done();
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * Keys match the names update is sent with; an unknown key changes no field but still saves
     * UserManager's user and redraws.
     */
    public void apply(String key, String value) {
        HnLoginBean user = UserManager.getInstance().mUser;
        if ("nickname".equals(key)) {
            if (mUser != null) mUser.setUser_nickname(value);
            if (user != null) user.setUser_nickname(value);
        } else if ("sex".equals(key)) {
            if (mUser != null) mUser.setUser_sex(value);
            if (user != null) user.setUser_sex(value);
        } else if ("avatar".equals(key)) {
            if (mUser != null) mUser.setUser_avatar(value);
            if (user != null) user.setUser_avatar(value);
        } else if ("intro".equals(key)) {
            // mIntro must change too, since showUser and the signature editor read the signature
            // from it.
            mIntro = value;
            if (mUser != null) mUser.setUser_intro(value);
            if (user != null) user.setUser_intro(value);
        }
        // Saves the updated shared user back through UserManager so other screens see the change.
        if (user != null) UserManager.getInstance().setUser(user);
        showUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the editor, or getting no data back, leaves the profile untouched.
        if (resultCode != RESULT_OK || data == null) return;
        String content = data.getStringExtra(HnEditNickInfoActivity.CONTENT);
        if (requestCode == REQUEST_NICK) {
            // The nickname editor refuses empty text, but the signature can come back empty and is
            // sent as is.
            update("nickname", content);
        } else if (requestCode == REQUEST_SIGN) {
            update("intro", content);
        }
    }
}
