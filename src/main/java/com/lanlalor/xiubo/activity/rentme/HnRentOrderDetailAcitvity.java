/*
 * Loads one rent order by id and lets the user act on it according to its status string: cancel,
 * pay, confirm completion or rate it. getInitData reads the id from the launching intent and asks
 * HnRentBiz for the detail. Results come back through requestSuccess and requestFail, keyed by
 * request code, and each change to the order ends in a detail reload plus a REFRESH_ORDER
 * broadcast. Payment follows the type picked in a dialog: wallet payments finish in the server
 * reply, Alipay runs PayTask on a worker thread and reports through mHandler, and WeChat sends a
 * PayReq whose outcome arrives as an HnWeiXinPayEvent. A one-second countdown kept in timeObserver
 * runs only for pending orders and is disposed on each reload and in onDestroy.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.InvitationOrderAdapter;
import com.lanlalor.xiubo.adapter.TimeLineAdapter;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.dialog.EvaluationPromptDialog;
import com.lanlalor.xiubo.dialog.HnCanelOrderDialog;
import com.lanlalor.xiubo.dialog.HnEvaluationDialog;
import com.lanlalor.xiubo.dialog.HnSelectPayTypeDialog;
import com.lanlalor.xiubo.eventbus.HnWeiXinPayEvent;
import com.lanlalor.xiubo.model.ScheduleOrderModel;
import com.lanlalor.xiubo.model.bean.RentOrder;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.App;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.model.HnAliPayModel;
import com.hn.library.model.HnWxPayModel;
import com.hn.library.model.PayResult;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.DateUtils;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.RxHelper;
import com.hn.library.view.CommDialog;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.NoScrollRecyclerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.peltabex.livelibrary.model.HnJPushMessageInfo;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的邀约订单详情界面
 */
public class HnRentOrderDetailAcitvity extends BaseActivity implements BaseRequestStateListener, View.OnClickListener {

    /**
     * Passes the order id under the "order_id" extra, the same key getInitData reads back; a null
     * id is passed on to the detail request unchanged.
     */
    public static void luncher(Activity act, String orderId) {
        act.startActivity(new Intent(act, HnRentOrderDetailAcitvity.class).putExtra("order_id", orderId));
    }

    @BindView(R.id.tvStarTime)
    public TextView tvStarTime;
    @BindView(R.id.tvAppointmentContent)
    public TextView tvAppointmentContent;
    @BindView(R.id.tvMeetAddr)
    public TextView tvMeetAddr;
    @BindView(R.id.mIvHead)
    public FrescoImageView mIvHead;
    @BindView(R.id.tvNickName)
    public TextView tvNickName;
    @BindView(R.id.tvLv)
    public TextView tvLv;
    @BindView(R.id.ivSex)
    public ImageView ivSex;
    @BindView(R.id.tvSkills)
    public TextView tvSkills;
    @BindView(R.id.tvRemark)
    public TextView tvRemark;
    /**
     * Shows the order's timeline entries; it is hidden and tvRemark is shown in its place once the
     * order reaches the ended branch.
     */
    @BindView(com.luskk.jskg.R.id.mRecyclerView)
    public NoScrollRecyclerView mRecyclerView;
    @BindView(R.id.tvAmountTotalHint)
    public TextView tvAmountTotalHint;
    @BindView(R.id.tvOrderHint)
    public TextView tvOrderHint;
    @BindView(R.id.tvTotalPrice)
    public TextView tvTotalPrice;
    @BindView(R.id.tvAdvancePrice)
    public TextView tvAdvancePrice;
    @BindView(R.id.rlNeedPay)
    public RelativeLayout rlNeedPay;
    @BindView(R.id.tvAdvanceHint)
    public TextView tvAdvanceHint;
    @BindView(R.id.tvNeedPay)
    public TextView tvNeedPay;
    @BindView(R.id.tvOrderCreateTime)
    public TextView tvOrderCreateTime;
    @BindView(R.id.tvOrderId)
    public TextView tvOrderId;
    @BindView(R.id.tvPayTime)
    public TextView tvPayTime;
    @BindView(R.id.tvPriceHour)
    public TextView tvPriceHour;
    @BindView(R.id.tvOverdue)
    public TextView tvOverdue;
    /**
     * Bound to the tvOrderOngoing view but used for every status; requestSuccess sets both its
     * label and its colour from the order status.
     */
    @BindView(R.id.tvOrderOngoing)
    public TextView tvOrderStatus;

