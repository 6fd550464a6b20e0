/*
 * Runs the recharge flow. payDialog shows a method picker, and the chosen channel starts a
 * location lookup, then a POST that creates an order on the server, then hands the order to the
 * Alipay or WeChat SDK. The static mReference and mHandler are shared state, and payDialog must
 * run first so the weak activity reference is set before requestSuccess reads it for Alipay.
 * Alipay's blocking payV2 runs on a worker thread, and its result map comes back through mHandler,
 * which shows the status as a toast and, on success, posts a PayOkEvent on EventBus. This class
 * sends the WeChat request and does not read its result.
 */
package com.hn.library.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.hn.library.App;
import com.hn.library.HnBaseApplication;
import com.hn.library.R;
import com.hn.library.dialog.HnRechargeMethodDialog;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnAliPayModel;
import com.hn.library.model.HnWxPayModel;
import com.hn.library.model.PayOkEvent;
import com.hn.library.model.PayResult;
import com.hn.library.view.CommDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("HandlerLeak")
public class PayUtils {
    /**
     * Tag for Alipay result messages: rechargeAli sets it as msg.what and handleMessage's switch
     * matches on it.
     */
    public static final int SDK_PAY_FLAG = 1;
    /**
     * Weak reference to the activity passed to payDialog, so the static field does not keep a
     * finished activity alive; it is read again when the dialog callback fires and when an Alipay
     * order is launched.
     */
    public static WeakReference<FragmentActivity> mReference;
    /**
     * The no-argument Handler binds to the Looper of whichever thread first loads PayUtils; it
     * receives results posted from the Alipay worker thread, so the toasts and the event post run
     * on that looper, not on the worker.
     */
    public static Handler mHandler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2; PayResult wraps it to expose
                    // its status, memo and result values.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getMemo();
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        HnToastUtils.showToastShort(com.hn.library.utils.HnUiUtils.getString(R.string.refill_succeed));
                        // Only the success branch posts PayOkEvent, so subscribers react only to
                        // completed payments; every other status just shows a toast.
                        EventBus.getDefault().post(new PayOkEvent());
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        HnToastUtils.showToastShort(com.hn.library.utils.HnUiUtils.getString(R.string.refill_result_unknown));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        HnToastUtils.showToastShort(com.hn.library.utils.HnUiUtils.getString(R.string.refill_fail));
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        HnToastUtils.showToastShort(com.hn.library.utils.HnUiUtils.getString(R.string.refill_repeat_request));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        HnToastUtils.showToastShort(com.hn.library.utils.HnUiUtils.getString(R.string.refill_on_cancel));
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        HnToastUtils.showToastShort("未知错误");
                    } else {
                        // Any status not matched above, including a null status, ends up here with
                        // the network-error toast.
                        HnToastUtils.showToastShort("网络异常");
                    }
                    break;
                }
            }
        }

    };

    /**
     * Saves the activity, builds the recharge-method dialog from the profile's recharge channels
     * and shows it. The chosen method arrives as the remark string, "aliPay" or "wxPay"; any other
     * remark does nothing after the "starting payment" toast.
     */
    public static void payDialog(FragmentActivity mContext, String comboId, String rechargeAmount) {
        mReference = new WeakReference<>(mContext);
        HnRechargeMethodDialog montageOutputDialog = HnRechargeMethodDialog.getInstance(comboId, HnBaseApplication.getHnProfileBean().getRecharge_channels(), true);
        montageOutputDialog.setClickListen((type, remark) -> {
            // The dialog can be clicked after the activity has begun finishing; returning here
            // avoids starting a request or opening a dialog for a dead screen.
            if (mReference.get().isFinishing()) {
                return;
            }
            HnToastUtils.showToastShort("正在发起支付");
            if ("aliPay".equals(remark)) {
                if (HnUtils.isAliPayInstalled(App.getApplication())) {
                    // Location is requested before ordering so the server receives lat and lng; on
                    // failure the order is still created with empty coordinates, so a location
                    // error never blocks payment.
                    LocationUtils.getInsrance().startLocation(new LocationUtils.OnLocationListener() {
                        @Override
                        public void onLocationSuccess(String mCurrentProvider, String country, String city, String latitude, String longitude) {
                            getRechargeAliOrder("/user/recharge/zfb", comboId, rechargeAmount, latitude, longitude);
                        }

                        @Override
                        public void onLocationFail(String s, int i) {
                            getRechargeAliOrder("/user/recharge/zfb", comboId, rechargeAmount, "", "");
                        }
                    });

                } else {
                    HnToastUtils.showToastShort("您的手机未安装支付宝");
                }
            } else if ("wxPay".equals(remark)) {
                // When the config's Android pay type is not "2" and android_text contains a 【…】
                // pair, WeChat pay is replaced by a prompt that shows the text and offers to copy
                // the bracketed part; otherwise the normal WeChat order flow runs.
                if (!HnBaseApplication.getmConfig().getAndroid_pay_type().equals("2") &&
                        !TextUtils.isEmpty(HnBaseApplication.getmConfig().getAndroid_text()) &&
                        HnBaseApplication.getmConfig().getAndroid_text().contains("【") &&
                        HnBaseApplication.getmConfig().getAndroid_text().contains("】")) {
                    new CommDialog.Builder(mContext).setClickListen(new CommDialog.OneSelDialog() {
                        @Override
                        public void sureClick() {
                            // Copies only the text between the first 【 and the first 】, e.g.
                            // x【abc】y copies abc; the branch condition ensures both brackets are
                            // present.
                            if (ClipBoardUtil.copyStr(HnBaseApplication.getmConfig().getAndroid_text().substring(HnBaseApplication.getmConfig().getAndroid_text().indexOf("【") + 1, HnBaseApplication.getmConfig().getAndroid_text().indexOf("】"))))
                                HnToastUtils.showCenterToast("公众号复制成功");
                            else
                                HnToastUtils.showCenterToast("公众号复制失败，请手动输入");
                        }
                    }).setRightText("复制公众号").setTitle("提示").setContent(HnBaseApplication.getmConfig().getAndroid_text()).setCanceledOnOutside(true).build().show();
                } else {
                    // The WeChat install check happens only on the direct-pay path, after the
                    // config prompt has been ruled out.
                    if (HnUtils.isWeixinAvilible(App.getApplication())) {
                        LocationUtils.getInsrance().startLocation(new LocationUtils.OnLocationListener() {
                            @Override
                            public void onLocationSuccess(String mCurrentProvider, String country, String city, String latitude, String longitude) {
                                getRechargeWxOrder("/user/recharge/wx", comboId, rechargeAmount, latitude, longitude);
                            }

                            @Override
                            public void onLocationFail(String s, int i) {
                                getRechargeWxOrder("/user/recharge/wx", comboId, rechargeAmount, "", "");
                            }
                        });

                    } else {
                        HnToastUtils.showToastShort("您的手机未安装微信");
                    }
                }
            }
        });
        montageOutputDialog.show(mContext.getSupportFragmentManager(), "pay");
    }

    /**
     * Creates an Alipay order by POSTing the combo id, amount and coordinates. A response code c
     * of 0 passes the parsed model to requestSuccess with the same url, which selects the Alipay
     * branch; any other code or a transport error shows the server or error message.
     */
    public static void getRechargeAliOrder(final String url, String combo_id, String recharge_amount, String lat, String lng) {
        RequestParams params = new RequestParams();
        params.put("recharge_combo_id", combo_id);
        params.put("recharge_amount", recharge_amount);
        params.put("lat", lat);
        params.put("lng", lng);
        HnResponseHandler<HnAliPayModel> HnResponseHandler = new HnResponseHandler<HnAliPayModel>(null, HnAliPayModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                // The url is passed on unchanged because requestSuccess chooses the payment branch
                // from it.
                if (model.getC() == 0)
                    PayUtils.requestSuccess(url, model);
                else
                    HnToastUtils.showToastLong(model.getM());
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                HnToastUtils.showToastLong(strMsg);
            }
        };
        HnHttpUtils.postRequest(url, params, "PayUtils", HnResponseHandler);
    }

    /**
     * Same request shape as getRechargeAliOrder, but parsed as HnWxPayModel; the /user/recharge/wx
     * url makes requestSuccess take the WeChat branch.
     */
    public static void getRechargeWxOrder(final String url, String combo_id, String recharge_amount, String lat, String lng) {
        RequestParams params = new RequestParams();
        params.put("recharge_combo_id", combo_id);
        params.put("recharge_amount", recharge_amount);
        params.put("lat", lat);
        params.put("lng", lng);
        HnResponseHandler<HnWxPayModel> HnResponseHandler = new HnResponseHandler<HnWxPayModel>(null, HnWxPayModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                if (model.getC() == 0)
                    PayUtils.requestSuccess(url, model);
                else
                    HnToastUtils.showToastLong(model.getM());
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                HnToastUtils.showToastLong(strMsg);
            }
        };
        HnHttpUtils.postRequest(url, params, "PayUtils", HnResponseHandler);
    }

    /**
     * Dispatches on the endpoint url and casts object to the matching model, so the url and the
     * model type must agree; an unknown url is ignored. Alipay needs a non-empty order string in
     * d.data and WeChat a non-null d; otherwise the code and message are toasted as "c:m".
     */
    public static void requestSuccess(String url, Object object) {
        if ("/user/recharge/zfb".equals(url)) {
            HnAliPayModel model = (HnAliPayModel) object;
            if (model.getD() == null || TextUtils.isEmpty(model.getD().getData())) {
                HnToastUtils.showToastShort(model.getC() + ":" + model.getM());
            } else {
                if (!TextUtils.isEmpty(model.getD().getData())) {
                    // Uses the activity saved by payDialog, because PayTask needs an Activity to
                    // show Alipay's UI.
                    rechargeAli(mReference.get(), model.getD().getData());
                }
            }
        } else if ("/user/recharge/wx".equals(url)) {
            HnWxPayModel model = (HnWxPayModel) object;
            if (model.getD() != null) {
                rechargeWx(model.getD());
            } else
                HnToastUtils.showToastShort(model.getC() + ":" + model.getM());
        }
    }

    /**
     * Copies the server-provided order fields one for one into a PayReq and sends it through a
     * WeChat API instance registered with the order's appid; the numeric timestamp becomes a
     * string because PayReq stores it as one.
     */
    public static void rechargeWx(HnWxPayModel.DBean dBean) {
        String appId = dBean.getAppid();
        // The appid comes from each order rather than a constant and is saved in preferences under
        // WEIXINPAY_APPID.
        HnPrefUtils.setString("WEIXINPAY_APPID", appId);
        String noncestr = dBean.getNoncestr();
        String packageValue = dBean.getPackageX();
        String partnerid = dBean.getPartnerid();
        String prepayid = dBean.getPrepayid();
        String timestamp = "" + dBean.getTimestamp();
        String sign = dBean.getSign();
        PayReq payReq = new PayReq();
        payReq.appId = appId;
        payReq.nonceStr = noncestr;
        payReq.packageValue = packageValue;
        payReq.partnerId = partnerid;
        payReq.prepayId = prepayid;
        payReq.timeStamp = timestamp;
        payReq.sign = sign;
        // The sign comes from the server response and is passed on unchanged, so none of the
        // fields above may be altered before sending.
        IWXAPI api = WXAPIFactory.createWXAPI(HnUiUtils.getContext(), appId);
        api.registerApp(appId);
        api.sendReq(payReq);
    }

    /**
     * payV2 blocks until the user finishes in Alipay, so it runs on a new thread; its result map
     * is posted to mHandler as an SDK_PAY_FLAG message, and the true argument asks the SDK to show
     * its loading UI.
     */
    public static void rechargeAli(final Activity activity, final String orderDesc) {
        final Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderDesc, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
