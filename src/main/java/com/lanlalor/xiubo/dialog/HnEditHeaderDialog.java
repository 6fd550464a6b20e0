/*
 * Walks the user through one photo pick. onCreate reads the crop flag and makes two temporary
 * URIs. A bottom-sheet choice starts the camera or gallery for a result. onActivityResult copies a
 * gallery pick into the temporary URI, then either starts the system crop aimed at the cropped URI
 * or delivers the image directly. deliver decodes a Bitmap, hands it with its URI to the callback,
 * and closes the dialog. Results come back to this fragment, so it has to stay added while the
 * outside activity runs.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hn.library.base.BaseDialogFragment;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.ScreenUtils;
import com.lanlalor.xiubo.R;

import java.io.FileNotFoundException;

/**
 * 选头像/图片：拍照或从相册选一张，按需裁剪（默认裁剪成 mWidth x mHeight dp 的框，newInstance(false) 不裁剪），
 * 得到的图片经 OnImageCallBack.onImage 交给调用方。
 */
public class HnEditHeaderDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Started from the fragment itself, these codes tell onActivityResult which outside activity
     * has returned.
     */
    public static final int REQUEST_CODE_CAMERA_PHOTO = 2001;
    public static final int REQUEST_CODE_PICKED_PHOTO = 2002;
    public static final int REQUEST_CODE_CROP_PHOTO = 2003;

    /**
     * Both URIs are created once per onCreate, so a retry in the same dialog writes to the same
     * files again.
     */
    public Uri mTempPhotoUri;                 // 拍照或从相册选出的原图
    public Uri mCroppedPhotoUri;              // 裁剪后的图
    /**
     * Stored in dp and turned into pixels only when cropping starts.
     */
    public float mWidth = 240;                // 裁剪框宽，单位 dp
    public float mHeight = 240;               // 裁剪框高，单位 dp
    /**
     * Taken from the "isCrop" argument; true when no argument is present.
     */
    public boolean mIsCrop = true;
    public OnImageCallBack onImageCallBack;

    public static HnEditHeaderDialog newInstance() {
        return newInstance(true);
    }

    public static HnEditHeaderDialog newInstance(boolean isCrop) {
        Bundle args = new Bundle();
        args.putBoolean("isCrop", isCrop);
        HnEditHeaderDialog fragment = new HnEditHeaderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 裁剪框的宽高，单位 dp
     */
    public void setWidthandHeight(int width, int height) {
        // Must be set before the user picks a photo to affect the crop. The ints are kept as
        // floats in dp; for example, 240 at density 2 gives a 480 px crop size.
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing argument Bundle leaves mIsCrop at its default of true.
            mIsCrop = getArguments().getBoolean("isCrop", true);
        }
        // Made before any click, so both URIs exist by the time the camera or crop intents are
        // built.
        mTempPhotoUri = HnPhotoUtils.generateTempImageUri(mActivity);
        mCroppedPhotoUri = HnPhotoUtils.generateTempCroppedImageUri(mActivity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_select_photo, null);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_galley).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_take_photo) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            HnPhotoUtils.addPhotoPickerExtras(cameraIntent, mTempPhotoUri);
            // resolveActivity returns null when no app can handle the intent; the toast replaces
            // an ActivityNotFoundException.
            if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA_PHOTO);
            } else {
                HnToastUtils.showCenterToast(mActivity.getString(R.string.dlg_no_app));
            }
        } else if (v.getId() == R.id.tv_galley) {
            Intent pickedIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickedIntent.setType("image/*");
            if (pickedIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                startActivityForResult(pickedIntent, REQUEST_CODE_PICKED_PHOTO);
            } else {
                HnToastUtils.showCenterToast(mActivity.getString(R.string.dlg_no_app));
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancel or failure returns quietly and leaves the dialog open, so the user can choose
        // again.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PHOTO:
            case REQUEST_CODE_PICKED_PHOTO:
                // 相册返回的是它自己的 Uri，先拷到 mTempPhotoUri；拍照已直接写进 mTempPhotoUri
                if (intent != null && intent.getData() != null && !intent.getData().equals(mTempPhotoUri)) {
                    // If the copy fails, the flow stops with a toast: no crop and no callback, and
                    // the dialog stays open.
                    if (!HnPhotoUtils.savePhotoFromUriToUri(mActivity, intent.getData(), mTempPhotoUri, false)) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.not_find_file), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (mIsCrop) {
                    doCropPhoto(mTempPhotoUri, mCroppedPhotoUri);
                } else {
                    deliver(mTempPhotoUri);
                }
                break;
            case REQUEST_CODE_CROP_PHOTO:
                // Crop apps differ: some return a data URI and some only write to the output
                // extra, so the prepared cropped URI is the fallback.
                Uri cropped = intent != null && intent.getData() != null ? intent.getData() : mCroppedPhotoUri;
                deliver(cropped);
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the full image from uri, then calls the callback. A FileNotFoundException shows a
     * toast and skips the callback. Either way the dialog closes if it is still attached.
     */
    private void deliver(Uri uri) {
        try {
            Bitmap bitmap = HnPhotoUtils.getBitmapFromUri(mActivity, uri);
            if (onImageCallBack != null) {
                onImageCallBack.onImage(bitmap, uri);
            }
        } catch (FileNotFoundException e) {
            Toast.makeText(mActivity, mActivity.getString(R.string.not_find_file), Toast.LENGTH_SHORT).show();
        }
        // dismissAllowingStateLoss is used because results can arrive after the activity has saved
        // its state, when a plain dismiss would throw.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    private void doCropPhoto(Uri sourceUri, Uri desUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        HnPhotoUtils.addPhotoPickerExtras(intent, desUri);
        // Crop sizes are passed in pixels, converted from the dp fields with the current screen
        // density.
        HnPhotoUtils.addCropExtras(intent, ScreenUtils.dp2px(mActivity, mWidth), ScreenUtils.dp2px(mActivity, mHeight));
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
        } else {
            // 没有裁剪程序时直接用原图
            deliver(sourceUri);
        }
    }

    /**
     * Without a callback the image is still decoded and the dialog still closes, but the result
     * goes nowhere.
     */
    public void setOnImageCallBack(OnImageCallBack onImageCallBack) {
        this.onImageCallBack = onImageCallBack;
    }

    public interface OnImageCallBack {
        void onImage(Bitmap bitmap, Uri uri);
    }
}
