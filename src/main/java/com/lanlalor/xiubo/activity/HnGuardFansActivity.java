/*
 * Shows a paged list of an anchor's guard fans, or that anchor's weekly ranking when the
 * "guardType" extra is "ranking". onCreateNew reads the extras and sets up the list, the adapter
 * and the pull-to-refresh handler. getData sends a request for the current page through HnFansBiz.
 * requestSuccess adds the valid entries to items, and requestFail undoes a failed page step.
 * Refresh, load-more and both callbacks share the page number and the items list, and the page
 * total decides whether more pages can be loaded.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlalor.xiubo.adapter.HnGuardFansAdapter;
import com.lanlalor.xiubo.biz.user.fans.HnFansBiz;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.user.UserManager;
import com.imlibrary.R;
import com.peltabex.livelibrary.model.GuardFansModel;
import com.peltabex.livelibrary.model.bean.GuardFans;
import com.peltabex.livelibrary.util.HnLiveUIUtils;

import java.util.ArrayList;

@Route (path = "/app/HnGuardFansActivity")
public class HnGuardFansActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView (R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView (R.id.loading)
    public HnLoadingLayout loading;
    @BindView (com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mSwiperefresh;

    // The page is 1-based. Load-more increases it before requesting, and a failed request
    // decreases it again.
    public int page = 1;
    // This same list is given to the adapter and is read by position in the item click handler, so
    // it must match what the adapter shows.
    public ArrayList<GuardFans> items = new ArrayList<>();
    public HnFansBiz mHnFansBiz;
    public GuardFansModel guardFansModel;
    public HnGuardFansAdapter hnGuardFansAdapter;
    public String anchor_id;
    public String guardType = "guardlist";

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        anchor_id = this.getIntent().getStringExtra("anchor_id");
        // This replaces the default, so guardType can become null. getData treats null or empty as
        // the ordinary guard list.
        guardType = this.getIntent().getStringExtra("guardType");
        HnUiUtils.setImmersion(this);
        if (!TextUtils.isEmpty(guardType) && guardType.equals("ranking"))
            setImmersionTitle("本周排行", true);
        else
            setImmersionTitle("守护团粉丝", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
        initView();
    }

    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mHnFansBiz = new HnFansBiz(this);
        mHnFansBiz.setRegisterListener(this);
        hnGuardFansAdapter = new HnGuardFansAdapter();
        mRecycler.setAdapter(hnGuardFansAdapter);
        hnGuardFansAdapter.setNewData(items);
        // The list starts in refresh-only mode, and setRefreshMode later enables load-more based
        // on the page total.
        mSwiperefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mSwiperefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh starts again from page 1 and clears the shown rows before the request,
                // so old rows do not mix with new ones.
                page = 1;
                items.clear();
                hnGuardFansAdapter.notifyDataSetChanged();
                getData();
            }
        });
        hnGuardFansAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When the viewer is the anchor, the profile opens without "from". Otherwise "from" is
            // 2.
            if (anchor_id.equals(UserManager.getInstance().getUser().getUser_id())) {
                ARouter.getInstance().build("/app/HnUserHomeActivity")
                        .withString("uid", items.get(position).getUser_id())
                        .navigation();
            } else {
                ARouter.getInstance().build("/app/HnUserHomeActivity")
                        .withString("uid", items.get(position).getUser_id())
                        .withInt("from", 2)
                        .navigation();
            }
        });
    }

    @Override
    public void getInitData() {
        getData();
    }

    private void getData() {
        // The ranking list passes "week" as the period. The ordinary list passes null.
        if (!TextUtils.isEmpty(guardType) && guardType.equals("ranking"))
            mHnFansBiz.requestGuardFans(page, anchor_id,"week");
        else
            mHnFansBiz.requestGuardFans(page, anchor_id, null);
    }

    // Left empty, so no waiting dialog is shown while a page loads.
    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String action, String dataKey, Object response) {
        // The refresh indicator is closed first, so it stops whether or not data arrived.
        closeRefresh(mSwiperefresh);
        guardFansModel = (GuardFansModel) response;
        ArrayList<GuardFans> list = guardFansModel.getD().getItems();
        if (list != null && list.size() > 0) {
            // Entries that are null or have no nickname are skipped, so a page can add fewer rows
            // than it returned.
            for (GuardFans listBean : list) {
                if (listBean != null && listBean.getUser_nickname() != null)
                    items.add(listBean);
            }
            hnGuardFansAdapter.notifyDataSetChanged();
        } else if (items.size() == 0) {
            setEmpty(com.lanlalor.xiubo.R.drawable.icon_empty);
        }
        // Page and total decide the mode. For example, page 3 of 3 stops further load-more.
        HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, guardFansModel.getD().getPagetotal());
    }

    private void setEmpty(int img) {
        loading.setEmptyImage(img);
        loading.setLoadViewState(HnLoadingLayout.EMPTY, loading);
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_gurad_fans;
    }

    @Override
    public void requestFail(String action, int code, String msg) {
        closeRefresh(mSwiperefresh);
        // Rolls back only load-more failures of the "guardFans" action. If page 3 fails, page
        // returns to 2, and the next load-more asks for 3 again.
        if ("guardFans".equals(action) && page > 1) page--;
        // Before any success there is no page total, so the method returns without changing the
        // refresh mode or the empty state.
        if (null == guardFansModel) return;
        HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, guardFansModel.getD().getPagetotal());
        // After a failure the empty image is shown only when items holds no earlier pages.
        if (items.size() == 0)
            setEmpty(com.lanlalor.xiubo.R.drawable.icon_empty);
    }
}
