/*
 * Shows the user's invitation orders in a list with paging and pull-to-refresh, filtered by one of
 * four tabs, and lets the user open an order or confirm arrival. Requests go through HnRentBiz,
 * and each result comes back to requestSuccess or requestFail keyed by tag. mPage and orderType
 * are the shared state that every list request reads. A main-looper Handler redraws rows with
 * status "1" once a second while run is true; dealCountdwon starts it after data loads or on
 * resume, and onPause stops it. An EventBus event of type REFRESH_ORDER reloads page 1, so the
 * activity registers on create and unregisters on destroy.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.InvitationOrderAdapter;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.model.OrderModel;
import com.lanlalor.xiubo.model.ResultModel;
import com.lanlalor.xiubo.model.bean.Order;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HnMyInvitationOrderActivity extends BaseActivity implements BaseRequestStateListener,
        HnLoadingLayout.OnReloadListener, InvitationOrderAdapter.OnItemClickListener ,InvitationOrderAdapter.OnItemChildClickListener {

    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.tvAllOrder)
    public TextView tvAllOrder;
    @BindView(R.id.vAllOrder)
    public View vAllOrder;
    @BindView(R.id.rlAllOrder)
    public RelativeLayout rlAllOrder;
    @BindView(R.id.tvOnGoingOrder)
    public TextView tvOnGoingOrder;
    @BindView(R.id.vOnGoingOrder)
    public View vOnGoingOrder;
    @BindView(R.id.rlOnGoingOrder)
    public RelativeLayout rlOnGoingOrder;
    @BindView(R.id.tvWDealOrder)
    public TextView tvWDealOrder;
    @BindView(R.id.vWDealOrder)
    public View vWDealOrder;
    @BindView(R.id.rlWDealOrder)
    public RelativeLayout rlWDealOrder;
    @BindView(R.id.tvEndOrder)
    public TextView tvEndOrder;
    @BindView(R.id.vEndOrder)
    public View vEndOrder;
    @BindView(R.id.rlEndOrder)
    public RelativeLayout rlEndOrder;
    @BindView(R.id.llTop)
    public LinearLayout llTop;
    public HnRentBiz hnRentBiz;
    public LinearLayoutManager linearLayoutManager;
    public InvitationOrderAdapter mAdapter;
    /**
     * Rows shown by mAdapter, which is built over this same list, so it is changed in place and
     * each change is followed by a notify call.
     */
    public ArrayList<Order> values = new ArrayList<>();
    /**
     * Page to request next. It is reset to 1 for any reload, raised by load-more, and lowered
     * again if that load-more fails.
     */
    public int mPage = 1; //加载数据相关
    /**
     * Sent with every list request; the values 2 and 3 also stop the countdown ticks in
     * dealCountdwon.
     */
    public int orderType = 0;//0全部，1待处理，2进行中，3已结束
    @Override
    public int getContentViewId() {
        return R.layout.act_my_invitation;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("我的邀约", true);

        tvAllOrder.setSelected(true);
        // Pairs with unregister in onDestroy; without it, REFRESH_ORDER events would not reach
        // onEventBusCallBack.
        EventBus.getDefault().register(this);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(linearLayoutManager);
        mAdapter = new InvitationOrderAdapter(values, this);
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 dp gap below every row and no other spacing.
                outRect.set(0, 0, 0, HnUiUtils.dp2px(mActivity, 10.0F));
            }
        });
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mLoading.setEmptyImage(R.mipmap.icon_no_apponint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean event) {
        // Reloads page 1 of whichever tab is current, so the list reflects order changes made
        // elsewhere.
        if(event!=null&&"REFRESH_ORDER".equals(event.getType())){
            mPage=1;
            hnRentBiz.getInvitiationList(mPage,orderType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Restarts the ticks that onPause stopped, if the list has rows and the current tab allows
        // ticking.
        dealCountdwon();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Drops the queued tick. The loop only reschedules itself from a delivered message, so
        // removing it ends the redraws while the screen is hidden.
        handler.removeMessages(0);
        super.onPause();
    }

    @Override
    public void getInitData() {
        hnRentBiz = new HnRentBiz(this);
        // The listener must be set before the first request so that its result reaches
        // requestSuccess or requestFail.
        hnRentBiz.setRegisterListener(this);
        mLoading.setOnReloadListener(this);
        setListener();
        mPage=1;
        hnRentBiz.getInvitiationList(mPage,orderType);
    }

    @Override
    public void requesting() {

    }
    /**
     * Gate for the tick loop: while it is false, a delivered tick neither redraws nor reschedules,
     * which ends the loop.
     */
    public boolean run = false;

    @SuppressLint("NewApi")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //每秒刷新一次需要倒计时的条目
                    if (run) {
                        for (int i = 0; i < values.size(); i++) {
                            // Only rows with status "1" are redrawn, with the payload "update"
                            // passed to the adapter rather than a full rebind request.
                            if (values.get(i).getStatus().equals("1")){
                                mAdapter.notifyItemChanged(i, "update");
                            }
                        }
                        // Each tick schedules the next one a second later, so the loop goes on
                        // until run is false or the message is removed.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 定时刷新
     */
    private void startCountdown() {
        run = true;
        // Removing pending ticks first keeps a repeat call from starting a second one-second chain
        // alongside the first.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    private void setListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down reloads from page 1, while load-more asks for the next page;
                // requestFail undoes that increment if the request fails.
                mPage=1;
                hnRentBiz.getInvitiationList(mPage,orderType);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                hnRentBiz.getInvitiationList(mPage,orderType);
            }
        });
    }

    @Override
    public void requestSuccess(String tag, String code, Object obj) {
        // Any success ends the refresh or load-more spinner, whatever tag it carries.
        closeRefresh(mRefresh);
        if(tag.equals("getInvitiationList")){
            OrderModel orderModel = (OrderModel) obj;
            ArrayList<Order> data=orderModel.getD().getItems();
            if (mPage == 1) {
                // An empty first page clears values and shows the empty state.
                if (data.size() <= 0) {
                    values.clear();
                    mAdapter.notifyDataSetChanged();
                    mLoading.setStatus(HnLoadingLayout.EMPTY);
                } else {
                    setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                    values.clear();
                    values.addAll(data);
                    mAdapter.notifyDataSetChanged();
                    dealCountdwon();
                }
            }else{
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                values.addAll(data);
                mAdapter.notifyDataSetChanged();
                dealCountdwon();
            }
            // Hands the current page and the server's page total to HnUiUtils.setRefreshMode,
            // which sets the refresh layout's mode from them.
            HnUiUtils.setRefreshMode(mRefresh, mPage, orderModel.getD().getPagetotal());
        }else if (tag.equals("arrive")){
            ResultModel resultModel = (ResultModel) obj;
            // The row index comes back on the result as the pos given to arrive in
            // onItemChildClick. The row is updated locally to status "4" without reloading the
            // list.
            values.get(resultModel.getPos()).setStatus("4");
            values.get(resultModel.getPos()).setStatus_info("被邀约方确认到达");
            mAdapter.notifyItemChanged(resultModel.getPos());
        }
    }

    /**
     * Does nothing on an empty list, so ticks already running keep running. For tabs 2 and 3 it
     * clears run, which ends the loop at the next tick; for tabs 0 and 1 it restarts the loop.
     */
    private void dealCountdwon(){
        if (null!=values && values.size()!=0) {//列表有数据
            if(orderType == 2 || orderType == 3){//让倒计时停止
                run = false;
            }else{//开始倒计时
                startCountdown();
            }
        }
    }
    @Override
    public void requestFail(String tag, int code, String message) {
        // The loading view is first set back to content, then switched to the no-network state
        // only when the code is 2.
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        closeRefresh(mRefresh);
        HnToastUtils.showToastShort(message);
        // A failed load-more rolls mPage back, for example from 3 to 2, so the next load-more asks
        // for page 3 again; page 1 is never lowered.
        if ("getInvitiationList".equals(tag) && mPage > 1)
            mPage--;
        if (2 == code)
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
    }

    @Override
    public void onReload(View v) {
        mPage=1;
        // Reloads through the refresh layout instead of requesting directly.
        mRefresh.autoRefresh();
    }
    @OnClick({R.id.rlAllOrder, R.id.rlOnGoingOrder, R.id.rlWDealOrder, R.id.rlEndOrder})
    public void onViewClicked(View view) {
        // Each branch sets orderType and shows the loading state only when its tab was not already
        // selected. It then marks its own text and underline as the only selected ones.
        switch (view.getId()) {
            case R.id.rlAllOrder:
                orderType=0;
                if(!tvAllOrder.isSelected()){
                    mLoading.setStatus(HnLoadingLayout.LOADING);
                    mPage=1;
                    hnRentBiz.getScheduleList(1,orderType);
                }
                tvAllOrder.setSelected(true);
                tvOnGoingOrder.setSelected(false);
                tvWDealOrder.setSelected(false);
                tvEndOrder.setSelected(false);
                vAllOrder.setVisibility(View.VISIBLE);
                vOnGoingOrder.setVisibility(View.GONE);
                vWDealOrder.setVisibility(View.GONE);
                vEndOrder.setVisibility(View.GONE);
                break;
            case R.id.rlOnGoingOrder:
                // Codes do not follow screen order: the ongoing tab is 2 and the pending tab below
                // is 1, matching the orderType codes.
                orderType=2;
                if(!tvOnGoingOrder.isSelected()){
                    mLoading.setStatus(HnLoadingLayout.LOADING);
                    mPage=1;
                    hnRentBiz.getScheduleList(1,orderType);
                }
                tvAllOrder.setSelected(false);
                tvOnGoingOrder.setSelected(true);
                tvWDealOrder.setSelected(false);
                tvEndOrder.setSelected(false);
                vAllOrder.setVisibility(View.GONE);
                vOnGoingOrder.setVisibility(View.VISIBLE);
                vWDealOrder.setVisibility(View.GONE);
                vEndOrder.setVisibility(View.GONE);
                break;
            case R.id.rlWDealOrder:
                orderType=1;
                if(!tvWDealOrder.isSelected()){
                    mLoading.setStatus(HnLoadingLayout.LOADING);
                    mPage=1;
                    hnRentBiz.getScheduleList(1,orderType);
                }
                tvAllOrder.setSelected(false);
                tvOnGoingOrder.setSelected(false);
                tvWDealOrder.setSelected(true);
                tvEndOrder.setSelected(false);
                vAllOrder.setVisibility(View.GONE);
                vOnGoingOrder.setVisibility(View.GONE);
                vWDealOrder.setVisibility(View.VISIBLE);
                vEndOrder.setVisibility(View.GONE);
                break;
            case R.id.rlEndOrder:
                orderType=3;
                if(!tvEndOrder.isSelected()){
                    mLoading.setStatus(HnLoadingLayout.LOADING);
                    mPage=1;
                    hnRentBiz.getScheduleList(1,orderType);
                }
                tvAllOrder.setSelected(false);
                tvOnGoingOrder.setSelected(false);
                tvWDealOrder.setSelected(false);
                tvEndOrder.setSelected(true);
                vAllOrder.setVisibility(View.GONE);
                vOnGoingOrder.setVisibility(View.GONE);
                vWDealOrder.setVisibility(View.GONE);
                vEndOrder.setVisibility(View.VISIBLE);
                break;
        }
        // Every tap, even on the tab already shown, reloads page 1 of the chosen tab.
        mPage=1;
        hnRentBiz.getInvitiationList(1,orderType);
    }

    /**
     * 打开邀约详情
     */
    @Override
    public void onItemClick(View view, int pos) {
        // pos indexes values, which the adapter shows in the same order.
        HnMyInvitationDetailAcitvity.luncher(mActivity,values.get(pos).getId());
    }

    /**
     * 到达确定
     */
    @Override
    public void onItemChildClick(View view, int pos) {
        // pos is sent with the request and returned on the "arrive" result, so requestSuccess can
        // update this same row.
        hnRentBiz.arrive(values.get(pos).getId(),pos);
    }
}
