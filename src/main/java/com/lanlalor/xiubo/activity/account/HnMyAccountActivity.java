/*
 * Shows the user's coin balance and a list of recharge packages, and starts a recharge through
 * WeChat, Alipay or an H5 web page. onCreateNew registers the screen on EventBus and with two biz
 * objects whose network callbacks all land in requesting, requestSuccess and requestFail. In
 * requestSuccess a target string picks the branch: "my_account" builds the package list and
 * channel buttons, "AliPay" and "WxPay" hand the order to PayUtils, and "user_info" refreshes the
 * balance. The selection state lives in payType, comboBean and comin_pay; the click handlers set
 * it and payGo reads it. A payment-success event leads to payOk, which re-requests user info so
 * the balance animates to its new value.
 */
package com.lanlalor.xiubo.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnMyRechargeActivity;
import com.lanlalor.xiubo.activity.HnWebApliPayActivity;
import com.lanlalor.xiubo.adapter.MineRechargeAdapter;
import com.lanlalor.xiubo.biz.HnMainBiz;
import com.lanlalor.xiubo.biz.user.account.HnMyAccountBiz;
import com.lanlalor.xiubo.eventbus.HnWeiXinPayEvent;
import com.lanlalor.xiubo.model.HnAuthDetailModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.utils.HnUserUtil;
import com.lanlalor.xiubo.widget.RechargeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.hn.library.App;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.dialog.HnRechargeMethodDialog;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnAliPayModel;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.model.HnProfileBean;
import com.hn.library.model.HnWxPayModel;
import com.hn.library.model.PayOkEvent;
import com.hn.library.model.RechargeChannels;
import com.hn.library.user.UserManager;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.PayUtils;
import com.hn.library.view.CommDialog;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.peltabex.livelibrary.model.HnProfileMode;
import com.peltabex.livelibrary.model.event.HnLiveEvent;

import java.util.ArrayList;

import me.trojx.dancingnumber.DancingNumberView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的账户界面
 */
