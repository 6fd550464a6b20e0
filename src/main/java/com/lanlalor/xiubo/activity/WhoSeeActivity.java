/*
 * Shows a paged list of users who viewed the current account, with pull-to-refresh and load-more,
 * and runs a flow that unlocks a listed user's WeChat ID. getInitData creates both biz objects and
 * starts the page-1 request, and both report back to this activity as listener. requestSuccess and
 * requestFail dispatch on apiName. Visitor pages are merged into values, and WeChat replies pick a
 * dialog, a screen or a toast. mPage and userId are shared between the click handlers, the refresh
 * handlers and the callbacks.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.WhoSeeAdapter;
import com.lanlalor.xiubo.biz.nearappointment.NearAppointmentBiz;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.dialog.NearAppointmentDialog;
import com.lanlalor.xiubo.model.VisitorModel;
import com.lanlalor.xiubo.model.WxInfoModel;
import com.lanlalor.xiubo.model.bean.Visitor;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.util.ArrayList;

public class WhoSeeActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoading;

    /**
     * Backing list handed to WhoSeeAdapter by reference, so it is changed in place and then
     * followed by notifyDataSetChanged rather than replaced.
     */
    public ArrayList<Visitor> values = new ArrayList<>();
    public WhoSeeAdapter mAdapter;
    /**
     * Page that was last requested, starting at 1. Every request path sets or bumps it before
     * calling getVisitors, and requestSuccess reads it to choose between replacing and appending.
     */
    public int mPage = 1;
    public HnMineBiz mHnMineBiz;
    public NearAppointmentBiz mNearAppointmentBiz;
    /**
     * Set by the most recent child click and read again later by the pay callback, so payWX
     * targets whichever row was tapped last.
     */
    public String userId;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("谁看过我", true);
        mAdapter = new WhoSeeAdapter(values);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is stored before checking which child was tapped, so taps on any child
                // view overwrite userId, not only taps on tvCopy.
                userId = values.get(position).getUser_id();
                if (view.getId() == com.lanlalor.xiubo.R.id.tvCopy) {
                    mNearAppointmentBiz.getWX(userId);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearAppointUserInfoActivity.launcher(mActivity, values.get(position).getUser_id());
            }
        });
    }

    @Override
    public void getInitData() {
        mHnMineBiz = new HnMineBiz(this);
        mNearAppointmentBiz = new NearAppointmentBiz(this);
        mHnMineBiz.setBaseRequestStateListener(this);
        mNearAppointmentBiz.setBaseRequestStateListener(this);
        // The first request goes out here, before the loading layout and refresh handlers are set
        // up. Its reply is handled by requestSuccess with mPage still 1.
        mHnMineBiz.getVisitors(mPage);

        mLoading.setStatus(HnLoadingLayout.LOADING);
        mLoading.setOnReloadListener(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Optimistic increment: the page is advanced before the reply arrives, and
                // requestFail rolls it back so a failed load-more can be retried on the same page.
                mPage++;
                mHnMineBiz.getVisitors(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes requestSuccess clear the list rather than append to it.
                mPage = 1;
                mHnMineBiz.getVisitors(mPage);
            }
        });
        mLoading.setEmptyRefreshListener(mLoading, new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnMineBiz.getVisitors(mPage);
            }
        });
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String apiName, String info, Object object) {
        closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        if (apiName.equals("getVisitors")) {
            VisitorModel response = (VisitorModel) object;
            // Page 1 replaces the whole list and later pages append. For example, refresh fills 10
            // items, and load-more with mPage=2 adds the next batch after them.
            if (mPage == 1) {
                values.clear();
                values.addAll(response.getD().getItems());
            } else {
                values.addAll(response.getD().getItems());
            }
            // Emptiness is checked on the merged list, so an empty later page still shows SUCCESS
            // when earlier pages had items.
            if (values.size() == 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            } else {
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            }
            mAdapter.notifyDataSetChanged();
            HnUiUtils.setRefreshMode(mRefresh, mPage, response.getD().getPagetotal());
        } else if (apiName.equals("/user/profile/getWx")) {
            WxInfoModel response = (WxInfoModel) object;
            // Each err value leads to one UI path: showing the ID, opening WriteWxActivity, a pay
            // dialog, a low-balance dialog, or a toast. Any other value does nothing.
            if (response.getD().getErr() == 0) {
                NearAppointmentDialog.newInstanceShowWx(response.getD().getWx()).show(mActivity.getSupportFragmentManager(), "");
            } else if (response.getD().getErr() == 1) {
                mActivity.openActivity(WriteWxActivity.class);
            } else if (response.getD().getErr() == 2) {
                NearAppointmentDialog d = NearAppointmentDialog.newInstanceLookWx(response.getD().getCost() + "", UserManager.getInstance().getUser().getUser_coin());
                d.setClickListen(new NearAppointmentDialog.DialogListener() {
                    @Override
                    public void onDelete() {

                    }

                    @Override
                    public void onChat() {

                    }

                    @Override
                    public void onGoSendGift() {

                    }

                    @Override
                    public void onPayForWX() {
                        // Only the pay action is wired. The other dialog callbacks are left empty.
                        mNearAppointmentBiz.payWX(userId);
                    }
                });
                d.show(mActivity.getSupportFragmentManager(), "");

            } else if (response.getD().getErr() == 3) {
                NearAppointmentDialog.newInstanceLackOfBalance(response.getD().getCost() + "", UserManager.getInstance().getUser().getUser_coin()).show(mActivity.getSupportFragmentManager(), "");
            } else if (response.getD().getErr() == 4) {
                HnToastUtils.showToastShort("该用户未填写微信号");
            }
        } else if ("/user/profile/payWx".equals(apiName)) {
            HnToastUtils.showToastShort("支付成功");
            WxInfoModel response = (WxInfoModel) object;
            // The payWx reply is cast to the same WxInfoModel as getWx, and its ID is shown right
            // away.
            NearAppointmentDialog.newInstanceShowWx(response.getD().getWx()).show(mActivity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public void requestFail(String apiName, int code, String errorInfo) {
        closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        // Undoes the increment from onLoadMoreBegin. For example, a failed page-3 load puts mPage
        // back at 2, so the next load-more asks for page 3 again. Page 1 is never decremented.
        if ("getVisitors".equals(apiName) && mPage > 1) {
            mPage--;
        }
        // Code 2 switches the layout to its NO_NETWORK state. Any other code keeps the list
        // visible and only shows the error toast.
        if (2 == code) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        }
        HnToastUtils.showToastShort(errorInfo);
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_refresh_recycle;
    }


    @Override
    public void onReload(View v) {
        mLoading.setStatus(HnLoadingLayout.LOADING);
        // Resets the page so the reply replaces the list. The literal 1 passed below matches
        // mPage.
        mPage = 1;
        mHnMineBiz.getVisitors(1);
    }
}
