/*
 * Collects a red-packet amount and a greeting, posts them to the send endpoint, and on success
 * puts a custom red-packet message into the current one-to-one chat. onCreateNew makes every edit
 * of the amount field rerun showTotal, which shows the amount with the coin name and enables or
 * disables the send button. send() then checks the input again and builds the request. On success
 * it calls sendPacketMessage and returns the amount and greeting to the caller; on error it turns
 * the button back on and handles the error. The chat peer is read once per send and used both for
 * the request and for the message.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;
import com.lanlalor.xiubo.R;
import com.tencent.qcloud.uikit.business.chat.c2c.model.C2CChatManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发红包：填金额（账户余额支付）和祝福语，塞进红包发给当前私聊的对方；成功后在私聊里发一条红包消息，
 * 并带回金额与祝福语（"amount"、"remark"）
 */
public class RedPacketsSendActivity extends BaseActivity {

    public static final String URL_SEND = "/user/redpacket/send";
    /**
     * Used whenever the greeting field is empty after trimming, in the request, the chat message
     * and the returned result alike.
     */
    public static final String DEFAULT_REMARK = "恭喜发财，大吉大利";
    /** 余额不足 */
    public static final int CODE_NOT_ENOUGH = 10024;

    public EditText mEtAmount;
    public EditText mEtRemark;
    public TextView mTvTotal;
    public TextView mTvSend;

    @Override
    public int getContentViewId() {
        return R.layout.activity_red_packets_send;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("发红包", true);
        mEtAmount = findViewById(R.id.etCount);
        mEtRemark = findViewById(R.id.etRemark);
        mTvTotal = findViewById(R.id.tvTotalPrice);
        mTvSend = findViewById(R.id.tvSend);
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        });
        mTvSend.setOnClickListener(v -> send());
        showTotal();
    }

    @Override
    public void getInitData() {
    }

    /**
     * Falls back to 金币 when the app config is absent or its coin name is empty.
     */
    public static String coinName() {
        String coin = HnBaseApplication.getmConfig() == null ? null : HnBaseApplication.getmConfig().getCoin();
        return TextUtils.isEmpty(coin) ? "金币" : coin;
    }

    public void showTotal() {
        String amount = mEtAmount.getText().toString().trim();
        mTvTotal.setText((TextUtils.isEmpty(amount) ? "0" : amount) + " " + coinName());
        // Only a non-empty value other than the literal "0" enables sending; text like "00" still
        // passes here, so send() parses and checks the value again.
        mTvSend.setEnabled(!TextUtils.isEmpty(amount) && !"0".equals(amount));
    }

    /** 私聊里的红包消息：data 给 App 读（红包 id、金额、祝福语），desc 是聊天和会话列表里显示的文字 */
    public void sendPacketMessage(String response, String amount, String remark) {
        JSONObject data = new JSONObject();
        try {
            JSONObject d = new JSONObject(response).optJSONObject("d");
            data.put("type", "red_packet");
            // A reply without a "d" object gives an empty packet_id instead of an error.
            data.put("packet_id", d == null ? "" : d.optString("packet_id"));
            data.put("amount", amount);
            data.put("remark", remark);
        } catch (JSONException e) {
            // If the reply is not valid JSON, no chat message is sent at all, although the send
            // request itself has already succeeded by this point.
            return;
        }
        // The JSON goes as the message data, and "[红包]" plus the greeting as its description text;
        // with the default greeting the chat shows [红包]恭喜发财，大吉大利.
        C2CChatManager.getInstance().sendCustom(data.toString(), "[红包]" + remark, null);
    }

    public void send() {
        final String amount = mEtAmount.getText().toString().trim();
        int value;
        try {
            // Non-numeric text and numbers beyond the int range both throw and become 0, so for
            // example "12a" or "99999999999" end at the toast below.
            value = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            HnToastUtils.showToastShort("请输入红包金额");
            return;
        }
        String remark = mEtRemark.getText().toString().trim();
        final String sendRemark = TextUtils.isEmpty(remark) ? DEFAULT_REMARK : remark;
        RequestParams params = new RequestParams();
        // The parsed int goes to the server, while the trimmed text is kept for the chat message
        // and the result; "007" is sent as 7 but comes back as "007".
        params.put("amount", value);
        params.put("remark", sendRemark);
        final String peer = C2CChatManager.getInstance().getPeer();
        // Without a chat peer, the request carries no recipient and no chat message follows.
        if (peer != null) {
            params.put("to_user_id", peer);
        }
        // Disabled before the request so repeated taps cannot post twice; only the error path
        // turns it back on, because success closes the screen.
        mTvSend.setEnabled(false);
        showDoing("发送中...", null);
        HnHttpUtils.postRequest(URL_SEND, params, URL_SEND, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The reply can arrive after the screen has started closing; it is then ignored.
                if (isFinishing()) return;
                done();
                if (peer != null) {
                    sendPacketMessage(response, amount, sendRemark);
                }
                HnToastUtils.showToastShort("红包已发出");
                // The caller gets the amount as typed and trimmed, and the greeting actually sent,
                // including the default.
                setResult(RESULT_OK, new Intent().putExtra("amount", amount).putExtra("remark", sendRemark));
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                done();
                mTvSend.setEnabled(true);
                // On insufficient balance a dialog appears; its right button opens the account
                // screen, and its left button adds no action of its own.
                if (errCode == CODE_NOT_ENOUGH) {
                    new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void rightClick() {
                            // 充值页 account.HnMyAccountActivity
                            Intent intent = new Intent(mActivity, HnMyAccountActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void leftClick() {
                        }
                    }).setTitle("提示").setContent("余额不足，请充值").setRightText("去充值").build().show();
                } else {
                    HnToastUtils.showToastShort(msg);
                }
            }
        });
    }
}
