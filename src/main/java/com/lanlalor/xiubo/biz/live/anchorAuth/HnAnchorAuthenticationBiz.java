/*
 * Each photo upload registers a callback on HnUpLoadPhotoControl and then starts the upload. The
 * callback echoes back the caller's slot, so the screen can tell which of the three photos the
 * returned address belongs to. Once all three addresses are held, authAnchor posts them in one
 * request. Both steps call requesting first, and report success or failure to the same listener.
 */
package com.lanlalor.xiubo.biz.live.anchorAuth;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;

import java.io.File;

/**
 * Anchor certification: uploads each ID photo to the private bucket (tag "upload_pic_file"; the
 * listener gets the stored address as the response text and the photo's slot as the object), then
 * submits the three photo addresses (tag "Auth_Anchor").
 */
public class HnAnchorAuthenticationBiz {

    public String TAG = "HnAnchorAuthenticationBiz";
    public static final String URL_AUTH_ANCHOR = "/user/certification/anchorApply";
    public static final String UPLOAD_PIC_FILE = "upload_pic_file";
    public static final String AUTH_ANCHOR = "Auth_Anchor";

    public BaseActivity context;
    public BaseRequestStateListener listener;

    public HnAnchorAuthenticationBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Despite its name, this only sets the listener used by both uploads and submission.
     */
    public void setLoginListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 上传证件照片
     *
     * @param slot 照片的位置，原样带回
     */
    public void requestToGetToken(File file, final String slot) {
        // Signalled before the upload even starts, so the caller can show progress during signing
        // and upload.
        if (listener != null) {
            listener.requesting();
        }
        // Registered before getTenSign starts the upload, so no callback can arrive before a
        // listener exists.
        HnUpLoadPhotoControl.setUpStutaListener(new HnUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String fileUrl, Object token, int type) {
                if (listener != null) {
                    // The file address goes in the response position and the slot in the object
                    // position; the token and type are dropped.
                    listener.requestSuccess(UPLOAD_PIC_FILE, fileUrl, slot);
                }
            }

            @Override
            public void uploadProgress(int progress, int type) {
            }

            @Override
            public void uploadError(int code, String msg) {
                if (listener != null) {
                    listener.requestFail(UPLOAD_PIC_FILE, code, msg);
                }
            }
        });
        // Starts the upload after the callback is in place.
        HnUpLoadPhotoControl.getTenSign(file, 1, "private");
    }

    /**
     * 提交主播认证
     *
     * @param frontImage 身份证正面
     * @param backImage  身份证反面
     * @param handImage  手持身份证
     */
    public void authAnchor(String frontImage, String backImage, String handImage) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        // The addresses are sent as given, with no check for null or empty values.
        params.put("front_image", frontImage);
        params.put("back_image", backImage);
        params.put("hand_image", handImage);
        HnHttpUtils.postRequest(URL_AUTH_ANCHOR, params, TAG + URL_AUTH_ANCHOR,
                new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (listener != null) {
                            listener.requestSuccess(AUTH_ANCHOR, response, model);
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(AUTH_ANCHOR, errCode, msg);
                        }
                    }
                });
    }
}
