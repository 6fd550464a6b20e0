/*
 * Edits the per-minute video chat price and saves it to the server. luncher starts the screen for
 * a result with the current price, which onCreateNew puts into the input box. The unit label uses
 * the coin name from the app config. save() posts the trimmed text. On success it returns the new
 * price to the caller under the same PRICE key and closes the screen.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;

import butterknife.BindView;

/**
 * 设置视频聊天每分钟收费，保存后把价格放在 "price" 里带回
 */
public class HnSetFastChatChargeActivity extends BaseActivity {

    public static final String URL_SET_PRICE = "/user/chat/setPrice";
    /**
     * Used both as the incoming extra and as the result extra, so callers read the same key they
     * wrote.
     */
    public static final String PRICE = "price";

    @BindView(R.id.mEtMoney)
    public EditText mEtMoney;
    @BindView(R.id.mTvCoinName)
    public TextView mTvCoinName;

    /**
     * Uses startActivityForResult; the caller's requestCode comes back in onActivityResult once
     * saving succeeds.
     */
    public static void luncher(Activity activity, String price, int requestCode) {
        Intent intent = new Intent(activity, HnSetFastChatChargeActivity.class);
        intent.putExtra(PRICE, price);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_fast_chat_charge;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("视频聊天收费", true);
        setRightListener("保存", v -> save());
        // The coin name falls back to "金币" when the config or its coin name is missing.
        String coin = HnBaseApplication.getmConfig() == null ? null : HnBaseApplication.getmConfig().getCoin();
        mTvCoinName.setText((TextUtils.isEmpty(coin) ? "金币" : coin) + "/分钟");
        String price = getIntent().getStringExtra(PRICE);
        if (!TextUtils.isEmpty(price)) {
            mEtMoney.setText(price);
            // Puts the cursor after the prefilled price so typing continues at the end.
            mEtMoney.setSelection(price.length());
        }
    }

    @Override
    public void getInitData() {
    }

    public void save() {
        // Only an empty check is done here; the text is sent as typed, without parsing it as a
        // number.
        final String price = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            HnToastUtils.showToastShort("请输入收费金额");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("price", price);
        // The progress dialog is closed by done() in both callbacks.
        showDoing("保存中...", null);
        HnHttpUtils.postRequest(URL_SET_PRICE, params, URL_SET_PRICE, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                done();
                HnToastUtils.showToastShort("设置成功");
                // The result carries the price exactly as sent, letting the caller update its
                // display without asking the server again.
                setResult(RESULT_OK, new Intent().putExtra(PRICE, price));
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                done();
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
