/*
 * Screen with one upload button that opens the video recorder once capture and storage are
 * allowed. All setup happens in onCreateNew. On click, PermissionHelper first checks camera and
 * audio and then storage. A toast names whichever is missing, and TXVideoRecordActivity is
 * launched only when every check passes.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.PermissionHelper;
import com.dalriro.activity.TXVideoRecordActivity;

public class HnRentTalentShowActivity extends BaseActivity {

    @BindView(R.id.ivUpload)
    public ImageView ivUpload;


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.talent_show_title, true);

        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and audio are checked together, so either one being unusable gives the
                // same toast.
                if (!PermissionHelper.isCameraUseable() || !PermissionHelper.isAudioRecordable()) {
                    HnToastUtils.showToastShort("请开启相机或录音权限");
                } else {

                    // Only checks the storage permissions; nothing here requests them.
                    if (PermissionHelper.hasPermission(HnRentTalentShowActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Passes three fixed strings to the recorder's launcher.
                        TXVideoRecordActivity.luncher(HnRentTalentShowActivity.this,
                                "2", "达人视频", "1");
                    } else {
                        HnToastUtils.showToastShort("请开启存储权限");
                    }
                }
            }
        });

    }


    @Override
    public int getContentViewId() {
        return R.layout.act_rent_upload_video;
    }


    /**
     * Empty because all setup happens in onCreateNew.
     */
    @Override
    public void getInitData() {

    }

}
