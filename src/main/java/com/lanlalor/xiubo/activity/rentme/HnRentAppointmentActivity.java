/*
 * Books a rental appointment with another user. The screen collects a skill, a meeting place, a
 * start time and a duration, shows the computed price, and starts a deposit payment through
 * Alipay, WeChat or the wallet. The chosen duration drives calculatePrice, whose results feed both
 * the price labels and the price-detail screen. Clicking tvRentTA passes the booking to
 * HnRentBiz.payAdvance, and its replies come back through requestSuccess, which launches the
 * Alipay or WeChat client or completes a wallet payment. A successful payment on any channel ends
 * in payOk: Alipay results arrive through mHandler and WeChat results through an EventBus event.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.AmountDetailActivity;
import com.lanlalor.xiubo.activity.amap.HnPublishLocationActivity;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.dialog.DataBookTimePickerDialog;
import com.lanlalor.xiubo.dialog.DataPickerDialog;
import com.lanlalor.xiubo.eventbus.HnWeiXinPayEvent;
import com.lanlalor.xiubo.model.UseCoinPayResultModel;
import com.lanlalor.xiubo.model.bean.RentUserInfo;
import com.lanlalor.xiubo.model.bean.Skills;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.App;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.manager.HnAppManager;
import com.hn.library.model.HnAliPayModel;
import com.hn.library.model.HnWxPayModel;
import com.hn.library.model.PayResult;
import com.hn.library.user.UserManager;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.CommDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 预约页面
 */
public class HnRentAppointmentActivity extends BaseActivity implements DataBookTimePickerDialog.OnDataSelectedListener, BaseRequestStateListener {

    /**
     * Message code that rechargeAli's worker thread uses to post the Alipay result to mHandler.
     */
    public static final int SDK_PAY_FLAG =1 ;

    /**
     * Starts the booking screen for one user. pos indexes that user's skills list, and getInitData
     * reads both extras back.
     */
    public static void launcher(Activity activity, RentUserInfo rentUserInfo, int pos) {
        Intent intent = new Intent(activity, HnRentAppointmentActivity.class);
        intent.putExtra("rentUserInfo", rentUserInfo);
        intent.putExtra("pos", pos);
        activity.startActivity(intent);
    }

    @BindView(R.id.tvCity)
    public TextView tvCity;
    @BindView(R.id.tvAddr)
    public TextView tvAddr;
    @BindView(R.id.tvSkillsName)
    public TextView tvSkillsName;
    @BindView(R.id.tvAppointmentTime)
    public TextView tvAppointmentTime;
    @BindView(R.id.tvDuration)
    public TextView tvDuration;

    @BindView(R.id.rlSlAddr)
    public RelativeLayout rlSlAddr;
    @BindView(R.id.rlSlTheme)
    public RelativeLayout rlSlTheme;
    @BindView(R.id.rlAppointmentTime)
    public RelativeLayout rlAppointmentTime;
    @BindView(R.id.rlDuration)
    public RelativeLayout rlDuration;

    /**
     * Duration options filled in getInitData. Picking the entry at index i sets hour to i + 1.
     */
    public ArrayList<String> hours = new ArrayList<>();
    public DataPickerDialog chooseDialog;
    /**
     * Chosen duration in hours. 0 means none has been chosen, which blocks both booking and the
     * price detail, because the price fields stay null until calculatePrice runs.
     */
    public int hour = 0;
    public int pos;
    public RentUserInfo rentUserInfo;
    /**
     * Set only when a place arrives through onEventBusCallBack. Booking is refused until then.
     */
    public boolean isSeletAddr;
    public BigDecimal rentPrice;//租金
    public BigDecimal servicePrice;//服务费
    public BigDecimal totalPrice;//总计
    public DataBookTimePickerDialog dataBookTimePickerDialog;
    /**
     * Wheel positions of the last picked start time. They are passed back to the picker so it
     * reopens on the same choice.
     */
    public int positionF, positionS, positionT;
    /**
     * Start time sent with the booking. getJKTime sets a default, and the time picker overwrites
     * it.
     */
    public String realDate;
    public HnRentBiz mHnRentBiz;