    /**
     * Bar holding tvCancel and tvConfirm; it is hidden for status "3" and for ended orders, so
     * neither action can be reached there.
     */
    @BindView(R.id.clBottom)
    public ConstraintLayout clBottom;
    @BindView(com.imlibrary.R.id.tvCancel)
    public TextView tvCancel;
    @BindView(com.imlibrary.R.id.tvConfirm)
    public TextView tvConfirm;
    public InvitationOrderAdapter.OnItemClickListener onItemClickListener = null;

    /**
     * Created in getInitData with this activity as its listener, so every request it sends reports
     * back to requestSuccess or requestFail.
     */
    public HnRentBiz mHnRentBiz;
    /**
     * Taken from the intent; every request uses it, and it filters push refresh events so that
     * only pushes for this order trigger a reload.
     */
    public String orderId;
    /**
     * Null until the first detail reply arrives, then replaced on each reload; onClick chooses its
     * action from this object's status string.
     */
    public RentOrder order;
    /**
     * The message what value that routes the Alipay result from the worker thread to mHandler.
     */
    public static final int SDK_PAY_FLAG = 1;
    /**
     * Parsed from the pending order's start_time and read by every countdown tick, so a reload
     * that parses a new value also moves the countdown.
     */
    public long startTime;
    public Disposable timeObserver; // 支付定时任务

