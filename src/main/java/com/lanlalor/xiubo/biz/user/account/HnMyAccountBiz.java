/*
 * Both recharge entry points pass their URL, listener tag and model class to one generic recharge
 * method. That method reports success with the combo id in place of the response text, so the
 * screen knows which combo the order belongs to. The order data itself travels in the model. The
 * profile refresh goes through HnUserControl instead of HnHttpUtils and sends no requesting
 * signal.
 */
package com.lanlalor.xiubo.biz.user.account;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnAliPayModel;
import com.hn.library.model.HnLoginModel;
import com.hn.library.model.HnWxPayModel;
import com.peltabex.livelibrary.control.HnUserControl;

/**
 * The recharge screen's requests: Alipay and WeChat orders for a combo or a custom amount (tags
 * "AliPay", "WxPay"; the listener gets the combo id in place of the response text) and the user's
 * refreshed profile ("user_info").
 */
public class HnMyAccountBiz {

    public String TAG = "HnMyAccountBiz";
    public static final String URL_ALI = "/user/recharge/zfb";
    public static final String URL_WX = "/user/recharge/wx";
    /**
     * Listener tags for the two payment channels.
     */
    public static final String AliPay = "AliPay";
    public static final String WxPay = "WxPay";

    public BaseActivity context;
    public BaseRequestStateListener listener;

    public HnMyAccountBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 支付宝充值
     *
     * @param id     充值套餐
     * @param amount 自定义金额，空时按套餐
     */
    public void rechargeAli(String id, String amount, String lat, String lng) {
        recharge(URL_ALI, AliPay, id, amount, lat, lng, HnAliPayModel.class);
    }

    /**
     * 微信充值
     *
     * @param id     充值套餐
     * @param amount 自定义金额，空时按套餐
     */
    public void rechargeWxi(String id, String amount, String lat, String lng) {
        recharge(URL_WX, WxPay, id, amount, lat, lng, HnWxPayModel.class);
    }

    /**
     * Generic over the model class, so the Alipay and WeChat orders are parsed into their own
     * model types.
     */
    private <T extends BaseResponseModel> void recharge(String url, final String tag, final String id, String amount,
                                                        String lat, String lng, Class<T> cls) {
        RequestParams params = new RequestParams();
        // The combo id is always sent; the amount is added only when non-empty. So an amount of ""
        // orders the combo alone.
        params.put("recharge_combo_id", id);
        if (!TextUtils.isEmpty(amount)) {
            params.put("recharge_amount", amount);
        }
        // The coordinates are always sent, even when null.
        params.put("lat", lat);
        params.put("lng", lng);
        // Signalled after the params are built and before the post.
        if (listener != null) {
            listener.requesting();
        }
        HnHttpUtils.postRequest(url, params, TAG + url, new HnResponseHandler<T>(context, cls) {
            @Override
            public void hnSuccess(String response) {
                if (listener != null) {
                    // The raw response text is not passed on; the listener gets the combo id and
                    // the parsed order model.
                    listener.requestSuccess(tag, id, model);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) {
                    listener.requestFail(tag, errCode, msg);
                }
            }
        });
    }

    /**
     * 用户信息（余额）
     */
    public void requestToUserInfo() {
        // The listener tag is "user_info"; the raw data string goes in the response position and
        // the parsed login model in the object position.
        HnUserControl.getProfile(new HnUserControl.OnUserInfoListener() {
            @Override
            public void onSuccess(String result, HnLoginModel hnProfileMode, String data) {
                if (listener != null) {
                    listener.requestSuccess("user_info", data, hnProfileMode);
                }
            }

            @Override
            public void onError(int httpCode, String message) {
                if (listener != null) {
                    listener.requestFail("user_info", httpCode, message);
                }
            }
        });
    }
}
