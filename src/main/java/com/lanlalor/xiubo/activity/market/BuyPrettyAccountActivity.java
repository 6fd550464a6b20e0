/*
 * Buys a special account number with wallet balance, either for the current user or for another
 * user whose account is typed in and looked up. Launch extras give the number id, the monthly
 * price and the mode. getInitData fills the labels for that mode and creates the MarketBiz, whose
 * results come back to requestSuccess and requestFail. A successful purchase posts a payment event
 * and a FINSH broadcast that closes every registered copy of this screen. A low-balance failure
 * offers recharging instead.
 */
package com.lanlalor.xiubo.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.market.MarketBiz;
import com.lanlalor.xiubo.model.UserCarModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.model.PayOkEvent;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyPrettyAccountActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvPrettyAccount)
    public TextView tvPrettyAccount;
    @BindView(R.id.tvBuyHint)
    public TextView tvBuyHint;
    @BindView(R.id.etAccountF)
    public EditText etAccountF;
    @BindView(R.id.tvSendAccountTF)
    public TextView tvSendAccountTF;
    @BindView(R.id.tvNick)
    public TextView tvNick;
    @BindView(R.id.tvNeedPayPrice)
    public TextView tvNeedPayPrice;
    @BindView(R.id.tvBuyMonth)
    public TextView tvBuyMonth;
    @BindView(R.id.tvBuyPettyAccount)
    public TextView tvBuyPettyAccount;
    @BindView(R.id.tvMyVId)
    public TextView tvMyVId;
    /**
     * Created at the end of getInitData; both click paths that call into it rely on that having
     * run first.
     */
    public MarketBiz marketBiz;

    public String id; //靓号id
    public String price; //靓号价格
    public boolean isMine;//是否自己购买自己 的靓号

    public static void launcher(Activity activity, String id, String price, boolean isMine) {
        Intent intent = new Intent(activity, BuyPrettyAccountActivity.class);
        intent.putExtra("accountId", id);
        intent.putExtra("price", price);
        intent.putExtra("mine", isMine);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_buy_pretty_account;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("购买", getResources().getColor(R.color.bg_page_main), true);
        id = getIntent().getStringExtra("accountId");
        price = getIntent().getStringExtra("price");
        isMine = getIntent().getBooleanExtra("mine", false);
        // Registers for the FINSH broadcast handled in onEvent; onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);

    }

    @Override
    public void getInitData() {
        tvPrice.setText(String.format("%s鹭豆/月", price));
        tvNeedPayPrice.setText(String.format("应付金额：%s鹭豆", price));
        String oldPrice = tvNeedPayPrice.getText().toString();
        SpannableString spannableString = new SpannableString(oldPrice);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red));
        // The formatted text starts with the five-character label 应付金额：, so a span from index 5 to
        // the end colours only the amount and its unit. For example, with a price of 30 the red
        // part is 30鹭豆.
        spannableString.setSpan(colorSpan, 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNeedPayPrice.setText(spannableString);
        tvPrettyAccount.setText(String.format("靓 %s", id));
        // Own-number mode shows the current user's vid as the recipient and hides the account
        // input. The other mode hides the vid and turns tvSendAccountTF into a query button.
        if (isMine) {
            tvMyVId.setVisibility(View.VISIBLE);
            etAccountF.setVisibility(View.INVISIBLE);
            // The user lookup is repeated for each getter; a null user leaves both labels with
            // their layout text.
            if (UserManager.getInstance().getUser() != null) {
                tvNick.setText(UserManager.getInstance().getUser().getUser_nickname());
                tvMyVId.setText(UserManager.getInstance().getUser().getUser_vid());
            }
        } else {
            tvMyVId.setVisibility(View.INVISIBLE);
            etAccountF.setVisibility(View.VISIBLE);
            tvSendAccountTF.setBackground(getDrawable(R.drawable.shape_blue5));
            tvSendAccountTF.setTextColor(getResources().getColor(R.color.white));
            tvSendAccountTF.setText("查询");
        }
        (marketBiz = new MarketBiz(mActivity)).setBaseRequestStateListener(this);
    }

    @OnClick({R.id.tvSendAccountTF, R.id.tvBuyPettyAccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendAccountTF:
                // In own-number mode this button opens a new copy of the screen in gift mode
                // instead of querying. The current copy stays open underneath it.
                if (isMine) {
                    launcher(mActivity, id, price, false);
                } else {
                    // Matched by the done() call at the start of both request callbacks.
                    showDoing("", null);
                    marketBiz.queryUser(etAccountF.getText().toString());
                }
                break;
            case R.id.tvBuyPettyAccount:
                if (isMine) {
                    // Here the recipient sent to the purchase call is the vid label's text; in the
                    // other branch it is the typed account. Both purchases wait for the dialog's
                    // right button, and the left button does nothing.
                    new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                            marketBiz.buyPrettyAccount(id, tvMyVId.getText().toString());
                        }
                    }).setTitle("提示").setContent("确定使用钱包支付？").build().show();
                } else {
                    new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                            marketBiz.buyPrettyAccount(id, etAccountF.getText().toString());
                        }
                    }).setTitle("提示").setContent("确定使用钱包支付？").build().show();
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        String s = event.getType();
        // Any FINSH event closes the activity, including the one this screen posts after buying;
        // other event types are ignored.
        if (s.equals("FINSH")) {
            mActivity.finish();
        }
    }

    @Override
    public void requestSuccess(String url, String msg, Object obj) {
        done();
        // Responses are told apart by request path. Only the query and purchase paths get handling
        // beyond done().
        if (url.equals("/user/store/queryUser")) {
            UserCarModel carModel = (UserCarModel) obj;
            tvNick.setText(carModel.getD().getUser_nickname());
        } else if (url.equals("/user/nicenumber/buy")) {
            EventBus.getDefault().post(new PayOkEvent());
            HnToastUtils.showToastShort("购买成功");
            // An own-number purchase opens the package screen first. FINSH then closes this screen
            // and any other registered copy, such as the one that launched the gift copy.
            if (isMine) openActivity(MarketPackageActivity.class);
            EventBus.getDefault().post(new EventBusBean(0, "FINSH",null));

        }
    }

    @Override
    public void requestFail(String url, int status, String msg) {
        done();
        // Only this status on the purchase path leads to the recharge dialog. Every other failure,
        // including a failed account query, shows the server message as a toast.
        if (url.equals("/user/nicenumber/buy") && status == 10024) { //余额不足
            toRecharge();
        } else {
            HnToastUtils.showToastShort(msg);
        }
    }

    private void toRecharge() {
        new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                ARouter.getInstance().build("/app/HnMyAccountActivity").navigation();
            }
        }).setTitle("余额不足").setContent("您的余额不足，充值后才可购买，是否去充值").setRightText("充值").build().show();
    }

    @Override
    public void requesting() {
    }
}
