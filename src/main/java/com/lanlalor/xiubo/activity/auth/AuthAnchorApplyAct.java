/*
 * Collects three identity photos for an anchor verification request and submits them. Each photo
 * card opens a HnEditHeaderDialog. The chosen bitmap is watermarked, written to a PNG file and
 * handed to HnAnchorAuthenticationBiz for upload. The upload's success callback returns the photo
 * tag as data and the stored location as key, and updateUI saves that location into onePath,
 * twoPath or threePath. The submit button sends all three locations once they are set, and every
 * result comes back through BaseRequestStateListener, matched on its type string.
 */
package com.lanlalor.xiubo.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.live.anchorAuth.HnAnchorAuthenticationBiz;
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.image.ImageWrapper;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.WatermarkUitls;

import java.io.File;

/**
 * 主播资料审核
 */
public class AuthAnchorApplyAct extends BaseActivity implements BaseRequestStateListener {


    @BindView(R.id.tv_top)
    public TextView tvTop;
    @BindView(R.id.card_person)
    public CardView cardPerson;
    @BindView(R.id.img_card_person)
    public ImageView imgPerson;
    @BindView(R.id.img_country)
    public ImageView imgCountry;
    @BindView(R.id.card_country)
    public CardView cardCountry;
    @BindView(R.id.img_person_take)
    public ImageView imgPersonTake;
    @BindView(R.id.card_person_take)
    public CardView cardPersonTake;
    @BindView(R.id.mTvBtn)
    public TextView mTvBtn;
    @BindView(R.id.iv_web)
    public ImageView iv_web;

    /**
     * These hold the locations returned by the upload callback, not local file paths. Each stays
     * empty until its photo's upload succeeds.
     */
    public String onePath;
    public String twoPath;
    public String threePath;


    /**
     * The status is required: onCreateNew closes the screen at once when it is missing or empty.
     */
    public static void launch(Context context, String anchor_verify_status) {
        context.startActivity(new Intent(context, AuthAnchorApplyAct.class).putExtra("anchor_verify_status", anchor_verify_status));
    }

    @Override
    public int getContentViewId() {
        return R.layout.auth_achor_apply;
    }