    @BindView(R.id.rlAlipay)
    public RelativeLayout rlAlipay;
    @BindView(R.id.ivAlipay)
    public ImageView ivAlipay;
    @BindView(R.id.ivAlipaySL)
    public ImageView ivAlipaySL;

    @BindView(R.id.rlWXPay)
    public RelativeLayout rlWXPay;
    @BindView(R.id.ivWXPay)
    public ImageView ivWXPay;
    @BindView(R.id.ivWXPaySL)
    public ImageView ivWXPaySL;

    @BindView(R.id.rlWallet)
    public RelativeLayout rlWallet;
    @BindView(R.id.ivWallet)
    public ImageView ivWallet;
    @BindView(R.id.ivWalletSL)
    public ImageView ivWalletSL;

    @BindView(R.id.tvTotalPrice)
    public TextView tvTotalPrice;
    @BindView(R.id.tvAdvancePrice)
    public TextView tvAdvancePrice;
    @BindView(R.id.llPrice)
    public LinearLayout llPrice;

    @BindView(R.id.ivArrow)
    public ImageView ivArrow;
    @BindView(R.id.tvRentTA)
    public TextView tvRentTA;
    public BigDecimal advancePrice;//预付款

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String memo = payResult.getMemo();
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_succeed));
                        payOk();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_result_unknown));
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_fail));
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_repeat_request));
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_on_cancel));
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            HnToastUtils.showToastShort("未知错误");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            HnToastUtils.showToastShort("网络异常");
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }

    };

    @OnClick({R.id.tvRentTA, R.id.llPrice, R.id.rlSlAddr, R.id.rlSlTheme, R.id.rlAppointmentTime, R.id.rlDuration, R.id.rlAlipay, R.id.rlWXPay, R.id.rlWallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRentTA:
                // Checks the duration, then the place, then pays through whichever channel
                // indicator is selected. Exactly one is selected at a time: getInitData selects
                // WeChat, and each channel row selects itself and clears the other two.
                if(hour <= 0){
                    HnToastUtils.showToastShort("请选择时长");
                    return;
                }
                if (!isSeletAddr) {
                    HnToastUtils.showToastShort("请选择见面地点");
                } else {
                    if (ivAlipaySL.isSelected()) {
                        if (HnUtils.isAliPayInstalled(App.getApplication())) {
                            // The last argument names the channel: "2" here, "1" for WeChat and
                            // "3" for the wallet. The skill id and price, start time, hours, and
                            // the shown city and address go with it.
                            mHnRentBiz.payAdvance(rentUserInfo.getUser_id(), rentUserInfo.getSkills().get(pos).getSkill_id(),
                                    rentUserInfo.getSkills().get(pos).getSkill_price(), realDate, "" + hour,
                                    tvCity.getText().toString(), tvAddr.getText().toString(), "2");
                        } else {
                            HnToastUtils.showToastShort("您的手机未安装支付宝");
                        }
                    } else if (ivWXPaySL.isSelected()) {
                        // Pays in-app when the config pay type is "2" or the config text lacks a 【
                        // and 】 pair. Otherwise it shows that text in a dialog instead of paying.
                        if (HnBaseApplication.getmConfig().getAndroid_pay_type().equals("2") || TextUtils.isEmpty(HnBaseApplication.getmConfig().getAndroid_text())
                                || !HnBaseApplication.getmConfig().getAndroid_text().contains("【") || !HnBaseApplication.getmConfig().getAndroid_text().contains("】")) {
                            if (HnUtils.isWeixinAvilible(App.getApplication())) {
                                mHnRentBiz.payAdvance(rentUserInfo.getUser_id(), rentUserInfo.getSkills().get(pos).getSkill_id(),
                                        rentUserInfo.getSkills().get(pos).getSkill_price(), realDate, "" + hour,
                                        tvCity.getText().toString(), tvAddr.getText().toString(), "1");
                            } else {
                                HnToastUtils.showToastShort("您的手机未安装微信");
                            }
                        } else {
                            CommDialog.Builder builder = new CommDialog.Builder(this);
                            builder.setClickListen(new CommDialog.OneSelDialog() {
                                @Override
                                public void sureClick() {
                                    // Copies the text between the first 【 and the first 】, e.g.
                                    // "关注【abc】" copies "abc".
                                    if (ClipBoardUtil.copyStr(HnBaseApplication.getmConfig().getAndroid_text()
                                            .substring(HnBaseApplication.getmConfig().getAndroid_text().indexOf("【") + 1, HnBaseApplication.getmConfig().getAndroid_text().indexOf("】")))) {
                                        HnToastUtils.showCenterToast("公众号复制成功");
                                    } else {
                                        HnToastUtils.showCenterToast("公众号复制失败，请手动输入");
                                    }
                                }
                            }).setRightText(getString(R.string.copy_wetchat)).setTitle("提示").setContent(HnBaseApplication.getmConfig().getAndroid_text()).setCanceledOnOutside(true).
                                    build().
                                    show();
                        }
                    } else if (ivWalletSL.isSelected()) {
                        CommDialog.Builder builder = new CommDialog.Builder(this);
                        // Wallet payment needs a confirmation. Only the right button pays; the
                        // left one just closes the dialog.
                        builder.setTitle("提示").setContent("确定使用钱包支付？").setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void rightClick() {
                                mHnRentBiz.payAdvance(rentUserInfo.getUser_id(), rentUserInfo.getSkills().get(pos).getSkill_id(),
                                        rentUserInfo.getSkills().get(pos).getSkill_price(), realDate, "" + hour,
                                        tvCity.getText().toString(), tvAddr.getText().toString(), "3");
                            }

                            @Override
                            public void leftClick() {

                            }
                        }).build().show();
                    }

                }
                break;
            case R.id.rlSlAddr:
                openActivity(HnPublishLocationActivity.class);
                break;
            case R.id.rlSlTheme:
                HnRentSLThemeActivity.launcher(this, rentUserInfo,pos);
                break;
            case R.id.rlAppointmentTime:
                // Reopens on the previously picked wheel positions, which are all 0 on first use.
                dataBookTimePickerDialog = DataBookTimePickerDialog.newInstance(positionF, positionS, positionT);
                dataBookTimePickerDialog.setSelectedListener(this);
                dataBookTimePickerDialog.show(getSupportFragmentManager(), "开始时间");
                break;
            case R.id.rlDuration:
                // Always opens on the first entry. The listener in showChooseDialog records the
                // choice.
                showChooseDialog(hours, "时长", 0);
                break;
            case R.id.rlAlipay:
                // The three rows act as a radio group over the selected state of their indicator
                // icons, which the pay button reads.
                ivAlipaySL.setSelected(true);
                ivWXPaySL.setSelected(false);
                ivWalletSL.setSelected(false);
                break;
            case R.id.rlWXPay:
                ivAlipaySL.setSelected(false);
                ivWXPaySL.setSelected(true);
                ivWalletSL.setSelected(false);
                break;
            case R.id.rlWallet:
                ivAlipaySL.setSelected(false);
                ivWXPaySL.setSelected(false);
                ivWalletSL.setSelected(true);
                break;
            case R.id.llPrice:
                // totalPrice, rentPrice and servicePrice are null until a duration is chosen, so
                // calling setScale on them below needs this guard.
                if (hour==0){
                    HnToastUtils.showToastShort("请选择时长");
                    return;
                }
                // Each amount goes as a string with two decimals, e.g. 15 becomes "15.00".
                AmountDetailActivity.launcher(this, totalPrice.setScale(2,BigDecimal.ROUND_HALF_UP).toString(), rentPrice.setScale(2,BigDecimal.ROUND_HALF_UP).toString(), servicePrice.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                break;
        }
    }

    /**
     * Default start is four hours from now. It sets realDate to that full date and time and
     * returns only the hours and minutes, e.g. at 21:30 it returns "01:30" while realDate falls on
     * the next day.
     */
    private String getJKTime() {
        long l = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        realDate = sdf1.format(new Date(l + 4 * 60 * 60 * 1000));
        return sdf.format(new Date(l + 4 * 60 * 60 * 1000));
    }

    /**
     * Only the duration row opens this dialog, so the listener treats the picked index as a number
     * of hours.
     */
    private void showChooseDialog(List<String> data, String title, int selection) {
        chooseDialog = new DataPickerDialog.Builder(this)
                .setData(data)
                .setSelection(selection)
                .setTitle(title)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String text, int pos) {
                        // Index 0 ("1小时") gives 1 hour, and index 5 gives 6.
                        hour = pos + 1;
                        tvDuration.setText(text);
                        calculatePrice();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();
        chooseDialog.show();
    }

    /**
     * Rent is skill price times hours. The fee is 10% of rent rounded to cents, with a floor of 5.
     * The total is rent plus fee, and the deposit is 5% of the total rounded to a whole unit, with
     * a floor of 1. E.g. price 10 for 1 hour: rent 10, fee 1.00 raised to 5, total 15, deposit
     * 0.75 raised to 1. Price 50 for 2 hours: rent 100, fee 10.00, total 110.00, deposit 5.5
     * rounded half up to 6.
     */
    private void calculatePrice() {
        //租金
        rentPrice = new BigDecimal(rentUserInfo.getSkills().get(pos).getSkill_price()).multiply(new BigDecimal(hour));
        //服务费
        servicePrice = rentPrice.multiply(new BigDecimal(0.1)).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (servicePrice.compareTo(new BigDecimal(5)) < 0) {
            servicePrice = new BigDecimal(5);
        }
        //总价
        totalPrice = rentPrice.add(servicePrice);
        //预付款 5%
        advancePrice = totalPrice.multiply(new BigDecimal(0.05)).setScale(0, BigDecimal.ROUND_HALF_UP);
        if(advancePrice.compareTo(new BigDecimal(1))<0){
            advancePrice = new BigDecimal(1);
        }
        // The deposit is whole but shown with two decimals, e.g. 6 shows as "预付款¥6.00".
        tvAdvancePrice.setText(String.format("预付款¥%s", advancePrice.setScale(2, BigDecimal.ROUND_HALF_UP)));
        tvTotalPrice.setText(String.format("总价¥%s", totalPrice.setScale(2,BigDecimal.ROUND_HALF_UP).toString()));

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("预约", true);
    }

    @Override
    public void getInitData() {
        // Preselects WeChat so one channel indicator is set before the user picks.
        ivWXPaySL.setSelected(true);
        pos = getIntent().getIntExtra("pos", 0);
        // Both extras must be present as launcher puts them. The skill name and later prices read
        // the skill at pos.
        rentUserInfo = (RentUserInfo) getIntent().getSerializableExtra("rentUserInfo");
        tvSkillsName.setText(rentUserInfo.getSkills().get(pos).getSkill_name());
        hours.add("1小时");
        hours.add("2小时");
        hours.add("3小时");
        hours.add("4小时");
        hours.add("5小时");
        hours.add("6小时");
        // Besides the label, this sets realDate to the default start four hours ahead.
        tvAppointmentTime.setText(new StringBuffer().append("尽快").append("(" + getJKTime() + "前)"));
        // This activity receives the biz object's request states through requesting,
        // requestSuccess and requestFail.
        mHnRentBiz = new HnRentBiz(this);
        mHnRentBiz.setRegisterListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned result replaces the skill index and user info. The price is recomputed only
        // once a duration exists, since calculatePrice multiplies by hour.
        if (resultCode == RESULT_OK) {
            pos = data.getIntExtra("pos", 0);
            rentUserInfo = (RentUserInfo) data.getSerializableExtra("rentUserInfo");
            tvSkillsName.setText(rentUserInfo.getSkills().get(pos).getSkill_name());
            if (hour > 0) {
                calculatePrice();
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_rent_appointment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for HnWeiXinPayEvent and the picked place; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Starts with the user's stored city; a picked place overwrites it in onEventBusCallBack.
        tvCity.setText(UserManager.getInstance().getCity());
    }

    @Override
    public void onDataSelected(String date, String realDate, int positionF, int positionS, int positionT) {
        tvAppointmentTime.setText(date);
        this.positionF = positionF;
        this.positionS = positionS;
        this.positionT = positionT;
        this.realDate = realDate;
    }

    @Override
    public void requesting() {
        // The progress dialog stays until requestSuccess or requestFail calls done.
        showDoing("请稍后", null);
    }

    @Override
    public void requestSuccess(String type, String taskId, Object t) {
        done();
        if (type.equals("1")) {//微信订金
            HnWxPayModel hnWxPayModel = (HnWxPayModel) t;
            // A null payload means no order was made, so the server's code and message are shown
            // instead.
            if (hnWxPayModel.getD() == null) {
                HnToastUtils.showToastShort(hnWxPayModel.getC() + ":" + hnWxPayModel.getM());
                return;
            }
            HnWxPayModel.DBean d = hnWxPayModel.getD();
            rechargeWx(d);
        } else if (type.equals("2")) {//支付宝订金
            HnAliPayModel hnAliPayModel = (HnAliPayModel) t;
            if (hnAliPayModel.getD() == null || TextUtils.isEmpty(hnAliPayModel.getD().getData())) {
                HnToastUtils.showToastShort(hnAliPayModel.getC() + ":" + hnAliPayModel.getM());
                return;
            }
            String order = hnAliPayModel.getD().getData();
            if (!TextUtils.isEmpty(order))
                rechargeAli(order);
        } else {
            //余额支付
            UseCoinPayResultModel useCoinPayResultModel = (UseCoinPayResultModel) t;
            // Code 1 from the wallet reply completes the booking; any other code shows the server
            // message.
            if (useCoinPayResultModel.getD().getCode() == 1) {//使用余额支付成功
                payOk();
            }else{
                HnToastUtils.showToastShort(useCoinPayResultModel.getD().getMsg());
            }
        }
    }

    @Override
    public void requestFail(String type, int errorCode, String msg) {
        done();
        HnToastUtils.showToastShort(msg);
    }

    /**
     * payV2 blocks until the Alipay client returns, so it runs on a new thread. The result map
     * reaches the UI through mHandler under SDK_PAY_FLAG.
     */
    private void rechargeAli(String order) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HnRentAppointmentActivity.this);
                Map<String, String> result = alipay.payV2(order, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server-signed order fields into a WeChat PayReq and hands it to the WeChat
     * client. The outcome does not come back here; success arrives later as an HnWeiXinPayEvent in
     * onEvent.
     */
    private void rechargeWx(HnWxPayModel.DBean d) {
        String appid = d.getAppid();
        String noncestr = d.getNoncestr();
        String aPackage = d.getPackageX();
        String partnerid = d.getPartnerid();
        String prepayid = d.getPrepayid();
        String timestamp = d.getTimestamp() + "";
        String sign = d.getSign();

        PayReq request = new PayReq();
        request.appId = appid;
        request.nonceStr = noncestr;
        request.packageValue = aPackage;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.timeStamp = timestamp;
        request.sign = sign;
        // The app is registered with the order's appid before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(com.hn.library.utils.HnUiUtils.getContext(), appid);
        api.registerApp(appid);
        api.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HnWeiXinPayEvent event) {
        if (event.result) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_succeed));
            payOk();
            if (isFinishing()) {
            }
        }
    }

    /**
     * The meeting place picked on the location screen: its city and address go with the booking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean event) {
        // Only "ADDR" events carry a place; other event types are ignored.
        if ("ADDR".equals(event.getType())) {
            Address address = (Address) event.getObj();
            tvCity.setText(address.getLocality());
            tvAddr.setText(address.getFeatureName());
            isSeletAddr = true;
        }
    }

    /**
     * Asks HnAppManager to close the theme and user-detail screens, opens the schedule order list,
     * and closes this screen, so Back does not return into the booking flow.
     */
    private void payOk() {//支付成功
        HnAppManager.getInstance().finishActivity(HnRentSLThemeActivity.class);
        HnAppManager.getInstance().finishActivity(HnRentMeDetailActivity.class);
        openActivity(HnMyScheduleOrderActivity.class);
        finish();
    }
}