    //注册EventBus，接收支付结果与订单刷新通知
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration made here is undone in onDestroy; both subscriber methods below depend
        // on it to receive events.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("订单详情", true);
        // Turning off vertical scrolling on the timeline list leaves the scrolling to the
        // surrounding page.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_rent_order_detail;
    }

    @Override
    public void getInitData() {
        // Runs before any detail exists, so the button listeners below may fire while order is
        // still null.
        orderId = getIntent().getStringExtra("order_id");
        mHnRentBiz = new HnRentBiz(this);
        mHnRentBiz.setRegisterListener(this);
        mHnRentBiz.getScheduleDetail(orderId);
        tvCancel.setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // The progress indicator stays up until done() is called by the detail reply or by
        // requestFail.
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestCode, String msg, Object obj) {

        // Detail reply: any previous countdown is disposed first, so repeated reloads never stack
        // timers; a new one starts only if the status is still "2".
        if (requestCode.equals("getScheduleDetail")) {
            done();
            if (timeObserver != null && !timeObserver.isDisposed()) {
                timeObserver.dispose();
            }
            ScheduleOrderModel mExBean = (ScheduleOrderModel) obj;
            order = mExBean.getD().getOrder();
            tvOrderId.setText(String.format("订单编号：%s", order.getNumber()));
            // create_time is in seconds and is multiplied by 1000 to get milliseconds, e.g. "120"
            // becomes 120000; a non-numeric or null value makes parseLong throw out of this
            // callback.
            tvOrderCreateTime.setText(String.format("创建时间：%s", HnDateUtils.getDateTime(Long.parseLong(order.getCreate_time()) * 1000)));
            tvAdvancePrice.setText(String.format("-￥%s", order.getDeposit()));
            tvAdvancePrice.setTextColor(mActivity.getResources().getColor(R.color.color_base_text));
            tvTotalPrice.setText(String.format("￥%s", order.getTotal()));
            tvPriceHour.setText(String.format("%s元/小时", order.getSkill_price()));
            tvNeedPay.setText(String.format("￥%s", order.getUnpaid_amount()));
            // pay_time goes through the same seconds-to-milliseconds conversion as create_time.
            tvPayTime.setText(HnDateUtils.getDateTime(Long.parseLong(order.getPay_time()) * 1000));
            tvAppointmentContent.setText(order.getSkill());
            tvStarTime.setText(HnDateUtils.stampToDateMm(order.getStart_time()));
            tvMeetAddr.setText(order.getArea());
            TimeLineAdapter timeLineAdapter = new TimeLineAdapter(mExBean.getD().getTimelines());
            mRecyclerView.setAdapter(timeLineAdapter);

            ScheduleOrderModel.User info = mExBean.getD().getUser();
            mIvHead.setController(FrescoConfig.getController(info.getAvatar()));
            tvNickName.setText(info.getNickname());
            tvSkills.setText(info.getSkills());
            // Only "1" selects the man icon; any other sex value, including an empty one, gets the
            // girl icon.
            if (info.getSex().equals("1")) {
                ivSex.setImageResource(R.mipmap.man);
            } else {
                ivSex.setImageResource(R.mipmap.girl);
            }
            HnLiveLevelUtil.setLevBg(tvLv, info.getLevel(), true);
            // Statuses "1" to "5" each set their own label and buttons; "6" and every other value
            // fall into the final ended branch.
            if (order.getStatus().equals("1")) {
                tvOrderStatus.setText("订单状态：进行中");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_rent_ongoing));
                // Status "1": only the cancel button is shown, so tvConfirm stays out of reach.
                clBottom.setVisibility(View.VISIBLE);
                tvOverdue.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText("取消订单");
                tvCancel.setOnClickListener(this);
            } else if (order.getStatus().equals("2")) {
                tvOrderStatus.setText("订单状态：待处理");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_base_text));
                // The countdown text is filled in once here so it is not blank for the first
                // second before startTimer's first tick.
                startTime = Long.parseLong(order.getStart_time());
                String countdownString = DateUtils.getCountdownString(startTime);
                tvOverdue.setText(String.format("%s后到期", countdownString));
                clBottom.setVisibility(View.VISIBLE);
                tvOverdue.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setText("去支付");
                tvCancel.setText("取消订单");
                startTimer();
            } else if (order.getStatus().equals("3")) {
                // Status "3" hides the action bar, so this status offers no actions, and it shows
                // the unpaid amount as a deduction in the base colour.
                tvOrderStatus.setText("订单状态：进行中");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_rent_ongoing));
                clBottom.setVisibility(View.GONE);
                tvNeedPay.setText(String.format("-￥%s", order.getUnpaid_amount()));
                tvNeedPay.setTextColor(mActivity.getResources().getColor(R.color.color_base_text));
            } else if (order.getStatus().equals("4")) {
                tvOrderStatus.setText("订单状态：进行中");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_rent_ongoing));
                clBottom.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                // Status "4": onClick maps this button to the finish-invitation confirmation.
                tvConfirm.setText("确认完成");
                tvOverdue.setVisibility(View.GONE);
                tvNeedPay.setText(String.format("-￥%s", order.getUnpaid_amount()));
                tvNeedPay.setTextColor(mActivity.getResources().getColor(R.color.color_base_text));
            } else if (order.getStatus().equals("5")) {
                tvOrderStatus.setText("订单状态：待评价");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_base_text));
                clBottom.setVisibility(View.VISIBLE);
                tvOverdue.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                // Status "5": onClick maps this button to the rating dialog.
                tvConfirm.setText("去评价");
                tvNeedPay.setText(String.format("-￥%s", order.getUnpaid_amount()));
                tvNeedPay.setTextColor(mActivity.getResources().getColor(R.color.color_base_text));
            } else {
                tvOrderStatus.setText("订单状态：已结束");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_999999));
                clBottom.setVisibility(View.GONE);
                // Ended orders replace the timeline with the remark text.
                mRecyclerView.setVisibility(View.GONE);
                tvRemark.setVisibility(View.VISIBLE);
                if (order.getStatus().equals("6")) {
                    // Status "6" appends the score, so remark "好" with score 5 shows "好: 5分";
                    // other ended statuses relabel the header "结束原因" and show only the remark.
                    tvRemark.setText(order.getRemark() + ": " + order.getScore() + "分");
                } else {
                    tvOrderHint.setText("结束原因");
                    tvRemark.setText(order.getRemark());
                }
                tvNeedPay.setText(String.format("-￥%s", order.getUnpaid_amount()));
                tvNeedPay.setTextColor(mActivity.getResources().getColor(R.color.color_base_text));
            }
            // Re-enables the button that the pay and finish paths disable, because those flows end
            // with a reload that lands in this branch.
            tvConfirm.setEnabled(true);

        } else if (requestCode.equals("payment")) {
            // The type of the payment reply picks the channel: a WeChat model is turned into a
            // PayReq, an Alipay model gives an order string for PayTask, and anything else counts
            // as a completed payment and reloads.
            if (obj instanceof HnWxPayModel) {
                HnWxPayModel model = (HnWxPayModel) obj;
                if (model.getD() == null) {
                    // With no data block the toast shows the reply's code and message joined by a
                    // colon, e.g. code 1 and message "x" give "1:x".
                    HnToastUtils.showToastShort(model.getC() + ":" + model.getM());
                } else {
                    rechargeWx(model.getD());
                }
            } else if (obj instanceof HnAliPayModel) {
                HnAliPayModel model = (HnAliPayModel) obj;
                // Alipay needs a non-empty order string; an empty or missing one only produces the
                // same code:message toast.
                if (model.getD() == null || TextUtils.isEmpty(model.getD().getData())) {
                    HnToastUtils.showToastShort(model.getC() + ":" + model.getM());
                } else if (!TextUtils.isEmpty(model.getD().getData())) {
                    rechargeAli(model.getD().getData());
                }
            } else {
                payOk();
            }
        } else {
            // Any other request code, such as cancel, finish or rating, has changed the order, so
            // the detail is reloaded and REFRESH_ORDER tells other screens to refresh.
            mHnRentBiz.getScheduleDetail(orderId);
            EventBus.getDefault().post(new EventBusBean(0, "REFRESH_ORDER", null));
        }
    }

    @Override
    public void requestFail(String requestCode, int errorType, String errorMsg) {
        // Clears the progress indicator and re-enables tvConfirm, so the user can retry after any
        // failed request.
        done();
        HnToastUtils.showToastShort(errorMsg);
        tvConfirm.setEnabled(true);
    }

    public void setOnItemClickListener(InvitationOrderAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Buttons are dispatched by view id, and the confirm button's meaning depends on the
        // current order status.
        switch (v.getId()) {
            case com.imlibrary.R.id.tvConfirm:
                if (order.getStatus().equals("2")) {
                    // Status "2": the user picks a payment type first, and each type takes its own
                    // path below.
                    HnSelectPayTypeDialog dialog = HnSelectPayTypeDialog.getInstance("");
                    dialog.setClickListen(new HnSelectPayTypeDialog.SelectPayListener() {
                        @Override
                        public void onSelectPayListener(final String type) {
                            // Wallet payment ("3") asks for confirmation, and the request is sent
                            // only from the right-hand button.
                            if (type.equals("3")) {
                                new CommDialog.Builder(mActivity)
                                        .setTitle("提示")
                                        .setContent("确定使用钱包支付？")
                                        .setClickListen(new CommDialog.TwoSelDialog() {
                                            @Override
                                            public void rightClick() {
                                                mHnRentBiz.payment(orderId, type);
                                                showDoing(getResources().getString(R.string.please_wait_time), null);
                                                // Disabling tvConfirm blocks a second payment
                                                // submission until requestSuccess or requestFail
                                                // re-enables it.
                                                tvConfirm.setEnabled(false);
                                            }

                                            @Override
                                            public void leftClick() {

                                            }
                                        })
                                        .build()
                                        .show();
                            } else {
                                //判断是否安装支付宝或者微信客户端
                                if (type.equals("2") && !HnUtils.isAliPayInstalled(App.getApplication())) {
                                    // Returns before any request is made, so the button stays
                                    // enabled.
                                    HnToastUtils.showToastShort("您的手机未安装支付宝");
                                    return;
                                } else if (type.equals("1") && !HnUtils.isWeixinAvilible(App.getApplication())) {
                                    HnToastUtils.showToastShort("您的手机未安装微信");
                                    return;
                                }

                                if (type.equals("1")) {
                                    // WeChat pays directly when the config pay type is "2", or
                                    // when android_text is empty or lacks either bracket;
                                    // otherwise it shows that text with a copy button and no
                                    // payment request is made.
                                    if (HnBaseApplication.getmConfig().getAndroid_pay_type().equals("2") || TextUtils.isEmpty(HnBaseApplication.getmConfig().getAndroid_text()) ||
                                            !HnBaseApplication.getmConfig().getAndroid_text().contains("【") || !HnBaseApplication.getmConfig().getAndroid_text().contains("】")) {
                                        mHnRentBiz.payment(orderId, type);
                                        showDoing(getResources().getString(R.string.please_wait_time), null);
                                        tvConfirm.setEnabled(false);
                                    } else {
//                                        提示复制【】中的公众号名称
                                        new CommDialog.Builder(HnRentOrderDetailAcitvity.this).setClickListen(new CommDialog.OneSelDialog() {
                                            @Override
                                            public void sureClick() {
                                                // Copies the text between the first 【 and the first
                                                // 】, e.g. "关注【abc】" gives "abc".
                                                String strCopy = HnBaseApplication.getmConfig().getAndroid_text().substring(HnBaseApplication.getmConfig().getAndroid_text().indexOf("【") + 1, HnBaseApplication.getmConfig().getAndroid_text().indexOf("】"));
                                                if (ClipBoardUtil.copyStr(strCopy)) {
                                                    HnToastUtils.showCenterToast("公众号复制成功");
                                                } else {
                                                    HnToastUtils.showCenterToast("公众号复制失败，请手动输入");
                                                }
                                            }
                                        })
                                                .setRightText(getString(R.string.copy_wetchat))
                                                .setTitle("提示")
                                                .setContent(HnBaseApplication.getmConfig().getAndroid_text())
                                                .setCanceledOnOutside(true).build().show();
                                    }
                                } else {
                                    // Alipay ("2") and any other type besides "1" and "3" send the
                                    // request straight away.
                                    mHnRentBiz.payment(orderId, type);
                                    showDoing(getResources().getString(R.string.please_wait_time), null);
                                    tvConfirm.setEnabled(false);
                                }
                            }
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "");
                } else if (order.getStatus().equals("4")) {
                    // Status "4": the confirmation dialog sends finishInvitation, and its reply
                    // reaches the reload branch of requestSuccess.
                    EvaluationPromptDialog dialog = EvaluationPromptDialog.getInstance(true);
                    dialog.setClickListen(new EvaluationPromptDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            mHnRentBiz.finishInvitation(orderId);
                            showDoing(getResources().getString(R.string.please_wait_time), null);
                            tvConfirm.setEnabled(false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "");
                } else if (order.getStatus().equals("5")) {

                    HnEvaluationDialog dialog = HnEvaluationDialog.getInstance();
                    dialog.setClickListen(new HnEvaluationDialog.EvaluationListener() {
                        @Override
                        public void onPointListener(float point) {
                            // The chosen point value goes straight to appraiseInvitation;
                            // tvConfirm is not disabled on this path.
                            mHnRentBiz.appraiseInvitation(orderId, point);
                            showDoing(getResources().getString(R.string.please_wait_time), null);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "");
                }
                break;
            case com.imlibrary.R.id.tvCancel:
                // Cancelling is offered only for status "1" or "2", and the reason typed in the
                // dialog is sent with the request.
                if (order.getStatus().equals("1") || order.getStatus().equals("2")) {
                    HnCanelOrderDialog dialog = HnCanelOrderDialog.getInstance("取消");
                    dialog.setClickListen(new HnCanelOrderDialog.DialogListener() {
                        @Override
                        public void onConfirm(String content) {
                            mHnRentBiz.canclOrder(orderId, content);
                            showDoing(getResources().getString(R.string.please_wait_time), null);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "");
                }

                break;
            case R.id.mIvHead:
                // Opens the profile of the order's rent_user_id, and does nothing until an order
                // has loaded.
                if (order != null) {
                    Intent intent = new Intent(mActivity, HnRentMeDetailActivity.class);
                    intent.putExtra("user_id", order.getRent_user_id());
                    startActivity(intent);
                }
                break;
        }
    }

    public void startTimer() {
        // Ticks once per second until disposed here, on a detail reload or in onDestroy. accept updates views, so it
        // must be delivered on the main thread.
        timeObserver = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .compose(RxHelper.io_main())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick recomputes the text from startTime instead of counting down a
                        // stored value, so a reload with a new start time takes effect on the next
                        // tick.
                        String countdownString = DateUtils.getCountdownString(startTime);
                        if (!TextUtils.isEmpty(countdownString)) {
                            tvOverdue.setText(String.format("%s后到期", countdownString));
                        } else {
                            // An empty countdown string counts as expired: the label is hidden and
                            // the timer disposes itself.
                            tvOverdue.setVisibility(View.GONE);
                            if (timeObserver != null && !timeObserver.isDisposed()) {
                                timeObserver.dispose();
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            if ("S_ORDER_REFRESH".equals(eventBusBean.getType())) {
                HnJPushMessageInfo jPushMessageInfo = (HnJPushMessageInfo) eventBusBean.getObj();
                if (jPushMessageInfo.getData().getOrder_id().equals(orderId)) {
                    mHnRentBiz.getScheduleDetail(orderId);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        //        释放掉定时任务
        if (timeObserver != null && !timeObserver.isDisposed()) {
            timeObserver.dispose();
        }
        // Matches the register call in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getMemo();
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_succeed));
                        // Only the success code reloads the order through payOk; each other code
                        // just shows a toast and leaves the order as it was.
                        payOk();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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
                            // 其它值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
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

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on its own thread, and the result map
     * travels to mHandler tagged with SDK_PAY_FLAG.
     */
    private void rechargeAli(final String str) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HnRentOrderDetailAcitvity.this);
                Map<String, String> result = alipay.payV2(str, true);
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
     * Copies the server's signed fields into a WeChat PayReq; the timestamp becomes a string
     * through concatenation, e.g. 123 becomes "123".
     */
    private void rechargeWx(HnWxPayModel.DBean order) {
        String appId = order.getAppid();
        String nonceStr = order.getNoncestr();
        String apackage = order.getPackageX();
        String partnerId = order.getPartnerid();
        String prepayId = order.getPrepayid();
        String timeStamp = "" + order.getTimestamp();
        String sign = order.getSign();
        PayReq request = new PayReq();
        request.appId = appId;
        request.nonceStr = nonceStr;
        request.packageValue = apackage;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // The app is registered with the same appId the request carries before sendReq; the result
        // comes back later through onEvent.
        IWXAPI api = WXAPIFactory.createWXAPI(com.hn.library.utils.HnUiUtils.getContext(), appId);
        api.registerApp(appId);
        api.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HnWeiXinPayEvent event) {
        if (event.result) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_succeed));
            payOk();
            if (isFinishing()) {
                return;
            }
        }
    }

    /**
     * Shared by the wallet reply, the Alipay success code and the WeChat success event: it reloads
     * the detail, whose reply re-enables tvConfirm, and broadcasts REFRESH_ORDER.
     */
    private void payOk() {
        mHnRentBiz.getScheduleDetail(orderId);
        EventBus.getDefault().post(new EventBusBean(0, "REFRESH_ORDER", null));
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

}
