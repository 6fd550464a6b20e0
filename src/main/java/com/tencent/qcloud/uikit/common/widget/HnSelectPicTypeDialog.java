/*
 * Bottom-anchored dialog that offers camera, gallery or cancel and forwards the choice to an
 * OnSLPicTypeCallBack. onCreate stores the host Activity, which onCreateDialog and initView need
 * to inflate the layout, size the window and create the temporary and cropped image URIs. A tap
 * calls the callback and then dismisses the dialog. Gallery and camera results are copied into the
 * temp URI when needed, checked by decoding, and reported through onPhoto. Crop results delete the
 * temp photo and decode the cropped image, and a cancelled result dismisses the dialog.
 */
package com.tencent.qcloud.uikit.common.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.PermissionHelper;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.io.FileNotFoundException;

/**
 * 摄像头
 */
public class HnSelectPicTypeDialog extends AppCompatDialogFragment implements View.OnClickListener {
    /**
     * Gallery and camera results (1002 and 1001) share one branch in onActivityResult; crop
     * results (1003) have their own.
     */
    public static final int REQUEST_CODE_PICKED_PHOTO = 1002;
    public static final int REQUEST_CODE_CROP_PHOTO = 1003;
    public static final int REQUEST_CODE_CAMERA_PHOTO = 1001;
    public Activity mActivity;
    /**
     * Created in initView. It is the fallback image when a result carries no data URI, and the
     * copy target when it does.
     */
    public Uri mTempPhotoUri;
    public Uri mCroppedPhotoUri;
    public float mWidth = 240, mHeight = 240;


    /**
     * Null until setSLPicTypeCallBack is called; each call site checks for null.
     */
    public OnSLPicTypeCallBack onSLPicTypeCallBack;

    public static HnSelectPicTypeDialog newInstance() {
        Bundle args = new Bundle();
        HnSelectPicTypeDialog fragment = new HnSelectPicTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments get onCreate before onCreateDialog, so mActivity is set by the time the dialog
        // is built.
        mActivity = getActivity();
    }

    // 这里用的是Android原生的dialog
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_select_pic_type, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // 以下代码需要将对话框显示在底部使用，如果要作为中心弹出框就不要设置了。
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the full screen width; the height is fixed at 180 dp converted to pixels.
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();    //宽度为屏幕宽度
        params.height = UIUtils.getPxByDp(180);
        window.setAttributes(params);

        initView(view);
        return dialog;
    }

    private void initView(View view) {
        view.findViewById(R.id.tvCamera).setOnClickListener(this);
        view.findViewById(R.id.tvPhoto).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);

        mTempPhotoUri = HnPhotoUtils.generateTempImageUri(mActivity);
        mCroppedPhotoUri = HnPhotoUtils.generateTempCroppedImageUri(mActivity);
        // Missing storage read or write permission only shows a toast; the dialog still opens.
        if (!PermissionHelper.hasPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            HnToastUtils.showToastShort("请打开存储权限");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCamera) {
            if (onSLPicTypeCallBack != null) {
                onSLPicTypeCallBack.onCamera();
            }
            dismiss();
        } else if (v.getId() == R.id.tvPhoto) {
            if (onSLPicTypeCallBack != null) {
                // A null URI here means the gallery row was tapped; the same method later receives
                // a real URI from onActivityResult.
                onSLPicTypeCallBack.onPhoto(null);
            }
            dismiss();
        } else if (v.getId() == R.id.tvCancel) {
            dismiss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_PICKED_PHOTO:
                case REQUEST_CODE_CAMERA_PHOTO:
                    Uri uri;
                    boolean isUseTempUri;
                    // With no data URI in the result, the image is read from mTempPhotoUri.
                    if (data == null || data.getData() == null) {
                        uri = mTempPhotoUri;
                        isUseTempUri = true;
                    } else {
                        uri = data.getData();
                        isUseTempUri = false;
                        HnLogUtils.d("<<", "uri=" + data.getData());
                    }
                    Uri srcUri;
                    if (isUseTempUri) {
                        srcUri = uri;
                    } else {
                        // An external URI is first copied into mTempPhotoUri and the copy is
                        // decoded, while the callback still receives the external URI.
                        srcUri = mTempPhotoUri;
                        try {
                            // The returned image is copied into mTempPhotoUri. On a SecurityException
                            // the copy is abandoned and the callback is skipped.
                            HnPhotoUtils.savePhotoFromUriToUri(mActivity, uri, mTempPhotoUri, false);
                        } catch (SecurityException e) {
                            HnLogUtils.d("<<", "copy failed: " + e.getMessage());
                            break;
                        }
                    }
                    try {
                        // The decoded bitmap is not kept. If this call throws, the callback is
                        // skipped and the format error toast is shown.
                        HnPhotoUtils.getBitmapFromUri(mActivity, srcUri);
                        if (onSLPicTypeCallBack != null) {
                            onSLPicTypeCallBack.onPhoto(uri);
                        }
                        if (getDialog().isShowing()) {
                            getDialog().dismiss();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mActivity, "文件格式错误", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    break;
                case REQUEST_CODE_CROP_PHOTO:
                    if (getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                    Uri srcCroppedUri;
                    // The URI returned by the crop result is used when present; otherwise the
                    // cropped file is read from mCroppedPhotoUri.
                    if (data == null || data.getData() == null) {
                        srcCroppedUri = mCroppedPhotoUri;
                    } else {
                        srcCroppedUri = data.getData();
                    }
                    try {
                        // The temporary photo is deleted before the cropped image is decoded.
                        mActivity.getContentResolver().delete(mTempPhotoUri, null, null);
                        HnPhotoUtils.getBitmapFromUri(mActivity, srcCroppedUri);
                    } catch (FileNotFoundException e) {
                    }
                    if (getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled result of any request code only closes the dialog.
            if (getDialog().isShowing()) {
                getDialog().dismiss();
            }
        }
    }


    public void setSLPicTypeCallBack(OnSLPicTypeCallBack onSLPicTypeCallBack) {
        this.onSLPicTypeCallBack = onSLPicTypeCallBack;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onCamera is called on the camera tap. onPhoto is called with null on the gallery tap, and
     * with the returned URI after a gallery or camera result.
     */
    public interface OnSLPicTypeCallBack {
        void onCamera();

        void onPhoto(Uri uri);
    }
}
