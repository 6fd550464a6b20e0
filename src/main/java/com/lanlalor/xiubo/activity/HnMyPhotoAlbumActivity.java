/*
 * Adds upload and delete to the inherited photo album, for the logged-in user's own photos.
 * onCreateNew points mUid at the current user and adds an "上传" button. It also replaces the row
 * tap with a choice between viewing a photo and deleting it. An upload turns the picked bitmap
 * into a temporary PNG and sends it through HnUpLoadPhotoControl. Then addPhoto registers the
 * returned URL with the server and reloads the album. The showDoing progress from choosePhoto is
 * cleared by done() in the upload error path or in addPhoto's callbacks.
 */
package com.lanlalor.xiubo.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.user.UserManager;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.lanlalor.xiubo.dialog.HnEditHeaderDialog;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;

import java.io.File;

/**
 * 我的相册：在用户相册的基础上可上传新照片、删除照片
 */
public class HnMyPhotoAlbumActivity extends HnUserPhotoAlbumActivity {

    public static final String URL_ADD = "/user/photo/add";
    public static final String URL_DELETE = "/user/photo/delete";

    @Override
    public String getAlbumTitle() {
        return "我的相册";
    }

    @Override
    public void onCreateNew(android.os.Bundle savedInstanceState) {
        // Runs the parent setup first, since mAdapter is used right after it.
        super.onCreateNew(savedInstanceState);
        if (UserManager.getInstance().mUser != null) {
            // Switches the album to the logged-in user's id; if no user is stored, mUid keeps
            // whatever the parent set.
            mUid = UserManager.getInstance().mUser.getUser_id();
        }
        setRightListener("上传", v -> choosePhoto());
        // Set after super.onCreateNew, so it takes the place of any item click listener set there.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                new AlertDialog.Builder(this).setItems(new String[]{"查看大图", "删除"}, (dialog, which) -> {
                    if (which == 0) {
                        openPhoto(position);
                    } else {
                        delete(position);
                    }
                }).show());
    }

    public void choosePhoto() {
        HnEditHeaderDialog dialog = HnEditHeaderDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "album");
        dialog.setOnImageCallBack(new HnEditHeaderDialog.OnImageCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri uri) {
                if (bitmap == null) return;
                // The file name is the current date (yyyyMMdd), then the MD5 string of a random
                // value made by HnUtils.createRandom(false, 5), then ".png". This keeps repeated
                // uploads on the same day from colliding.
                String name = HnDateUtils.getCurrentDate("yyyyMMdd").toUpperCase() + EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)) + ".png";
                final File file = HnPhotoUtils.bitmapToFile(HnMyPhotoAlbumActivity.this, bitmap, name);
                // Stops when the bitmap could not be written. No progress dialog has been shown
                // yet, so nothing needs clearing.
                if (!file.exists()) return;
                showDoing("上传中...", null);
                // Starts the upload and then registers the listener for its result.
                HnUpLoadPhotoControl.getTenSign(file, 1, "public");
                HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
                    @Override
                    public void uploadSuccess(String fileUrl, Object data, int w) {
                        // Deletes the temporary file before the finishing check, so it is removed
                        // even if the page has closed.
                        HnFileUtils.deleteFile(file);
                        if (isFinishing()) return;
                        // The progress dialog stays up until addPhoto's callbacks call done().
                        addPhoto(fileUrl);
                    }

                    @Override
                    public void uploadError(int code, String msg) {
                        HnFileUtils.deleteFile(file);
                        if (isFinishing()) return;
                        // Clears the progress dialog opened before the upload.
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

    public void addPhoto(String url) {
        RequestParams params = new RequestParams();
        params.put("url", url);
        HnHttpUtils.postRequest(URL_ADD, params, URL_ADD, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                done();
                HnToastUtils.showToastShort("上传成功");
                // Reloads the album so the new photo appears.
                getInitData();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                done();
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    public void delete(int position) {
        // Guards against a position that no longer exists, such as when the list reloaded shorter
        // while the choice dialog was open.
        if (position >= mData.size()) return;
        RequestParams params = new RequestParams();
        // The server deletes by the photo's id, and the album is reloaded after it confirms.
        params.put("id", mData.get(position).id);
        HnHttpUtils.postRequest(URL_DELETE, params, URL_DELETE, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                HnToastUtils.showToastShort("已删除");
                getInitData();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
