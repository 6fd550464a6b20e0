/*
 * Shows the full list of categories in a vertical RecyclerView and opens a category's item screen
 * when a row is tapped. onCreateNew builds the adapter over the shared values list. getInitData
 * then creates HnRentBiz, registers this activity as its listener and requests the categories.
 * getInitData uses mAdapter, so onCreateNew must have run first. The biz reports back through
 * requesting, requestSuccess and requestFail, which update mHnLoadingLayout, and onReload repeats
 * the request.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.AllCategoryAdapter;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.model.AllCategoryModel;
import com.lanlalor.xiubo.model.bean.Category;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.util.ArrayList;

public class HnAllCategoryActivity extends BaseActivity implements BaseRequestStateListener,
        HnLoadingLayout.OnReloadListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    public AllCategoryAdapter mAdapter;
    /**
     * The list handed to the adapter: requestSuccess adds to it and then notifies the adapter, and
     * onItemClick indexes it by row position.
     */
    public ArrayList<Category> values = new ArrayList<>();
    public HnRentBiz hnRentBiz;

    @Override
    public int getContentViewId() {
        // The layout comes from the app's own R, while the bound view ids come from
        // com.imlibrary.R.
        return com.lanlalor.xiubo.R.layout.act_all_categoruy;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("全部分类", true);

        mAdapter = new AllCategoryAdapter(values);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void getInitData() {
        hnRentBiz = new HnRentBiz(this);
        hnRentBiz.setRegisterListener(this);
        hnRentBiz.getCategory();

        mHnLoadingLayout.setOnReloadListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void requesting() {
        // Pairs with the done() calls in requestSuccess and requestFail.
        showDoing(getResources().getString(com.lanlalor.xiubo.R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String action, String message, Object object) {
        // A reply can arrive after the activity starts finishing, so views are left untouched
        // then.
        if (isFinishing()) {
            return;
        }
        done();
        setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
        AllCategoryModel categoryBean = (AllCategoryModel) object;
        // Appends the reply to the list. A reply with zero categories leaves size 0 when the list
        // started empty, so the check below switches the layout to EMPTY.
        values.addAll(categoryBean.getD());
        mAdapter.notifyDataSetChanged();
        if (values.size() == 0) {
            // empty state
            mHnLoadingLayout.setStatus(HnLoadingLayout.EMPTY);
        }
    }

    @Override
    public void requestFail(String action, int failType, String message) {
        if (isFinishing()) {
            return;
        }
        done();
        setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
        HnToastUtils.showToastShort(message);
        // failType 2 is a network failure; show the no-network state
        if (2 == failType) {
            mHnLoadingLayout.setStatus(HnLoadingLayout.NO_NETWORK);
        }
    }

    @Override
    public void onReload(View v) {
        // Reuses the same biz and listener, so the retry result again reaches requestSuccess or
        // requestFail.
        hnRentBiz.getCategory();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes values directly, so the list must stay in step with the
        // adapter's rows.
        Category bean = values.get(position);
        HnClassifyItemActivity.launcher(this, bean);
    }
}
