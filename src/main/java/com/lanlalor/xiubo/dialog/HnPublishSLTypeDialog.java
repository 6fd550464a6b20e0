/*
 * A bottom-anchored dialog fragment that lets the user supply media by taking a photo, shooting a
 * video through the callback, or picking from the gallery, with the offered choices set by the
 * Type argument. onCreate prepares the temporary URIs that the camera and picker intents write
 * into. onClick starts the chosen activity for a result, and onActivityResult reads the returned
 * media, hands it to the OnCallBack registered through setOnCallBack, and then dismisses. The Type
 * given to newInstance decides which rows onCreateDialog shows and which MIME types the gallery
 * picker asks for.
 */
package com.lanlalor.xiubo.dialog;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.PermissionHelper;
import com.hn.library.utils.ScreenUtils;

import java.io.FileNotFoundException;
import java.net.URLDecoder;

public class HnPublishSLTypeDialog extends AppCompatDialogFragment {


    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * camera, gallery and crop results apart.
     */
    public static final int REQUEST_CODE_CAMERA_PHOTO = 1001;
    public static final int REQUEST_CODE_PICKED_PHOTO = 1002;
    public static final int REQUEST_CODE_CROP_PHOTO = 1003;

    public Uri mTempPhotoUri;                              // 拍照选择好的或者是从相册选择的原图的Uri
    public Uri mCroppedPhotoUri;                           // 照片裁剪后的Uri
    public Activity mActivity;                             // 当前所在的Activity
    public float mWidth = 240;                           // 图片裁剪的宽度，单位dp
    public float mHeight = 240;                          // 图片裁剪的高度，单位dp
    /**
     * Null until onCreateDialog reads it from the arguments, so onClick and onActivityResult rely
     * on the dialog having been created first.
     */
    public Type mType;
    public View llVideo;
    /**
     * May be null; onImage and onGalleyVideo are only called after a null check, so results are
     * silently dropped when no callback was set.
     */
    public OnCallBack onImageCallBack;