    public String anchor_verify_status;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);

        //主播认证
        setImmersionTitle("主播认证", getResources().getColor(R.color.bg_page_main), true);
        anchor_verify_status = getIntent().getStringExtra("anchor_verify_status");

        // Returning here skips initView, so mHnAnchorAuthenticationBiz stays null on a screen that
        // is already finishing.
        if (TextUtils.isEmpty(anchor_verify_status)) {
            finish();
            return;
        }

        initView();
    }

    @Override
    public void getInitData() {

    }

    private void initView() {
        mHnAnchorAuthenticationBiz = new HnAnchorAuthenticationBiz(this);
        mHnAnchorAuthenticationBiz.setLoginListener(this);
    }

    /**
     * Tags that travel with an upload request and come back as its result data, telling updateUI
     * which slot to fill.
     */
    public static final String select_one = "select_one";
    public static final String select_two = "select_two";
    public static final String select_three = "select_three";
    /**
     * Replaced on each card tap, so only the latest dialog is dismissed after an upload succeeds.
     */
    public HnEditHeaderDialog headerDialog;

    @OnClick({R.id.card_person, R.id.card_country, R.id.card_person_take, R.id.mTvBtn, R.id.iv_web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_person:  //身份证正面照
                uploadPicFile(select_one);
                break;
            case R.id.card_country:
                uploadPicFile(select_two);
                break;
            case R.id.card_person_take:
                uploadPicFile(select_three);
                break;
            case R.id.mTvBtn:

                // Checked in front, back, handheld order, so the toast names the first missing
                // photo.
                if (TextUtils.isEmpty(onePath)) {
                    HnToastUtils.showToastShort("请选择身份证正面照");
                    return;
                }

                if (TextUtils.isEmpty(twoPath)) {
                    HnToastUtils.showToastShort("请选择身份证反面照");
                    return;
                }

                if (TextUtils.isEmpty(threePath)) {
                    HnToastUtils.showToastShort("请选择手持身份证照片");
                    return;
                }
                //调取接口
                mHnAnchorAuthenticationBiz.authAnchor(onePath, twoPath, threePath);
                break;
        }

    }

    public void uploadPicFile(String type) {

        // The first two cards use a crop box of 316 by 200. The handheld photo uses
        // newInstance(false) and sets no box.
        if(!type.equals(select_three)){
            headerDialog = HnEditHeaderDialog.newInstance();
            headerDialog.setWidthandHeight(316,200);//设置截图框的宽高
        }else{
            headerDialog = HnEditHeaderDialog.newInstance(false);
        }

        headerDialog.show(getSupportFragmentManager(), "header");
        headerDialog.setOnImageCallBack(new HnEditHeaderDialog.OnImageCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri uri) {
                if (bitmap != null) {
                    bitmap = WatermarkUitls.createWaterMaskCenter(bitmap,
                            WatermarkUitls.generateBitmap("鹭上看看", 30, R.color.primaryDarkColor));
                    // The file name is the current day as yyyyMMdd, then the MD5 string of a
                    // random value from HnUtils.createRandom(false, 5), then ".png".
                    String fileName = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase() +
                            EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)) + ".png";
                    File mFile = HnPhotoUtils.bitmapToFile(AuthAnchorApplyAct.this, bitmap, fileName);
                    // The upload starts only when the file exists on disk. A null bitmap skips it
                    // entirely.
                    if (mFile.exists()) {
                        //请求上传图片
                        mHnAnchorAuthenticationBiz.requestToGetToken(mFile, type);
                    }
                }
            }
        });
    }

    /**
     * An empty location leaves both the slot and its preview unchanged. An unknown type matches no
     * case.
     */
    private void updateUI(String type, String location) {
        switch (type) {
            case select_one:
                if (!TextUtils.isEmpty(location)) {
                    ImageWrapper.INSTANCE.setImage(imgPerson, location, R.drawable.default_home_head, ImageWrapper.MODE_FIT);
                    onePath = location;
                }
                break;
            case select_two:
                if (!TextUtils.isEmpty(location)) {
                    ImageWrapper.INSTANCE.setImage(imgCountry, location, R.mipmap.verified_bg_emblem_nor, ImageWrapper.MODE_FIT);
                    twoPath = location;
                }
                break;
            case select_three:
                if (!TextUtils.isEmpty(location)) {
                    ImageWrapper.INSTANCE.setImage(imgPersonTake, location, R.mipmap.verified_bg_handheld_nor, ImageWrapper.MODE_FIT);
                    threePath = location;
                }
                break;
        }
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String type, String key, Object data) {
        done();
        if ("upload_pic_file".equals(type)) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.upload_succeed));
            // Upload results carry the photo tag as data and the stored location as key. An empty
            // key changes nothing, but the toast and the dialog dismissal still happen.
            String uploadType = (String) data;
            HnLogUtils.i(TAG, "key：" + key);
            if (!TextUtils.isEmpty(key)) {
                updateUI(uploadType, key);
            }
            if (headerDialog != null && headerDialog.isAdded()) {
                headerDialog.dismiss();
            }
        }

        // A successful submission closes the screen.
        if ("Auth_Anchor".equals(type)) {
            HnToastUtils.showCenterToast("资料上传成功");
            finish();
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Any failure, whether upload or submit, hides the loading state and shows the server
        // message, and it leaves the crop dialog open.
        done();
        HnToastUtils.showCenterToast(msg);
    }


    /**
     * Created in initView and used by every click that uploads or submits.
     */
    public HnAnchorAuthenticationBiz mHnAnchorAuthenticationBiz;

}
