/*
 * Loads one received invitation by order id through HnRentBiz and renders it, with HnRentBiz
 * reporting every result back through requestSuccess or requestFail keyed by a type string.
 * getInitData puts the loading layout into LOADING and requests the detail; the response leads
 * either to the empty state or to show, which stores the order in mOrder and decides which action
 * buttons appear. The left button opens a refuse dialog and the right one accepts or confirms
 * arrival depending on mOrder's status. Each successful action requests the detail again so status
 * and buttons update; reload from the error layout repeats getInitData.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.model.ScheduleOrderModel;
import com.lanlalor.xiubo.model.bean.RentOrder;

/**
 * 我收到的一条邀约的详情（/rent/index/myInvitationDetail）：邀约人、技能、单价、时间、地点、金额、备注和状态。
 * 待处理（"1"）时可接受或拒绝，"3" 时可确认已到达；操作成功后重新加载。
 */
public class HnMyInvitationDetailAcitvity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    public HnLoadingLayout mLoading;
    public FrescoImageView mIvAvatar;
    public TextView mTvNick, mTvStatus, mTvInfo, mTvLeft, mTvRight;

    public String mOrderId;
    /**
     * Null until the first detail arrives; requestFail relies on this to show an error page only
     * when nothing has been displayed yet.
     */
    public RentOrder mOrder;
    public HnRentBiz mHnRentBiz;

    public static void luncher(Activity activity, String orderId) {
        activity.startActivity(new Intent(activity, HnMyInvitationDetailAcitvity.class).putExtra("orderId", orderId));
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_invitation_detail;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("邀约详情");
        mOrderId = getIntent().getStringExtra("orderId");
        mLoading = findViewById(R.id.mLoadingInvDetail);
        mIvAvatar = findViewById(R.id.mIvInvAvatar);
        mTvNick = findViewById(R.id.mTvInvNick);
        mTvStatus = findViewById(R.id.mTvInvStatus);
        mTvInfo = findViewById(R.id.mTvInvInfo);
        mTvLeft = findViewById(R.id.mTvInvLeft);
        mTvRight = findViewById(R.id.mTvInvRight);
        mLoading.setOnReloadListener(this);
        mHnRentBiz = new HnRentBiz(this);
        // Registers this activity so request results come back to requestSuccess and requestFail.
        mHnRentBiz.setRegisterListener(this);
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show makes this button visible only in status "1", so refusing is offered only
                // for pending invitations.
                refuse();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps before the detail loads; the branch follows the current status,
                // matching the label set in show.
                if (mOrder == null) return;
                if ("1".equals(mOrder.getStatus())) {
                    mHnRentBiz.acceptInvitation(mOrderId);
                } else if ("3".equals(mOrder.getStatus())) {
                    mHnRentBiz.arrive(mOrderId);
                }
            }
        });
    }

    @Override
    public void getInitData() {
        mLoading.setStatus(HnLoadingLayout.LOADING);
        // Refreshes after actions call getInvitationDetail directly without setting LOADING, so
        // the current content stays on screen meanwhile.
        mHnRentBiz.getInvitationDetail(mOrderId);
    }

    private void refuse() {
        // The reason is optional; an empty trimmed string is sent as it is.
        final EditText input = new EditText(this);
        input.setHint("拒绝理由（选填）");
        new AlertDialog.Builder(this)
                .setTitle("拒绝邀约")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> mHnRentBiz.refuseInvitation(mOrderId, input.getText().toString().trim()))
                .show();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Results arriving while the screen closes are dropped so no views are updated during
        // teardown.
        if (isFinishing()) return;
        if ("getInvitationDetail".equals(type)) {
            ScheduleOrderModel model = HnUtils.gson.fromJson(response, ScheduleOrderModel.class);
            // A missing body, missing data or missing order all count as a nonexistent invitation.
            if (model == null || model.getD() == null || model.getD().getOrder() == null) {
                setEmptyState();
                return;
            }
            mLoading.setStatus(HnLoadingLayout.SUCCESS);
            show(model.getD());
        } else if ("acceptInvitation".equals(type)) {
            HnToastUtils.showToastShort("已接受邀约");
            // Fetches again rather than patching mOrder locally, so the status and buttons reflect
            // the server's state.
            mHnRentBiz.getInvitationDetail(mOrderId);
        } else if ("refuseInvitation".equals(type)) {
            HnToastUtils.showToastShort("已拒绝邀约");
            mHnRentBiz.getInvitationDetail(mOrderId);
        } else if ("arrive".equals(type)) {
            HnToastUtils.showToastShort("已确认到达");
            mHnRentBiz.getInvitationDetail(mOrderId);
        }
    }

    private void setEmptyState() {
        mLoading.setEmptyText("邀约不存在").setEmptyImage(R.drawable.icon_empty);
        mLoading.setStatus(HnLoadingLayout.EMPTY);
    }

    private void show(ScheduleOrderModel.DBean d) {
        mOrder = d.getOrder();
        ScheduleOrderModel.User user = d.getUser();
        if (user != null) {
            mIvAvatar.setController(FrescoConfig.getHeadController(user.getAvatar()));
            mTvNick.setText(user.getNickname());
        }
        // Status "1" is pending, "2" to "4" are in progress, and any other value, null included,
        // reads as finished; for example "5" shows finished.
        String status = mOrder.getStatus();
        if ("1".equals(status)) {
            mTvStatus.setText("订单状态：待处理");
        } else if ("2".equals(status) || "3".equals(status) || "4".equals(status)) {
            mTvStatus.setText("订单状态：进行中");
        } else {
            mTvStatus.setText("订单状态：已结束");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("订单号：").append(nonNull(mOrder.getNumber())).append('\n');
        sb.append("技能：").append(nonNull(mOrder.getSkill())).append('\n');
        sb.append("单价：").append(nonNull(mOrder.getSkill_price())).append('\n');
        // The start time is a stamp formatted by HnDateUtils; empty or null prints nothing rather
        // than being formatted.
        sb.append("开始时间：").append(TextUtils.isEmpty(mOrder.getStart_time()) ? "" : HnDateUtils.stampToDateMm(mOrder.getStart_time())).append('\n');
        sb.append("地点：").append(nonNull(mOrder.getArea())).append('\n');
        sb.append("订金：").append(nonNull(mOrder.getDeposit())).append('\n');
        sb.append("总价：").append(nonNull(mOrder.getTotal())).append('\n');
        sb.append("备注：").append(nonNull(mOrder.getRemark()));
        mTvInfo.setText(sb.toString());
        // Buttons follow status: "1" shows both with the right one labelled accept, "3" shows only
        // the right one labelled arrived, any other status hides both.
        mTvLeft.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        mTvRight.setVisibility("1".equals(status) || "3".equals(status) ? View.VISIBLE : View.GONE);
        mTvRight.setText("1".equals(status) ? "接受邀约" : "我已到达");
    }

    /**
     * Keeps StringBuilder.append from writing the text "null" for missing fields.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (isFinishing()) return;
        HnToastUtils.showToastShort(msg);
        // Action failures, and refresh failures after a successful load, only toast; the error
        // page replaces content only while no order has been shown, using the no-network page when
        // code is ERR_NET.
        if ("getInvitationDetail".equals(type) && mOrder == null) {
            mLoading.setStatus(code == HnResponseHandler.ERR_NET ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR);
        }
    }

    @Override
    public void onReload(View v) {
        // Reloading goes through getInitData so the loading state shows again.
        getInitData();
    }
}
