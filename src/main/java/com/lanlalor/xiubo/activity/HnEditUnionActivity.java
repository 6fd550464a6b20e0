/*
 * Edits an existing union's name, intro and logo, then sends them to the server. getInitData fills
 * the views and the fields groupId, name, intro and mLogoUrl from the launching intent's extras. A
 * picked logo is written to a temp file and uploaded through HnUpLoadPhotoControl, and the
 * returned URL replaces mLogoUrl. The intro is edited in a separate screen and comes back through
 * onActivityResult. Save checks that the name is not empty and that the agreement box is ticked.
 * It then posts the current field values to editGroup, and on success broadcasts an
 * HnUnionInfoUpdateUpdate event on EventBus.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.dialog.HnEditHeaderDialog;
import com.lanlalor.xiubo.eventbus.HnUnionInfoUpdateUpdate;
import com.lanlalor.xiubo.model.HnUnionMembersModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnUrl;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.manager.HnAppManager;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.litepal.R;

public class HnEditUnionActivity extends BaseActivity {
    @BindView(com.luskk.jskg.R.id.iv_logo)
    public FrescoImageView ivLogo;
    @BindView(com.luskk.jskg.R.id.et_name)
    public EditText etName;
    @BindView(com.luskk.jskg.R.id.tv_intro)
    public TextView tvIntro;
    @BindView(com.luskk.jskg.R.id.tv_live_pro)
    public TextView tvLivePro;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(com.luskk.jskg.R.id.mTvSave)
    public TextView mTvSave;
    /**
     * Starts as the logo from the extras, and is replaced only after a successful upload. Save
     * always sends this value as group_logo, even if it has not changed.
     */
    public String mLogoUrl; //头像地址
    /**
     * Starts true, so saving is allowed until the user unticks the checkbox. The listener in
     * onCreateNew keeps it in step with the checkbox.
     */
    public boolean isAgreee = true;
    public String name;
    /**
     * Not edited on this screen. It changes only when HnEditUnionIntroActivity returns a result.
     */
    public String intro;
    public String groupId;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("编辑公会", true);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on by the next line.
        tvLivePro.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLivePro.getPaint().setAntiAlias(true);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreee = isChecked;
            }
        });


    }

    @Override
    public void getInitData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, all four fields stay null and the views keep their layout defaults.
        if (bundle != null) {
            groupId = bundle.getString("groupId");
            name = bundle.getString("name");
            intro = bundle.getString("intro");
            mLogoUrl = bundle.getString("logo");
            etName.setText(name);
            tvIntro.setText(intro);
            ivLogo.setController(FrescoConfig.getController(mLogoUrl));
        }

    }


    @OnClick({com.luskk.jskg.R.id.iv_logo, com.luskk.jskg.R.id.tv_intro, com.luskk.jskg.R.id.tv_live_pro, com.luskk.jskg.R.id.mTvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.luskk.jskg.R.id.iv_logo:
                updateHeader();
                break;
            case com.luskk.jskg.R.id.mTvSave:
                // This local shadows the field name. The field keeps the value from the extras,
                // while requestTosave and its event use the text the user typed.
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    HnToastUtils.showToastShort("公会名称不能为空");
                    return;
                }
                if (!isAgreee) {
                    HnToastUtils.showToastShort("您未同意公会协议");
                    return;
                }
                requestTosave(name);
                break;
            case com.luskk.jskg.R.id.tv_intro:
                Intent mIntent = new Intent(this, HnEditUnionIntroActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("intro", intro);
                mIntent.putExtras(bundle);
                // 10000 must match the request code checked in onActivityResult, or the edited
                // intro is ignored.
                startActivityForResult(mIntent, 10000);
                break;
            case com.luskk.jskg.R.id.tv_live_pro:
                HnWebActivity.luncher(this, "公会协议", HnUrl.UNION_ARGMENT_URL, "minilive");
                break;
            default:
                break;
        }
    }

    private void requestTosave(String name) {
        RequestParams params = new RequestParams();
        // Sends the current intro and mLogoUrl along with the new name, so unchanged values are
        // sent again as they are.
        params.put("id", groupId);
        params.put("group_name", name);
        params.put("group_intro", intro);
        params.put("group_logo", mLogoUrl);
        HnHttpUtils.postRequest("/group/index/editGroup", params, "/group/index/editGroup", new HnResponseHandler<HnUnionMembersModel>(HnUnionMembersModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Skips the event and finish when the activity is already closing.
                if (isFinishing()) {
                    return;
                }
                // The event carries the requestTosave parameter, which is the typed name, plus the
                // intro and logo URL held at this point.
                EventBus.getDefault().post(new HnUnionInfoUpdateUpdate(name, intro, mLogoUrl));
                HnAppManager.getInstance().finishActivity();
            }

            @Override
            public void hnErr(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any other request code, leaves intro and the view unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                intro = bundle.getString("intro");
                tvIntro.setText(intro);
            }
        }
    }

    /**
     * 修改头像
     */
    public void updateHeader() {
        HnEditHeaderDialog dialog = HnEditHeaderDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "header");
        dialog.setOnImageCallBack(new HnEditHeaderDialog.OnImageCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri uri) {
                //修改头像的回调
                if (bitmap != null) {
                    // The name is a yyyyMMdd date stamp followed by an MD5 hex digest of a random
                    // string, so two picks on the same day get different file names.
                    String mHead = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase() + EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)) + ".png";
                    File file = HnPhotoUtils.bitmapToFile(HnEditUnionActivity.this, bitmap, mHead);
                    // The upload starts only if the bitmap was actually written to disk.
                    if (file.exists()) {
                        requestToGetToken(file);
                    }
                }
            }
        });
    }

    public void requestToGetToken(File file) {
        // Both getTenSign and setUpStutaListener are called on the class, not on an instance, so
        // the listener is shared state; onDestroy resets it to null for that reason.
        HnUpLoadPhotoControl.getTenSign(file, 1, "public");
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String fileUrl, Object data, int w) {
                // The temp file is deleted before the finishing check, so it is removed even if
                // the screen is finishing; onDestroy clears this listener.
                HnFileUtils.deleteFile(file);
                if (isFinishing()) {
                    return;
                }
                HnToastUtils.showToastShort("上传成功");
                done();
                // Updates only the local copy and the preview. The server receives the new logo
                // only when Save is tapped.
                mLogoUrl = fileUrl;
                ivLogo.setController(FrescoConfig.getController(mLogoUrl));
            }

            @Override
            public void uploadError(int code, String msg) {
                // Unlike the success path, done runs before the finishing check, so it is called
                // even while the activity is closing.
                done();
                if (isFinishing()) {
                    return;
                }
                HnToastUtils.showToastShort(msg);
            }

            @Override
            public void uploadProgress(int h, int t) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Clearing the listener before destruction stops a late upload result from reaching this
        // activity's views.
        HnUpLoadPhotoControl.setUpStutaListener(null);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.activity_hn_edit_union;
    }

}
