/*
 * Shows the current live-room admins and lets the anchor revoke them. getInitData fetches the
 * whole list, with no paging, and replaces mData each time. onResume calls it, so the list reloads
 * whenever the page returns to the front, including after the "添加" button's search page. The row
 * adapter comes from HnSearchAdminActivity.userAdapter with "取消房管" as its button text. A child
 * click on a row calls cancelAdmin, which reloads the list after the server confirms.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnMyFansBean;
import com.lanlalor.xiubo.model.HnMyFansModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房管列表：主播直播间的管理员，可取消房管；"添加"去搜索用户设为房管（HnMoreAuchorDialog 的房管列表打开）
 */
@Route(path = "/app/HnMyAdminActivity")
public class HnMyAdminActivity extends BaseActivity {

    public static final String URL_ADMIN_LIST = "/live/roomadmin/index";
    public static final String URL_DELETE_ADMIN = "/live/roomadmin/delete";

    /**
     * Looked up with findViewById in onCreateNew, not bound by annotation.
     */
    public HnLoadingLayout mLoadingLayout;
    public List<HnMyFansBean.ItemsBean> mData = new ArrayList<>();
    public BaseQuickAdapter<HnMyFansBean.ItemsBean, BaseViewHolder> mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_admin;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("房管列表", true);
        setRightListener("添加", v -> openActivity(HnSearchAdminActivity.class));
        mLoadingLayout = findViewById(R.id.mHnLoadingLayout);
        mLoadingLayout.setEmptyText("还没有房管");
        mAdapter = HnSearchAdminActivity.userAdapter(mData, "取消房管");
        // Child clicks come from the row's action button inside the shared adapter.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> cancelAdmin(mData.get(position)));
        RecyclerView recycler = findViewById(R.id.mRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so an admin added on the search page shows up on return.
        getInitData();
    }

    @Override
    public void getInitData() {
        HnHttpUtils.postRequest(URL_ADMIN_LIST, new RequestParams(), URL_ADMIN_LIST, new HnResponseHandler<HnMyFansModel>(HnMyFansModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                // Replaces the list rather than appending, because the endpoint returns every
                // admin at once.
                mData.clear();
                if (model.getD() != null && model.getD().getItems() != null) mData.addAll(model.getD().getItems());
                mAdapter.notifyDataSetChanged();
                // An empty result shows the "还没有房管" text set in onCreateNew.
                setLoadViewState(mData.isEmpty() ? HnLoadingLayout.EMPTY : HnLoadingLayout.SUCCESS, mLoadingLayout);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                // Error code 2 selects the no-network view, and any other code the generic error
                // view.
                setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mLoadingLayout);
            }
        });
    }

    public void cancelAdmin(HnMyFansBean.ItemsBean item) {
        RequestParams params = new RequestParams();
        // The server identifies the admin to remove by user_id.
        params.put("user_id", item.getUser_id());
        HnHttpUtils.postRequest(URL_DELETE_ADMIN, params, URL_DELETE_ADMIN, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                // Shows the server's own message, then fetches the list again, so the row
                // disappears only after the server confirms the removal.
                HnToastUtils.showToastShort(model.getM());
                getInitData();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
