/*
 * Lists pretty accounts in a three-column grid and opens the purchase screen for the one tapped.
 * initView only builds the grid and wires up MarketBiz, the item clicks and the loading layout.
 * The list itself is fetched in onResume and again whenever the loading layout asks for a reload.
 * MarketBiz first calls requesting, which shows the loading state. It then calls either
 * requestSuccess, which replaces the list and shows the empty or success state, or requestFail,
 * which toasts the message and shows a no-network or error state.
 */
package com.lanlalor.xiubo.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.market.BuyPrettyAccountActivity;
import com.lanlalor.xiubo.adapter.PrettyAccountListAdapter;
import com.lanlalor.xiubo.biz.market.MarketBiz;
import com.lanlalor.xiubo.model.PrettyAccountsModel;
import com.lanlalor.xiubo.model.bean.PrettyAccount;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.GridSpacingItemDecoration;
import com.imlibrary.R;

import java.util.ArrayList;

public class PrettyAccountFragment extends BaseFragment implements BaseRequestStateListener, BaseQuickAdapter.OnItemClickListener, HnLoadingLayout.OnReloadListener {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;

    /**
     * This id comes from com.luskk.jskg.R, while the layout comes from com.lanlalor.xiubo.R and
     * the other ids from com.imlibrary.R; all of them must resolve to views inside common_layout.
     */
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout loading;

    public PrettyAccountListAdapter mAdapter;
    public MarketBiz marketBiz;
    public ArrayList<PrettyAccount> values = new ArrayList<>();

    public static PrettyAccountFragment getInstance() {
        return new PrettyAccountFragment();
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int spacingPx = HnUtils.dip2px(mActivity, 12);
        // Mode NONE turns off pull-to-refresh, so the list reloads only through onResume and
        // onReload.
        ptrRefresh.setMode(PtrFrameLayout.Mode.NONE);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, spacingPx, true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapter = new PrettyAccountListAdapter(values);
        mRecyclerView.setAdapter(mAdapter);

        marketBiz = new MarketBiz(mActivity);
        marketBiz.setBaseRequestStateListener(this);

        mAdapter.setOnItemClickListener(this);

        loading.setOnReloadListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initView refreshes the list every time the fragment returns
        // to the front, for example after leaving the purchase screen.
        marketBiz.getPrettyAccounts();
    }

    @Override
    public void requesting() {
        loading.setStatus(HnLoadingLayout.LOADING);
    }

    @Override
    public void requestSuccess(String url, String tag, Object obj) {
        if (url.equals("/user/nicenumber/list")) {
            PrettyAccountsModel models = ((PrettyAccountsModel) obj);
            // Clearing first means each load replaces the list rather than adding to it.
            values.clear();
            values.addAll(models.getD());
            mAdapter.notifyDataSetChanged();
            // PrettyAccountFragment_ViewBinding.unbind sets loading to null, so a reply that
            // arrives after that stops here.
            if (loading == null) return;
            if (values.size() == 0) {
                loading.setStatus(HnLoadingLayout.EMPTY);
            } else {
                loading.setStatus(HnLoadingLayout.SUCCESS);
            }
        }
    }

    @Override
    public void requestFail(String url, int errorCode, String errorMsg) {
        HnToastUtils.showToastShort(errorMsg);
        if (loading == null) return;
        // Error code 2 shows the no-network state; every other code shows the generic error state.
        if (2 == errorCode) {
            loading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            loading.setStatus(HnLoadingLayout.ERROR);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BuyPrettyAccountActivity.launcher(mActivity,
                values.get(position).getId(), values.get(position).getPrice(), true);
    }

    @Override
    public void onReload(View view) {
        marketBiz.getPrettyAccounts();
    }
}
