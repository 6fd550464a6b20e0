/*
 * Shows one category's header (logo, name and explanation) above a paged, pull-to-refresh list of
 * rent listings for that category and the current city. Tapping a row opens that listing's detail
 * screen. The category arrives as a parcelable extra from launcher(), is read in onCreateNew, and
 * its id goes into every HnHomeBiz.getRentList call. The pull handler sets mPage and requests that
 * page, and requestSuccess or requestFail then update values, the adapter, the loading layout and
 * the refresh state. mPage and values are the state shared between the handler and these
 * callbacks.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.rentme.HnRentMeDetailActivity;
import com.lanlalor.xiubo.adapter.ClassifyItemAdapter;
import com.lanlalor.xiubo.biz.home.HnHomeBiz;
import com.lanlalor.xiubo.model.RentListModel;
import com.lanlalor.xiubo.model.bean.Category;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class HnClassifyItemActivity extends BaseActivity implements
        HnLoadingLayout.OnReloadListener, BaseRequestStateListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Callers should open this screen through this method, because onCreateNew reads the extra
     * under the same "category" key and dereferences it without a null check.
     */
    public static void launcher(Activity activity, Category category) {
        Intent intent = new Intent(activity, HnClassifyItemActivity.class);
        intent.putExtra("category", category);
        activity.startActivity(intent);
    }

    @BindView(R.id.fivCategory)
    public FrescoImageView fivCategory;
    @BindView(R.id.tvClassify)
    public TextView tvClassify;
    @BindView(R.id.tvClassifyHint)
    public TextView tvClassifyHint;
    @BindView(com.imlibrary.R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mPtr;
    @BindView(com.imlibrary.R.id.loading)
    public HnLoadingLayout mLoading;

    public ClassifyItemAdapter mAdapter;
    public String classifyId;
    /**
     * This same list instance is handed to the adapter in onCreateNew. It is changed in place, and
     * the adapter is notified after each change.
     */
    public ArrayList<RentListModel.DBean.ItemsBean> values = new ArrayList<>();
    /**
     * 1-based number of the last page requested. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    public int mPage = 1;
    public HnHomeBiz hnHomeBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        Category category = getIntent().getParcelableExtra("category");
        String categoryName = category.getName();
        classifyId = category.getId();
        setImmersionTitle(categoryName, true);
        mLoading.setOnReloadListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClassifyItemAdapter(values, this);
        recyclerview.setAdapter(mAdapter);
        fivCategory.setController(FrescoConfig.getController(category.getLogo()));
        tvClassify.setText(category.getName());
        tvClassifyHint.setText(category.getExplain());
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void getInitData() {
        hnHomeBiz = new HnHomeBiz(this);
        // Loads page 1 at once. The city comes from the static HnMainActivity.mLocEntity, which is
        // dereferenced here and so must be non-null when this screen starts.
        hnHomeBiz.getRentList(mPage, "", classifyId, "", HnMainActivity.mLocEntity.getmCity());
        hnHomeBiz.setBaseRequestStateListener(this);
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request, so requestSuccess sees mPage > 1 and appends the
                // result instead of replacing the list.
                mPage++;
                hnHomeBiz.getRentList(mPage, "", classifyId, "", HnMainActivity.mLocEntity.getmCity());
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes requestSuccess clear values before it adds the fresh first
                // page.
                mPage = 1;
                hnHomeBiz.getRentList(mPage, "", classifyId, "", HnMainActivity.mLocEntity.getmCity());
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_classify_item;
    }


    @Override
    public void onReload(View reloadView) {

    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        // Responses that arrive after the activity has begun finishing are dropped, so no views
        // are touched.
        if (isFinishing())
            return;
        closeRefresh(mPtr);
        // A first-page result replaces the list and later pages are appended. For example, 10 rows
        // plus a second page of 10 items gives 20 rows.
        if (mPage == 1) {
            values.clear();
        }
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        RentListModel rentListModel = (RentListModel) object;
        List<RentListModel.DBean.ItemsBean> items = rentListModel.getD().getItems();
        values.addAll(items);
        mAdapter.notifyDataSetChanged();
        // The empty state shows only when the combined list is empty, so an empty later page
        // leaves the existing rows visible.
        if (values.size() == 0) {
            mLoading.setStatus(HnLoadingLayout.EMPTY);
        }
        // Hands the current page and the response's page total to HnUiUtils.setRefreshMode to set
        // the refresh layout's mode.
        HnUiUtils.setRefreshMode(mPtr, mPage, rentListModel.getD().getPagetotal());
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (isFinishing())
            return;
        closeRefresh(mPtr);
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        HnToastUtils.showToastShort(msg);
        // Undoes the increment from a failed load-more, so the next pull asks for the same page
        // again. For example, a failed request for page 4 leaves mPage at 3.
        if (mPage > 1) {
            mPage--;
        }
        // Code 2 switches the loading layout to its no-network state, which replaces the success
        // state set just above.
        if (2 == code) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, HnRentMeDetailActivity.class);
        // The clicked position indexes values, the list behind the adapter, to pick the user_id
        // sent to the detail screen.
        intent.putExtra("user_id", values.get(position).getUser_id());
        startActivity(intent);
    }
}
