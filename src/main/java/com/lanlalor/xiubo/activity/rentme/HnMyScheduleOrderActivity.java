/*
 * Shows the user's schedule orders as a paged list filtered by one of four tabs, and keeps a
 * per-second countdown ticking on some rows. Tab clicks, pull-to-refresh, load-more, the
 * empty-view refresh, reload and a REFRESH_ORDER bus event all lead to
 * hnRentBiz.getScheduleList(mPage, orderType). The results come back through requestSuccess or
 * requestFail, keyed by the url string. A successful list load replaces or extends values, the
 * list given to the adapter, and then decides whether the handler loop keeps running. Row buttons
 * open dialogs, and each confirmation sends a cancel, finish or appraise request that carries the
 * row position; on success that position selects the row to remove or update.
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
import com.lanlalor.xiubo.adapter.ScheduleOrderAdapter;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.dialog.EvaluationPromptDialog;
import com.lanlalor.xiubo.dialog.HnCanelOrderDialog;
import com.lanlalor.xiubo.dialog.HnEvaluationDialog;
import com.lanlalor.xiubo.model.OrderModel;
import com.lanlalor.xiubo.model.ResultModel;
import com.lanlalor.xiubo.model.bean.Order;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的档期订单
 */
public class HnMyScheduleOrderActivity extends BaseActivity implements BaseRequestStateListener,
        HnLoadingLayout.OnReloadListener, ScheduleOrderAdapter.OnItemClickListener, ScheduleOrderAdapter.OnItemChildClickListener {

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
    @BindView(R.id.tvNoEvaluateOrder)
    public TextView tvNoEvaluateOrder;
    @BindView(R.id.vNoEvaluateOrder)
    public View vNoEvaluateOrder;
    @BindView(R.id.rlNoEvaluateOrder)
    public RelativeLayout rlNoEvaluateOrder;
    @BindView(R.id.tvEndOrder)
    public TextView tvEndOrder;
    @BindView(R.id.vEndOrder)
    public View vEndOrder;
    @BindView(R.id.rlEndOrder)
    public RelativeLayout rlEndOrder;
    @BindView(R.id.llTop)
    public LinearLayout llTop;
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;

    /**
     * Rows on screen, handed to the adapter at creation. Every change to it below is followed by a
     * notify call, and the positions passed to the dialogs and echoed back by ResultModel.getPos
     * index into this list.
     */
    public ArrayList<Order> values = new ArrayList<>();
    public ScheduleOrderAdapter mAdapter;
    //当前页数
    public int mPage = 1;

    /**
     * Created in getInitData with this activity as its listener, so each request it sends ends in
     * requestSuccess or requestFail. Every load path here uses it, so none of them may run before
     * getInitData.
     */
    public HnRentBiz hnRentBiz;
    public LinearLayoutManager linearLayoutManager;

    /**
     * 订单类型：0全部1进行中2待评价3已结束
     */
    public int orderType = 0;

    /**
     * Gate for the countdown loop: the handler reposts itself only while this is true.
     * startCountdown sets it and dealCountdwon clears it for tabs 2 and 3. onPause drops pending
     * ticks but leaves the flag as it is.
     */
    public boolean run = false;

    /**
     * Main-looper tick: while run is true, each what==0 message rebinds every row whose status is
     * "2" using the "update-time" payload, then schedules the next tick one second later. A
     * message that arrives after run was cleared ends the loop, because nothing is reposted.
     */
    @SuppressLint("NewApi")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0 && run) {
                //刷新循环
                for (int i = 0; i < values.size(); i++) {
                    if (values.get(i).getStatus().equals("2")) {
                        // The payload tells the adapter this is a partial rebind for the time
                        // display, not a full row change.
                        mAdapter.notifyItemChanged(i, "update-time");
                    }
                }
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Switches among the four tabs. Each case records the new orderType first. It reloads page 1
     * only if that tab was not already selected, so tapping the active tab just reasserts the
     * selection. It then marks its own text selected and shows only its own underline. Example:
     * from tab 0, tapping the ongoing tab sets orderType 1, shows LOADING, resets mPage to 1 and
     * requests page 1 of type 1.
     */
    @OnClick({R.id.rlAllOrder, R.id.rlOnGoingOrder, R.id.rlNoEvaluateOrder, R.id.rlEndOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlAllOrder:
                orderType = 0;
                // This check must come before setSelected(true) below; in the other order every
                // tab would already look selected and the load would be skipped.
                if (!tvAllOrder.isSelected()) {
                    //未选中时重新加载
                    mLoading.setStatus(HnLoadingLayout.LOADING);
                    mPage = 1;
                    hnRentBiz.getScheduleList(mPage, orderType);
                }
                tvAllOrder.setSelected(true);
                tvOnGoingOrder.setSelected(false);
                tvNoEvaluateOrder.setSelected(false);
                tvEndOrder.setSelected(false);
                vAllOrder.setVisibility(View.VISIBLE);
                vOnGoingOrder.setVisibility(View.GONE);
                vNoEvaluateOrder.setVisibility(View.GONE);
                vEndOrder.setVisibility(View.GONE);
                break;
            case R.id.rlOnGoingOrder:
                orderType = 1;
                if (!tvOnGoingOrder.isSelected()) {
                    //未选中时重新加载
                    mLoading.setStatus(HnLoadingLayout.LOADING);
                    mPage = 1;
                    hnRentBiz.getScheduleList(mPage, orderType);
                }
                tvAllOrder.setSelected(false);
                tvOnGoingOrder.setSelected(true);
                tvNoEvaluateOrder.setSelected(false);
                tvEndOrder.setSelected(false);
                vAllOrder.setVisibility(View.GONE);
                vOnGoingOrder.setVisibility(View.VISIBLE);
                vNoEvaluateOrder.setVisibility(View.GONE);
                vEndOrder.setVisibility(View.GONE);
                break;
            case R.id.rlNoEvaluateOrder:
                orderType = 2;
                if (!tvNoEvaluateOrder.isSelected()) {
                    //未选中时重新加载
                    mLoading.setStatus(HnLoadingLayout.LOADING);
                    mPage = 1;
                    hnRentBiz.getScheduleList(mPage, orderType);
                }
                tvAllOrder.setSelected(false);
                tvOnGoingOrder.setSelected(false);
                tvNoEvaluateOrder.setSelected(true);
                tvEndOrder.setSelected(false);
                vAllOrder.setVisibility(View.GONE);
                vOnGoingOrder.setVisibility(View.GONE);
                vNoEvaluateOrder.setVisibility(View.VISIBLE);
                vEndOrder.setVisibility(View.GONE);
                break;
            case R.id.rlEndOrder:
                orderType = 3;
                if (!tvEndOrder.isSelected()) {
                    //未选中时重新加载
                    mLoading.setStatus(HnLoadingLayout.LOADING);
                    mPage = 1;
                    hnRentBiz.getScheduleList(mPage, orderType);
                }
                tvAllOrder.setSelected(false);
                tvNoEvaluateOrder.setSelected(false);
                tvOnGoingOrder.setSelected(false);
                tvEndOrder.setSelected(true);
                vAllOrder.setVisibility(View.GONE);
                vOnGoingOrder.setVisibility(View.GONE);
                vNoEvaluateOrder.setVisibility(View.GONE);
                vEndOrder.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Restarts the tick loop that onPause stopped, provided the list is non-empty and the tab is 0
     * or 1.
     */
    @Override
    public void onResume() {
        dealCountdwon();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Removes pending ticks so no row rebinds run while paused; run keeps its value.
        handler.removeMessages(0);
        super.onPause();
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_my_schedule;
    }

    /**
     * Sets up the title, the first tab's highlight, bus registration and the list with its adapter
     * and listeners. The first load is started from getInitData, not here.
     */
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("我的档期", true);
        // Marking tab 0 means a first tap on it counts as already selected and does not reload.
        tvAllOrder.setSelected(true);
        // Paired with the unregister in onDestroy; events arrive in onEventBusCallBack.
        EventBus.getDefault().register(this);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(linearLayoutManager);
        mAdapter = new ScheduleOrderAdapter(values, this);
        //间距
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each row 10dp of space below it and none on the other sides.
                outRect.set(0, 0, 0, HnUiUtils.dp2px(mActivity, 10f));
            }
        });
        mLoading.setEmptyImage(R.mipmap.icon_no_schedule);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Runs on the main thread. A REFRESH_ORDER event reloads page 1 of the current tab without
     * showing LOADING; a null bean or any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)    //此处为接收总线的方法
    public void onEventBusCallBack(EventBusBean bean) {
        if (bean != null) {
            if ("REFRESH_ORDER".equals(bean.getType())) {
                mPage = 1;
                hnRentBiz.getScheduleList(mPage, orderType);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears every pending message, countdown ticks included, so none reach the list after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    /**
     * Builds the request object, hooks up the reload, refresh and load-more listeners, then starts
     * the first load through mRefresh.autoRefresh().
     */
    @Override
    public void getInitData() {
        hnRentBiz = new HnRentBiz(this);
        hnRentBiz.setRegisterListener(this);

        mLoading.setOnReloadListener(this);

        //刷新事件
        setListener();
        //加载网络
        mRefresh.autoRefresh();
    }

    //开始倒计时
    private void startCountdown() {
        // The flag is set before posting so the first tick passes the run check; from then on the
        // tick reschedules itself.
        run = true;
        handler.sendEmptyMessage(0);
    }

    /**
     * Wires the user-driven loads. Load-more increments mPage and asks for that page, while
     * pull-to-refresh and the empty-view refresh go back to page 1. If a load-more fails,
     * requestFail steps mPage back so the same page is asked for again next time.
     */
    private void setListener() {
        //刷新
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                hnRentBiz.getScheduleList(mPage, orderType);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                hnRentBiz.getScheduleList(mPage, orderType);
            }
        });

        mLoading.setEmptyRefreshListener(mLoading, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                hnRentBiz.getScheduleList(mPage, orderType);
            }
        });
    }

    @Override
    public void requesting() {
        // Shows the please-wait indicator; both result callbacks call done() afterwards.
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    /**
     * Dispatches on the url key returned by the biz. Each path first sets the loading layout to
     * SUCCESS and closes the refresh header, so the EMPTY state set below for a blank first page
     * wins. For the list, page 1 replaces values and later pages append. For the three actions,
     * the returned position picks the row: it is removed if the current tab would no longer hold
     * it, and otherwise updated in place.
     */
    @Override
    public void requestSuccess(String url, String action, Object result) {
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        closeRefresh(mRefresh);
        done();

        if (url.equals("getScheduleList")) {
            //获取列表
            OrderModel model = (OrderModel) result;
            ArrayList<Order> items = model.getD().getItems();
            // Example: a refresh on a tab with no orders returns page 1 with zero items, so the
            // list is cleared, EMPTY is shown and the empty-view refresh is finished. A non-empty
            // page 1 replaces the list and may start the countdown.
            if (mPage == 1) {
                if (items.size() <= 0) {
                    //页面无数据
                    values.clear();
                    mAdapter.notifyDataSetChanged();
                    mLoading.setStatus(HnLoadingLayout.EMPTY);
                    mLoading.finishEmptyRefresh();
                } else {
                    values.clear();
                    values.addAll(items);
                    mAdapter.notifyDataSetChanged();
                    //倒计时处理
                    dealCountdwon();
                }
            } else {
                // Later pages append. An empty later page adds nothing but still goes through
                // setRefreshMode.
                values.addAll(items);
                mAdapter.notifyDataSetChanged();
                //倒计时处理
                dealCountdwon();
            }
            // Gives the helper the current page and the server's page total so it can set the
            // refresh mode.
            HnUiUtils.setRefreshMode(mRefresh, mPage, model.getD().getPagetotal());
        } else if (url.equals("canclOrder")) {
            //取消订单成功
            HnToastUtils.showToastShort("订单已取消");
            ResultModel model = (ResultModel) result;
            // On the ongoing tab (1) a cancelled order leaves the list; on other tabs it stays
            // with status "7" and a fixed status text.
            if (orderType == 1) {
                values.remove(model.getPos());
                mAdapter.notifyItemRemoved(model.getPos());
            } else {
                values.get(model.getPos()).setStatus("7");
                values.get(model.getPos()).setStatus_info("结束原因请进入详情进行页查看");
                mAdapter.notifyItemChanged(model.getPos());
            }
        } else if (url.equals("finishInvitation")) {
            //完成邀约
            ResultModel model = (ResultModel) result;
            // Same pattern as cancel: the row is removed on tab 1, and elsewhere it becomes status
            // "5".
            if (orderType == 1) {
                values.remove(model.getPos());
                mAdapter.notifyItemRemoved(model.getPos());
            } else {
                values.get(model.getPos()).setStatus("5");
                values.get(model.getPos()).setStatus_info("邀约方确认完成");
                mAdapter.notifyItemChanged(model.getPos());
            }
        } else if (url.equals("appraiseInvitation")) {
            //评价成功
            HnToastUtils.showToastShort("订单已评价");
            ResultModel model = (ResultModel) result;
            // An appraised order leaves tab 2; on other tabs it becomes status "6".
            if (orderType == 2) {
                values.remove(model.getPos());
                mAdapter.notifyItemRemoved(model.getPos());
            } else {
                values.get(model.getPos()).setStatus("6");
                values.get(model.getPos()).setStatus_info("已评价");
                mAdapter.notifyItemChanged(model.getPos());
            }
        }
    }

    /**
     * Decides whether the tick loop should run. An empty list changes nothing and run keeps its
     * last value. Tabs 2 and 3 clear run, so the loop stops at its next tick. Tabs 0 and 1 start
     * the loop. Called after each non-empty list load and from onResume.
     */
    private void dealCountdwon() {
        //倒计时处理
        if (values == null || values.size() == 0) {
            return;
        }
        if (orderType == 2 || orderType == 3) {
            //停止循环
            run = false;
        } else {
            startCountdown();
        }
    }

    /**
     * Shared failure path: closes the indicators and toasts the server message. For a failed
     * load-more it undoes the page increment, so mPage again names the last loaded page. When code
     * is 2 it shows the NO_NETWORK view. Example: page 3 fails, mPage goes back to 2, and the next
     * load-more asks for page 3 again.
     */
    @Override
    public void requestFail(String url, int code, String msg) {
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        closeRefresh(mRefresh);
        done();
        HnToastUtils.showToastShort(msg);
        if ("getScheduleList".equals(url) && mPage > 1) {
            mPage--;
        }
        if (2 == code) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        }
    }

    /**
     * Resets to page 1 and goes back through the pull-to-refresh path.
     */
    @Override
    public void onReload(View view) {
        mPage = 1;
        mRefresh.autoRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        //跳转详情
        HnRentOrderDetailAcitvity.luncher(this, values.get(position).getId());
    }

    /**
     * Picks an action from the row status and the button id together. Status "2" with tvStorke
     * opens the cancel dialog, "4" with tvSolid the finish prompt, and "5" with tvStorke the
     * rating dialog; any other pair is ignored. position is final so the dialog callbacks can send
     * it with the request, and requestSuccess uses it to update the same row.
     */
    @Override
    public void onItemChildClick(View view, final int position) {
        final Order order = values.get(position);
        if (order.getStatus().equals("2") && view.getId() == R.id.tvStorke) {
            //取消订单
            HnCanelOrderDialog instance = HnCanelOrderDialog.getInstance("取消");
            instance.setClickListen(new HnCanelOrderDialog.DialogListener() {
                @Override
                public void onConfirm(String msg) {
                    // Sends the reason typed in the dialog along with the order id and row
                    // position.
                    hnRentBiz.canclOrder(order.getId(), msg, position);
                }

                @Override
                public void onCancel() {

                }
            });
            instance.show(getSupportFragmentManager(), "");
        } else if (order.getStatus().equals("4") && view.getId() == R.id.tvSolid) {
            //完成
            EvaluationPromptDialog instance = EvaluationPromptDialog.getInstance(true);
            instance.setClickListen(new EvaluationPromptDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    hnRentBiz.finishInvitation(order.getId(), position);
                }

                @Override
                public void onCancel() {

                }
            });
            instance.show(getSupportFragmentManager(), "");
        } else if (order.getStatus().equals("5") && view.getId() == R.id.tvStorke) {
            //评价
            HnEvaluationDialog instance = HnEvaluationDialog.getInstance();
            instance.setClickListen(new HnEvaluationDialog.EvaluationListener() {
                @Override
                public void onPointListener(float point) {
                    // The chosen rating is sent as given; the position comes back through
                    // ResultModel.getPos.
                    hnRentBiz.appraiseInvitation(order.getId(), point, position);
                }
            });
            instance.show(getSupportFragmentManager(), "");
        }
    }
}
