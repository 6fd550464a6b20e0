/*
 * Bottom sheet offering the camera or the gallery; the choice builds an intent that the owning
 * activity starts for a result with REQUEST_CODE_CAMERA or REQUEST_CODE_GALLERY, and the sheet
 * closes after every click.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;

import butterknife.ButterKnife;

/**
 * 拍照 / 从相册选择 / 取消。拍照和相册由所属 Activity 以 REQUEST_CODE_CAMERA、REQUEST_CODE_GALLERY
 * 打开，结果回到那个 Activity 的 onActivityResult。
 */
public class PhotoDialog extends Dialog {

    /**
     * The owning activity compares these with the request code in its onActivityResult to tell the
     * two sources apart.
     */
    public static final int REQUEST_CODE_CAMERA = 3001;
    public static final int REQUEST_CODE_GALLERY = 3002;

    public Activity mActivity;

    public PhotoDialog(Activity activity) {
        super(activity, R.style.PXDialog);
        mActivity = activity;
        View view = View.inflate(activity, R.layout.dialog_select_photo, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void onClick(View view) {
        Intent intent = null;
        int requestCode = 0;
        // Any other view id leaves intent null, so nothing starts and the sheet just closes.
        if (view.getId() == R.id.tv_take_photo) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            requestCode = REQUEST_CODE_CAMERA;
        } else if (view.getId() == R.id.tv_galley) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            requestCode = REQUEST_CODE_GALLERY;
        }
        if (intent != null) {
            // resolveActivity returns null when no installed app handles the intent; starting it
            // anyway would throw, so a toast is shown instead.
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivityForResult(intent, requestCode);
            } else {
                HnToastUtils.showCenterToast(mActivity.getString(R.string.dlg_no_app));
            }
        }
        dismiss();
    }
}
