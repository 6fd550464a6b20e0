/*
 * Collects the details for an edited video and passes them on to /app/videoPublishActivity.
 * getInitData reads the cover path, video path, duration and category from the launching intent,
 * shows the cover, and starts a location lookup whose listener fills tvLocation and
 * mLocationEntity. Taps on the rows open pickers or settings screens, and their answers come back
 * through onActivityResult into mSVCategoryId, categoryName and the location. Publishing uploads a
 * frame rendered from the video as the cover. Only when that upload succeeds are the collected
 * fields put in a bundle, routed onward, and this screen finished.
 */
package com.lanlalor.xiubo.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.LocationUtils;
import com.hn.library.utils.PermissionHelper;
import com.hn.library.view.CommDialog;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;
import com.peltabex.livelibrary.model.HnLocationEntity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(group = "app", path = "/app/publishVideoEditActivity")
public class PublishVideoEditActivity extends BaseActivity {

    @BindView(R.id.ivCover)
    public ImageView ivCover;
    @BindView(R.id.cv)
    public CardView cv;
    @BindView(R.id.tvVideoCategory)
    public TextView tvVideoCategory;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.rlLocation)
    public RelativeLayout rlLocation;
    @BindView(R.id.tvSmallCategory)
    public TextView tvSmallCategory;
    @BindView(R.id.mTvPublish)
    public TextView mTvPublish;
    @BindView(com.luskk.jskg.R.id.mTvSave)
    public TextView mTvSave;
    @BindView(R.id.rlSmallCategory)
    public RelativeLayout rlSmallCategory;
    @BindView(R.id.tvTopic)
    public TextView tvTopic;
    @BindView(R.id.rlTopic)
    public RelativeLayout rlTopic;
    @BindView(R.id.et_title)
    public EditText etTitle;
    /**
     * Shared locator from LocationUtils.getInsrance(). initLocation creates it on first use, and
     * onDestroy clears its listener.
     */
    public LocationUtils mLocationUtils;
    /**
     * Last accepted fix. It is null until a fix arrives, and it is set back to null when the user
     * declines the fix in the confirm dialog. In that case no location goes into the bundle.
     */
    public HnLocationEntity mLocationEntity;
    /**
     * mCoverPath is only shown as a preview and deleted after a successful upload; the uploaded
     * cover is rendered from mVideoPath instead. categoryName holds the chosen topic.
     */
    public String mCoverPath, mVideoPath, categoryName;
    /**
     * Read from the intent with a default of 0 and sent as longTime after dividing by 1000.
     */
    public long duration;
    public String mIsMain;
    public File outFileImage;
    /**
     * The value "-1" means no small-video category has been picked. Publishing is refused while
     * the category row is visible and the value is still "-1". When the row is hidden, "-1" is
     * sent unchanged as category_id.
     */
    public String mSVCategoryId = "-1";
    public static final int Select_Small_Category = 10023;
    public static final int Open_Location_Code = 10024;
    public static final int Open_LocationSer_Code = 10025;
    public Intent intent;
    public String mCateId;
    public String mCateName;
    /**
     * Never changed in this class, so payType is always sent as 0.
     */
    public int mPayType = 0;
    /**
     * Set when the user taps the location row and never cleared here. From then on, every fix asks
     * for confirmation instead of filling tvLocation directly.
     */
    public boolean mClickLocation = false;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.publish, getResources().getColor(R.color.bg_page_main), true);
    }

    /**
     * One handler serves all five views. The generated binding routes each of these ids here, so
     * the two lists must match.
     */
    @OnClick({R.id.rlSmallCategory, R.id.rlTopic, com.luskk.jskg.R.id.mTvSave, R.id.rlLocation, R.id.mTvPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvPublish:
                //release
                if (rlSmallCategory.getVisibility() == View.VISIBLE) {
                    if (mSVCategoryId.equals("-1")) {
                        HnToastUtils.showToastShort("请选择小视频分类");
                        return;
                    }
                }
                // Disabled before the upload starts so a second tap cannot start a second upload.
                // Only uploadError turns it back on; on success the activity finishes.
                mTvPublish.setEnabled(false);
                mTvPublish.setClickable(false);
                publishVideoCover();
                break;
            case com.luskk.jskg.R.id.mTvSave:
                // Toggles the save flag. getInitData preselects it, and the selected state is sent
                // as isSave.
                mTvSave.setSelected(!mTvSave.isSelected());
                break;
            case R.id.rlLocation:
                // A result of -1 lets location start at once. A result of 0 leads to this app's
                // details settings to grant the permission; any other value leads to the system
                // location settings.
                final int mLoctType = PermissionHelper.isLocationEnabled(mActivity);
                if (-1 == mLoctType) {
                    //Location has been obtained
                    mClickLocation = true;
                    if (mLocationUtils != null) {
                        mLocationUtils.startLocation();
                    }
                } else {
                    //0 - app has no location permission, otherwise the system location service is off
                    new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {
                        }

                        @Override
                        public void rightClick() {
                            // onActivityResult calls initLocation again when the settings
                            // screen returns.
                            if (mLoctType == 0) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, Open_LocationSer_Code);//Authorize to allow fire bird to access your location
                            } else {
                                //If the switch in the system is turned off
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, Open_Location_Code);
                            }
                        }
                    }).setTitle(getString(R.string.need_find_you_loction))
                            .setContent(getString(mLoctType == 0 ? R.string.allow_firebird_to_visit_location
                                    : R.string.open_the_location_service_to_allow_the_fire_bird_to_visit_the_location))
                            .setRightText(getString(R.string.set)).build().show();
                }
                break;
            case R.id.rlSmallCategory:
                // Matched as request code 1 in onActivityResult, which keeps the previous choice
                // if the returned id is empty.
                intent = new Intent(mActivity, ChooseSmallVideoTypeActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rlTopic:
                // Matched only when request code 2 comes back with resultCode 200, not RESULT_OK.
                intent = new Intent(mActivity, TopicActivity.class);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    public void getInitData() {
        //Get data source
        mCoverPath = getIntent().getStringExtra("coverpath");
        //video path
        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        duration = getIntent().getLongExtra("duration", 0L);
        mCateId = getIntent().getStringExtra("cateid");
        mCateName = getIntent().getStringExtra("cateName");
        mIsMain = getIntent().getStringExtra("is_main");
        // With no is_main extra, neither the category text nor the row visibility is touched, so
        // the layout defaults apply.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("is_main"))) {
            tvVideoCategory.setText(mCateName);
            // An is_main value of "1" hides the small-category and topic rows, which also skips
            // the category check at publish time.
            if (getIntent().getStringExtra("is_main").equals("1")) {
                rlSmallCategory.setVisibility(View.GONE);
                rlTopic.setVisibility(View.GONE);
            } else {
                rlSmallCategory.setVisibility(View.VISIBLE);
                rlTopic.setVisibility(View.VISIBLE);
            }
        }
        // Location starts right away. Because mClickLocation is still false, the first fix fills
        // tvLocation without a dialog.
        initLocation();
        //The small view shows the cover
        Bitmap bitmap = HnPhotoUtils.getBitmapByPath(mCoverPath);
        ivCover.setImageBitmap(bitmap);
        // Save is on by default.
        mTvSave.setSelected(true);
    }

    /**
     * Upload the video cover, then open the publish page
     */
    private void publishVideoCover() {
        // Progress dialog; done() dismisses it in both the success and the error callback.
        showDoing("正在上传视频封面", null);
        //Turn image to file
        String imageName = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase() + EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)) + ".png";
        // The uploaded cover is rendered from the video itself, not read from mCoverPath.
        Bitmap videoBg = HnPhotoUtils.getVideoBg(mVideoPath);
        outFileImage = HnPhotoUtils.bitmapToFile(videoBg, imageName, 100);
        // Starts the upload of the rendered file with type 1 and "public". The outcome arrives
        // through the listener registered on the next call.
        HnUpLoadPhotoControl.getTenSign(outFileImage, 1, "public");
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(final String url, Object token, int type) {
                done();
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", url);
                bundle.putString("videoPath", mVideoPath);
                bundle.putString("title", etTitle.getText().toString().trim());
                bundle.putString("cateid", mCateId);
                bundle.putString("category_id", mSVCategoryId);
                bundle.putString("is_main", mIsMain);
                // Integer division, so a duration of 15500 gives "15".
                bundle.putString("longTime", duration / 1000 + "");
                bundle.putBoolean("isSave", mTvSave.isSelected());
                bundle.putString("price", "");
                bundle.putInt("payType", mPayType);
                // The topic key is left out when no topic was chosen or the returned name was
                // empty.
                if (!TextUtils.isEmpty(categoryName)) {
                    bundle.putString("topic", categoryName);
                }
                // Present after a successful fix, unless the user declined it in the confirm
                // dialog.
                if (mLocationEntity != null) {
                    bundle.putParcelable("location", mLocationEntity);
                }

                ARouter.getInstance().build("/app/videoPublishActivity")
                        .with(bundle)
                        .navigation();
                // Notifies EventBus subscribers that handle the FINSH tag.
                EventBus.getDefault().post(new EventBusBean(0, "FINSH", true));
                // The preview file from the intent is no longer needed once a cover URL exists.
                HnFileUtils.deleteFile(mCoverPath);
                finish();
            }

            @Override
            public void uploadProgress(int progress, int type) {

            }

            @Override
            public void uploadError(int code, String errorString) {
                // Shows the error text after the cover prefix and re-enables publish so the user
                // can try again.
                done();
                HnToastUtils.showToastShort("封面" + errorString);
                mTvPublish.setEnabled(true);
                mTvPublish.setClickable(true);
            }
        });
    }

    /**
     * Initialize location information
     */
    private void initLocation() {
        // The locator is reused across calls, so returning from the settings screens restarts the
        // same locator and replaces its listener.
        if (null == mLocationUtils) {
            mLocationUtils = LocationUtils.getInsrance();
        }
        mLocationUtils.startLocation();
        mLocationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(String province, final String city, String displayName, String lontitude, String laitude) {
                // Stored before the view check, so the fix is kept even when the views are gone.
                // Longitude is passed before latitude.
                mLocationEntity = new HnLocationEntity(lontitude, laitude, city, province);
                // The view fields are null once the binding has been cleared, so a late fix
                // updates no view.
                if (tvLocation == null) {
                    return;
                }
                if(mClickLocation) {
                    // After a tap on the location row the fix must be confirmed. The left button
                    // drops the fix and shows the unknown text; the right button shows the city.
                    new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {
                            mLocationEntity = null;
                            tvLocation.setText("未知");
                        }

                        @Override
                        public void rightClick() {
                            tvLocation.setText(city);
                        }
                    }).setTitle(getString(R.string.location))
                            .setContent(getString(R.string.location_you_here) + province + " " + city + getString(R.string.is_sure_user))
                            .setRightText(getString(R.string.useed)).build().show();
                } else {
                    tvLocation.setText(city);
                }
            }

            @Override
            public void onLocationFail(String message, int codeType) {
                // A failure does not clear a fix that was accepted earlier.
                if(tvLocation != null) {
                    tvLocation.setText("未知");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is required for the category result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                    //Selected small video category
                    mSVCategoryId = data.getStringExtra("id");
                    tvSmallCategory.setText(data.getStringExtra("name"));
                }
            }
        }
        // Checked regardless of resultCode, because these settings screens are opened only to
        // change permission or location state. The locator is then restarted to pick up any
        // change.
        if (Open_LocationSer_Code == requestCode || Open_Location_Code == requestCode) {
            initLocation();
        }
        if (200 == resultCode && 2 == requestCode) {
            categoryName = data.getStringExtra("categoryName");//Return after the selection of topics
            tvTopic.setText(categoryName);
        }

    }

    @Override
    public void onDestroy() {
        // Drops the listener so the shared locator no longer holds this activity.
        if (mLocationUtils != null) {
            mLocationUtils.setOnLocationListener(null);
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        // Layout whose views the generated binding looks up.
        return R.layout.act_publish_video;
    }

}