@Route(path = "/app/HnMyAccountActivity")
public class HnMyAccountActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseRequestStateListener {
    /**
     * Pay button; its label is rewritten as "￥<fee>去支付" whenever a package is selected.
     */
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(com.luskk.jskg.R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Balance view, always written through coinDance so the value animates.
     */
    @BindView(R.id.mTvCion)
    public DancingNumberView mTvCion;
    /**
     * Real-name state code: "0" not submitted, "1" when the server status is "C", "2" when it is
     * "Y" or after an AUTH_SUCCESS event, "3" when it is "N".
     */
    public String mRealNameState = "0";
    @BindView(R.id.super_html)
    public SuperTextView super_html;
    @BindView(R.id.super_zfb)
    public SuperTextView super_zfb;
    @BindView(R.id.super_wx)
    public SuperTextView super_wx;
    /**
     * Selected channel: empty until one is chosen, then "wx", "alipay" or "h5". payGo dispatches
     * on it, and btn_pay refuses to pay while it is empty.
     */
    public String payType = "";
    /**
     * Amount sent as moneyNum in the H5 URL; set from the selected package fee or from the
     * custom-amount dialog.
     */
    public String comin_pay = "";
    public RechargeDialog rechargeDialog;

    /**
     * Starts this screen and puts the given balance string in the "cion" extra.
     */
    public static void luncher(Activity activity, String current) {
        activity.startActivity(new Intent(activity, HnMyAccountActivity.class).putExtra("cion", current));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        HnUiUtils.setImmersion(this);
        // Registration must happen before any pay or auth event can arrive; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mHnMyAccountBiz = new HnMyAccountBiz(this);
        // Both biz objects report to this same listener, so requestSuccess tells their results
        // apart only by the target string.
        mHnMyAccountBiz.setBaseRequestStateListener(this);//注册网络请求状态的监听
        mHnMainBiz = new HnMainBiz(this);
        mHnMainBiz.setBaseRequestStateListener(this);//注册网络请求状态的监听
        // The reply comes back to requestSuccess with target "my_account" and is passed to
        // setDataBean.
        mHnMainBiz.requestToMyAccount();//获取我的账户
        // Shows the cached balance at once, before any network refresh replaces it.
        coinDance(HnUtils.setTwoPoint(UserManager.getInstance().getUser().getUser_coin()));
    }

    /**
     * Fills the package list and the channel buttons. The packages come from the application-wide
     * profile bean, but the channels come from the argument. A null argument leaves the screen
     * unchanged.
     */
    private void setDataBean(HnProfileBean mHnProfileBean) {
        if (mHnProfileBean != null) {
            ArrayList<HnProfileBean.RechargeComboBean> beanList = HnBaseApplication.getHnProfileBean().getRecharge_combo(); //充值金额
            if(beanList != null && beanList.size() > 0) {
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_slide_right);
                mineRechargeAdapter = new MineRechargeAdapter(R.layout.zuanshi_recharge_item, beanList);
                mRecyclerView.setAdapter(mineRechargeAdapter);
                mRecyclerView.setLayoutAnimation(controller);
                mineRechargeAdapter.setOnItemClickListener(this);
                // Preselects the first package so the pay button works without a tap; an empty
                // list leaves comboBean null.
                comboBean = beanList.get(0);
                btnPay.setText("￥" + comboBean.getRecharge_combo_fee()+"去支付");
                comin_pay = comboBean.getRecharge_combo_fee();
            }

            RechargeChannels recharge_channels = mHnProfileBean.getRecharge_channels(); //充值渠道
            // Channels are checked in the order WeChat, Alipay, H5. performClick only runs while
            // payType is empty, so the first enabled channel becomes the default. Example: wx
            // "false", zfb "true", h5 "true" selects "alipay" and shows H5 without selecting it.
            if("true".equals(recharge_channels.getWx())){
                if(TextUtils.isEmpty(payType)){
                    super_wx.performClick();
                }
                super_wx.setVisibility(View.VISIBLE);
            }
            else{
                super_wx.setVisibility(View.GONE);
            }
            if("true".equals(recharge_channels.getZfb())) {
                if(TextUtils.isEmpty(payType)){
                    super_zfb.performClick();
                }
                super_zfb.setVisibility(View.VISIBLE);
            }
            else{
                super_zfb.setVisibility(View.GONE);
            }
            if("true".equals(recharge_channels.getH5())) {
                if(TextUtils.isEmpty(payType)){
                    super_html.performClick();
                }
                super_html.setVisibility(View.VISIBLE);
            }
            else{
                super_html.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HnLiveEvent mHnLiveEvent) {
        if ("AUTH_SUCCESS".equals(mHnLiveEvent.getType())) {
            mRealNameState = "2";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HnWeiXinPayEvent mHnWeiXinPayEvent) {
        if (mHnWeiXinPayEvent.result) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_succeed));
            if (isFinishing()) {
                return;
            }
            payOk(new PayOkEvent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks verification on every resume, so coming back from another screen picks up a
        // changed status.
        getRealNameState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the package screen redraws the balance from the UserManager cache,
        // whatever the resultCode.
        if (requestCode == REQUESTCODE) {
            coinDance(HnUtils.setTwoPoint(UserManager.getInstance().getUser().getUser_coin()));
        }
    }

    /**
     * Sets the value and starts the digit animation. 2100 ms later it sets the same string again,
     * so the formatted value (for example "12.50") is what stays on screen. The null check covers
     * a view that is gone by then.
     */
    private void coinDance(String coin) {
        mTvCion.setText(coin);
        mTvCion.dance();
        new Handler().postDelayed(() -> {
            if (mTvCion != null) {
                mTvCion.setText(coin);
            }
        }, 2100);
    }

    @OnClick({R.id.mTvRentMe, R.id.mTvExpense,
            R.id.mTvEarnings, R.id.mIvBack, R.id.mTvWithdraw,
            R.id.mTvOther, com.luskk.jskg.R.id.mTvRecharge, R.id.tv_combo, R.id.btn_pay, R.id.tvCustomRecharge,
            R.id.super_wx,R.id.super_zfb,R.id.super_html})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvRentMe:
                openActivity(RentMeAccountActivity.class);
                break;
            case R.id.mTvEarnings:
                openActivity(HnUserBillEarningActivity.class);
                break;
            case R.id.mTvOther:
                openActivity(OtherAccountActivity.class);
                break;
            case R.id.mTvExpense:
                openActivity(HnUserBillExpenseActivity.class);
                break;
            case com.luskk.jskg.R.id.mTvRecharge:
                HnUserBillRechargeAndWithdrawActivity.luncher(this, HnUserBillRechargeAndWithdrawActivity.TYPE_RECHARGE);
                break;
            case R.id.mTvWithdraw:
                HnUserBillRechargeAndWithdrawActivity.luncher(this, HnUserBillRechargeAndWithdrawActivity.TYPE_WITHDRAW);
                break;
            case R.id.tv_combo:
                // Uses REQUESTCODE so that onActivityResult knows to refresh the balance.
                startActivityForResult(new Intent(this, HnMyRechargeActivity.class), REQUESTCODE);
                break;
            case R.id.btn_pay:
                // Paying needs both a channel and a package; comboBean stays null when the profile
                // had no packages.
                if(TextUtils.isEmpty(payType)){
                    ToastUtil.toastShortMessage("请选择支付方式");
                    return;
                }
                if(comboBean == null){
                    return;
                }
                // A package payment sends the combo id with an empty amount; the custom path below
                // does the reverse.
                payGo(comboBean.getRecharge_combo_id(),"");
                break;
            case R.id.tvCustomRecharge:
                //自定义充值金额
                rechargeDialog = new RechargeDialog(mActivity);
                // The custom amount is stored in comin_pay so the H5 URL uses it, then paid with
                // an empty package id.
                rechargeDialog.setListener((pay) -> {
                    comin_pay = pay;
                    payGo("", pay);
                    rechargeDialog = null;
                });
                rechargeDialog.show();
                break;
            case R.id.super_wx:
                // Each channel button returns early if it is already selected. Otherwise it sets
                // payType, highlights its own stroke in color_ff3162 and resets the other two to
                // color_2e2f3e.
                if(payType.equals("wx")) return;
                payType = "wx";
                super_html.setStrokeColor(getResources().getColor(R.color.color_2e2f3e));
                super_zfb.setStrokeColor(getResources().getColor(R.color.color_2e2f3e));
                super_wx.setStrokeColor(getResources().getColor(R.color.color_ff3162));
                break;
            case R.id.super_zfb:
                if(payType.equals("alipay")) return;
                payType = "alipay";
                super_html.setStrokeColor(getResources().getColor(R.color.color_2e2f3e));
                super_zfb.setStrokeColor(getResources().getColor(R.color.color_ff3162));
                super_wx.setStrokeColor(getResources().getColor(R.color.color_2e2f3e));
                break;
            case R.id.super_html:
                if(payType.equals("h5")) return;
                payType = "h5";
                super_html.setStrokeColor(getResources().getColor(R.color.color_ff3162));
                super_zfb.setStrokeColor(getResources().getColor(R.color.color_2e2f3e));
                super_wx.setStrokeColor(getResources().getColor(R.color.color_2e2f3e));
                break;
        }
    }