    /**
     * The type goes into the fragment arguments rather than a field, so it survives the fragment
     * being recreated by the framework.
     */
    public static HnPublishSLTypeDialog newInstance(Type type) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        HnPublishSLTypeDialog fragment = new HnPublishSLTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
        // Fresh temporary URIs are generated on every onCreate; the camera and the picker both
        // receive mTempPhotoUri as their output target.
        mTempPhotoUri = HnPhotoUtils.generateTempImageUri(mActivity);
        mCroppedPhotoUri = HnPhotoUtils.generateTempCroppedImageUri(mActivity);
        String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Missing storage permission only triggers a toast; nothing is requested, and the dialog
        // still opens.
        if (!PermissionHelper.hasPermission(mActivity, permissions)) {
            HnToastUtils.showToastShort("请打开存储权限");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(mActivity, R.layout.dialog_publish_sl_type, null);
        llVideo = inflate.findViewById(R.id.llVideo);

        mType = (Type) getArguments().getSerializable("type");
        // Rows are only ever switched to VISIBLE here, so for PHOTO the video row and for VIDEO
        // the take-photo row keep whatever visibility the layout gives them.
        if (mType == Type.ALL || mType == Type.VIDEO) {
            llVideo.setVisibility(View.VISIBLE);
        }
        if (mType == Type.ALL || mType == Type.PHOTO) {
            inflate.findViewById(R.id.tv_take_photo).setVisibility(View.VISIBLE);
        }
        // Binding must follow inflation, since the click handlers are attached to views found in
        // this inflated layout.
        ButterKnife.bind(this, inflate);

        Dialog mDialog = new Dialog(mActivity, R.style.PXDialog);
        mDialog.setContentView(inflate);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full display width combined with bottom gravity makes the dialog span the screen along
        // its bottom edge.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();

        window.setAttributes(lp);


        return mDialog;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_take_photo, R.id.tv_shoot_video, R.id.tv_galley})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_take_photo:
                // The extras point the camera at mTempPhotoUri, so a successful capture usually
                // returns no data and onActivityResult falls back to that URI.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                HnPhotoUtils.addPhotoPickerExtras(cameraIntent, mTempPhotoUri);
                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA_PHOTO);
                break;
            case R.id.tv_shoot_video:
                onImageCallBack.onVideo();
                break;
            case R.id.tv_galley:
                // For ALL, the wildcard type together with EXTRA_MIME_TYPES narrows the picker to
                // images plus mp4 videos; PHOTO and VIDEO set a single type directly.
                Intent pickedIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (mType == Type.ALL) {
                    pickedIntent.setType("*/*");
                    pickedIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/mp4"});
                } else if (mType == Type.PHOTO) {
                    pickedIntent.setType("image/*");
                } else if (mType == Type.VIDEO) {
                    pickedIntent.setType("video/mp4");
                }
                HnPhotoUtils.addPhotoPickerExtras(pickedIntent, mTempPhotoUri);
                // Checking for a handling activity first avoids an ActivityNotFoundException;
                // without one the user only sees a toast.
                if (pickedIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                    startActivityForResult(pickedIntent, REQUEST_CODE_PICKED_PHOTO);
                } else {
                    HnToastUtils.showCenterToast("没有找到应用");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Result codes other than OK and CANCELED fall through both branches and leave the dialog
        // open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 拍照和选择照片都不裁剪图片
                case REQUEST_CODE_CAMERA_PHOTO:
                case REQUEST_CODE_PICKED_PHOTO:
                    Uri uri;
                    boolean isUseThisUri = false;

                    // 如果在拍照/选择图片时指定了图片的输出地址，则这里data即为null，直接使用mTempPhotoUri；
                    // 否则data不为null，根据data的getData得到Uri
                    if (intent != null && intent.getData() != null) {
                        uri = intent.getData();
                        HnLogUtils.d("<<", "uri=" + intent.getData());
                        isUseThisUri = false;
                    } else {
                        uri = mTempPhotoUri;
                        isUseThisUri = true;
                    }

                    // 如果返回的不是传进去的Uri，则isUseThisUri为false，先将照片输出到mTempPhotoUri
                    Uri copiedUri = mTempPhotoUri;
                    // Copies a returned content URI into the temp file. A failed copy or a
                    // SecurityException leaves no image to read, so an image pick then shows the error toast.
                    if (!isUseThisUri) {
                        try {
                            if (!HnPhotoUtils.savePhotoFromUriToUri(mActivity, uri, mTempPhotoUri, false)) {
                                copiedUri = null;
                            }

                        } catch (SecurityException e) {
                            copiedUri = null;
                        }
                    }
                    try {
                        // The decoded URI string decides the branch: for example a content URI
                        // containing "video/" or a path ending in ".mp4" is treated as a video,
                        // and anything else as an image.
                        String url = URLDecoder.decode(uri.toString(), "UTF-8");
                        Bitmap photo;
                        if (url.contains(".mp4") || url.contains("video/")) {
                            // Videos skip the copied file entirely and are reported by path, with
                            // a null bitmap.
                            String path = HnFileUtils.getPath(mActivity, uri);
                            if (onImageCallBack != null) {
                                onImageCallBack.onGalleyVideo(path, null);
                            }
                        } else {
                            if (copiedUri == null) {
                                // Throwing here sends a missing image to the shared catch below,
                                // so the user sees the format-error toast instead of a crash.
                                throw new FileNotFoundException(uri.toString());
                            }
                            // The bitmap is decoded from the copy, while the callback receives the
                            // original URI.
                            photo = HnPhotoUtils.getBitmapFromUri(mActivity, copiedUri);
                            if (onImageCallBack != null) {
                                onImageCallBack.onImage(photo, uri);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in decoding, path lookup or the callback itself ends up in
                        // this one toast.
                        Toast.makeText(mActivity, "文件格式异常", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog is dismissed after every OK result, whether the media was
                    // delivered or not.
                    if (getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                    break;
                case REQUEST_CODE_CROP_PHOTO:
                    Uri croppedUri;
                    // A crop result without data is read from mCroppedPhotoUri, the output
                    // location prepared in onCreate.
                    if (intent != null && intent.getData() != null) {
                        croppedUri = intent.getData();
                    } else {
                        croppedUri = mCroppedPhotoUri;
                    }
                    Bitmap photoCrop;
                    try {
                        // The uncropped original in mTempPhotoUri is deleted before the cropped
                        // image is decoded and delivered.
                        mActivity.getContentResolver().delete(mTempPhotoUri, null, null);

                        photoCrop = HnPhotoUtils.getBitmapFromUri(mActivity, croppedUri);
                        if (onImageCallBack != null) {
                            onImageCallBack.onImage(photoCrop, croppedUri);
                        }

                    } catch (FileNotFoundException e) {
                        Toast.makeText(mActivity, HnUiUtils.getString(R.string.not_find_file), Toast.LENGTH_SHORT).show();
                    }
                    if (getDialog().isShowing()) {
                        getDialog().dismiss();
                    }

                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED){
            Dialog dialog = getDialog();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    private void doCropPhoto(Uri sourceUri, Uri desUri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(sourceUri, "image/*");
            HnPhotoUtils.addPhotoPickerExtras(intent, desUri);

            HnPhotoUtils.addCropExtras(intent, ScreenUtils.dp2px(mActivity, mWidth), ScreenUtils.dp2px(mActivity, mHeight));
            startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
        } catch (Exception e) {
            Toast.makeText(mActivity, HnUiUtils.getString(R.string.not_find_img), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Should be called before the dialog is shown, since the take-video row calls onVideo on this
     * reference without a null check.
     */
    public void setOnCallBack(OnCallBack onImageCallBack) {
        this.onImageCallBack = onImageCallBack;
    }

    /**
     * onImage receives the decoded bitmap and a URI; onGalleyVideo receives a file path, and this
     * class always passes a null bitmap with it.
     */
    public interface OnCallBack {
        void onImage(Bitmap bitmap, Uri uri);

        void onVideo();

        void onGalleyVideo(String url, Bitmap bitmap);
    }

    /**
     * Controls both the visible rows and the gallery MIME filter: PHOTO means images only, VIDEO
     * means mp4 only, ALL means both.
     */
    public enum Type {
        PHOTO, VIDEO, ALL

    }
}
