package com.lanlalor.xiubo.utils;

import com.hn.library.HnBaseApplication;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnConfigModel;
import com.hn.library.utils.HnPrefUtils;

/**
 * Fetches the app config (version, maintenance flag, notices, pay texts, sign key) from
 * /user/app/config, keeps it in HnBaseApplication and saves the answer under USER_CONFIG_MSG, which
 * the application reads back at the next start. One listener at a time hears the result.
 */
public class HnAppConfigUtil {

    public static final String URL = "/user/app/config";

    private static OnConfigListener mListener;

    public static void setOnConfigListener(OnConfigListener listener) {
        mListener = listener;
    }

    public static void getConfig() {
        HnHttpUtils.postRequest(URL, new RequestParams(), URL, new HnResponseHandler<HnConfigModel>(HnConfigModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model == null || model.getD() == null) {
                    hnErr(HnResponseHandler.ERR_PARSE, "开发人员紧急维护中");
                    return;
                }
                HnBaseApplication.setmConfig(model.getD());
                HnPrefUtils.setString(HnBaseApplication.KEY_CONFIG, response);
                if (mListener != null) {
                    mListener.onSuccess();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mListener != null) {
                    mListener.onError(errCode, msg);
                }
            }
        });
    }

    public abstract static class OnConfigListener {
        public abstract void onSuccess();

        public abstract void onError(int errCode, String msg);
    }
}