    /**
     * 获取实名认证状态
     */
    private void getRealNameState() {
        // Posts to the certification check endpoint. A code of 0 means success; the auth URL is
        // stored in HnUserUtil.mAuthUrl and the submit flag and status are mapped onto
        // mRealNameState.
        HnHttpUtils.postRequest("/user/certification/check", null, TAG, new HnResponseHandler<HnAuthDetailModel>(HnAuthDetailModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model == null) return;
                if (model.getC() == 0) {
                    HnAuthDetailModel.DBean dBean = model.getD();
                    HnUserUtil.mAuthUrl = dBean.getUrl();
                    if ("Y".equals(dBean.getIs_submit())) {
                        if ("C".equals(dBean.getUser_certification_status())) {
                            mRealNameState = "1";
                        } else if ("Y".equals(dBean.getUser_certification_status())) {
                            mRealNameState = "2";
                        } else if ("N".equals(dBean.getUser_certification_status())) {
                            mRealNameState = "3";
                        }
                    } else {
                        mRealNameState = "0";
                    }
                } else {
                    HnToastUtils.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                // Error code 2 is dropped without a toast; every other failure shows its message.
                if (2 != code) {
                    HnToastUtils.showToastShort(msg);
                }
            }
        });
    }
    public MineRechargeAdapter mineRechargeAdapter;
    public static final int SDK_PAY_FLAG = 1;
    /**
     * Request code used by tv_combo and matched in onActivityResult.
     */
    public final int REQUESTCODE = 100;

    /**
     * Offers the channels in HnRechargeMethodDialog. The callback's method names are "aliPay" and
     * "wxPay", not the payType strings, and the WeChat branch follows the same rules as payGo.
     */
    private void payDialog(String id, String pay) {
        final HnRechargeMethodDialog rechargeMethodDialog = HnRechargeMethodDialog.getInstance(id, HnBaseApplication.getHnProfileBean().getRecharge_channels(), true);
        rechargeMethodDialog.setClickListen((combo, payMethod) -> {
            // The dialog callback can fire after the screen is finishing, so it stops there.
            if (isFinishing() || mHnMyAccountBiz == null) return;
            if ("aliPay".equals(payMethod)) {//支付宝支付
                if (HnUtils.isAliPayInstalled(App.getApplication()))
                    mHnMyAccountBiz.rechargeAli(combo, "", "", "");
                else
                    HnToastUtils.showToastShort("您的手机未安装支付宝");
            } else if ("wxPay".equals(payMethod)) {//微信支付
                //ANDROID支付类型 1:公众号支付 2:微信支付
                if ((HnBaseApplication.getmConfig().getAndroid_pay_type().equals("2") || TextUtils.isEmpty(HnBaseApplication.getmConfig().getAndroid_text())) || !(HnBaseApplication.getmConfig().getAndroid_text().contains("【") && HnBaseApplication.getmConfig().getAndroid_text().contains("】"))) {
                    if (!TextUtils.isEmpty(pay))
                        mHnMyAccountBiz.rechargeWxi(combo, pay, "", "");
                    else
                        mHnMyAccountBiz.rechargeWxi(combo, "", "", "");
                } else {
                    new CommDialog.Builder(HnMyAccountActivity.this).setClickListen(new CommDialog.OneSelDialog() {
                        @Override
                        public void sureClick() {
                            // Copies only the text between the first "【" and the first "】" of
                            // android_text to the clipboard.
                            boolean bSuc = ClipBoardUtil.copyStr(HnBaseApplication.getmConfig().getAndroid_text().substring(HnBaseApplication.getmConfig().getAndroid_text().indexOf("【") + 1, HnBaseApplication.getmConfig().getAndroid_text().indexOf("】")));
                            if (bSuc) {
                                HnToastUtils.showCenterToast("公众号复制成功");
                            } else {
                                HnToastUtils.showCenterToast("公众号复制失败，请手动输入");
                            }
                        }
                    })
                            .setRightText(getString(R.string.copy_wetchat))
                            .setTitle("提示")
                            .setContent(HnBaseApplication.getmConfig().getAndroid_text())
                            .setCanceledOnOutside(true)
                            .build()
                            .show();
                }
            }
        });
        rechargeMethodDialog.show(getSupportFragmentManager(), "pay");
    }

    public HnMyAccountBiz mHnMyAccountBiz;
    public HnMainBiz mHnMainBiz;
    /**
     * Currently selected package; set by setDataBean and onItemClick and read when btn_pay is
     * clicked.
     */
    public HnProfileBean.RechargeComboBean comboBean;

    /**
     * Sends a recharge for package id or custom amount pay through the channel in payType. Alipay
     * and WeChat go through the biz, and the order data comes back in requestSuccess; H5 opens a
     * web page.
     */
    private void payGo(String id ,String pay){
        // Alipay is only requested when the Alipay app is installed; otherwise just a toast is
        // shown.
        if("alipay".equals(payType)){
            //支付宝支付
            if (HnUtils.isAliPayInstalled(App.getApplication()))
                mHnMyAccountBiz.rechargeAli(id, pay, "", "");
            else
                HnToastUtils.showToastShort("您的手机未安装支付宝");
        }
        else if("wx".equals(payType)){
            //微信支付
            //ANDROID支付类型 1:公众号支付 2:微信支付
            if ((HnBaseApplication.getmConfig().getAndroid_pay_type().equals("2") || TextUtils.isEmpty(HnBaseApplication.getmConfig().getAndroid_text())) || !(HnBaseApplication.getmConfig().getAndroid_text().contains("【") && HnBaseApplication.getmConfig().getAndroid_text().contains("】"))) {
                // This direct WeChat branch runs when android_pay_type is "2", or android_text is
                // empty, or android_text lacks "【" or "】".
                if (!TextUtils.isEmpty(pay))
                    mHnMyAccountBiz.rechargeWxi(id, pay, "", "");
                else
                    mHnMyAccountBiz.rechargeWxi(id, "", "", "");
            } else {
                // Otherwise android_text is shown in a dialog whose button copies the bracketed
                // part. Example: pay type "1" and text "关注【abc】" copies "abc" and starts no
                // payment.
                new CommDialog.Builder(HnMyAccountActivity.this).setClickListen(new CommDialog.OneSelDialog() {
                    @Override
                    public void sureClick() {
                        boolean bSuc = ClipBoardUtil.copyStr(HnBaseApplication.getmConfig().getAndroid_text().substring(HnBaseApplication.getmConfig().getAndroid_text().indexOf("【") + 1, HnBaseApplication.getmConfig().getAndroid_text().indexOf("】")));
                        if (bSuc) {
                            HnToastUtils.showCenterToast("公众号复制成功");
                        } else {
                            HnToastUtils.showCenterToast("公众号复制失败，请手动输入");
                        }
                    }
                })
                        .setRightText(getString(R.string.copy_wetchat))
                        .setTitle("提示")
                        .setContent(HnBaseApplication.getmConfig().getAndroid_text())
                        .setCanceledOnOutside(true)
                        .build()
                        .show();
            }
        }
        else if("h5".equals(payType)){
            //h5支付
            HnProfileBean mHnProfileBean = HnBaseApplication.getHnProfileBean();
            // Without a cached profile there is no H5 base URL, so nothing happens.
            if(mHnProfileBean != null){
                String h5_url = mHnProfileBean.getH5_url();
                HnLoginBean user = UserManager.getInstance().getUser();
                // The page URL is the profile's h5_url plus the user's phone, payType=1, user id
                // and comin_pay as moneyNum.
                HnWebApliPayActivity.luncher(this,"支付宝支付",h5_url+"?phoneNo="+user.getUser_phone()+"&payType=1&userid="+user.getUser_id()+"&moneyNum="+comin_pay+"&returnUrl=https://www.payreturn.example","minilive");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mineRechargeAdapter.setIndex(position);
        comboBean = (HnProfileBean.RechargeComboBean) mineRechargeAdapter.getData().get(position);
        btnPay.setText("￥" + comboBean.getRecharge_combo_fee()+"去支付");
        comin_pay = comboBean.getRecharge_combo_fee();
    }

    @Override
    public void getInitData() {
        
    }

    @Override
    public void requesting() {
        // Every request from either biz shows a progress indicator; done in requestSuccess or
        // requestFail dismisses it.
        showDoing("", null);
    }

    @Override
    public void requestSuccess(String taget, String describe, Object object) {
        done();
        // A user-info reply is applied only when it carries a user id. It replaces the cached user
        // and animates the new balance.
        if ("user_info".equals(taget)) {
            HnLoginModel model = (HnLoginModel) object;
            if (model != null && model.getD() != null && model.getD().getUser_id() != null) {
                UserManager.getInstance().setUser(model.getD());
                coinDance(HnUtils.setTwoPoint(model.getD().getUser_coin()));
            }
        } else if ("AliPay".equals(taget)) {
            // An Alipay order string in d.data goes to PayUtils.rechargeAli and its order id is
            // kept. Without it, "code:message" is toasted.
            HnAliPayModel model = (HnAliPayModel) object;
            if (model.getD() != null && !TextUtils.isEmpty(model.getD().getData())) {
                if (!TextUtils.isEmpty(model.getD().getData())) {
                    order_id = model.getD().getOrder_id();
                    PayUtils.rechargeAli(HnMyAccountActivity.this, model.getD().getData());
                }
            } else {
                HnToastUtils.showToastShort(model.getC() + ":" + model.getM());
            }
        } else if ("WxPay".equals(taget)) {
            // A WeChat order in d goes to PayUtils.rechargeWx; a missing d toasts "code:message".
            HnWxPayModel model = (HnWxPayModel) object;
            if (model.getD() != null) {
                order_id = model.getD().getOrder_id();
                PayUtils.rechargeWx(model.getD());
            } else {
                HnToastUtils.showToastShort(model.getC() + ":" + model.getM());
            }
        } else if ("my_account".equals(taget)) {
            // The account reply carries the profile that builds the packages and channels.
            setDataBean(((HnProfileMode) object).getD());
        }
    }

    @Override
    public void requestFail(String taget, int errcode, String describe) {
        done();
    }
    /**
     * Order id from the most recent Alipay or WeChat order reply.
     */
    public String order_id;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payOk(PayOkEvent payOkEvent) {
        mHnMyAccountBiz.requestToUserInfo();//获取用户信息
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateNew, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
