/*
 * Receives the WeChat SDK's payment callback: onCreate and onNewIntent pass the launching intent
 * to IWXAPI.handleIntent, which calls onResp. A pay response is posted on the default EventBus as
 * success or failure, and the activity finishes after any response.
 */
package com.lanlalor.xiubo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hn.library.utils.HnPrefUtils;
import com.lanlalor.xiubo.eventbus.HnWeiXinPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信支付完成后由微信打开，用下单时存下的 WEIXINPAY_APPID 解出结果，
 * 以 HnWeiXinPayEvent（成功与否）告诉等待的充值页面，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, HnPrefUtils.getString("WEIXINPAY_APPID", ""));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent() returns it too.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as success; cancels and all other codes post false.
            EventBus.getDefault().post(new HnWeiXinPayEvent().setResult(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
