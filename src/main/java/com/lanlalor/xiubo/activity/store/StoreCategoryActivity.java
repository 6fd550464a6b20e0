/*
 * Lets the user pick one store category from a server list and returns it through EventBus.
 * getInitData starts the request, and requestSuccess preselects the category whose id came with
 * the intent and builds the list. Item clicks move the single selection, and Save posts the chosen
 * Category and closes the screen. oldSLPosition is an index into categories, with -1 meaning none
 * is chosen.
 */
package com.lanlalor.xiubo.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.StoreCategoryAdapter;
import com.lanlalor.xiubo.biz.store.StoreBiz;
import com.lanlalor.xiubo.model.AllCategoryModel;
import com.lanlalor.xiubo.model.bean.Category;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.widget.FlowLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择店铺分类
 */

public class StoreCategoryActivity extends BaseActivity implements BaseRequestStateListener,HnLoadingLayout.OnReloadListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;

    public StoreBiz storeBiz;
    public StoreCategoryAdapter adapter;
    public ArrayList<Category> categories;
    //旧的分类选中位置
    public int oldSLPosition = -1;
    /**
     * Id of the category the caller already chose, taken from the "categoryId" extra; empty or
     * null means no preselection.
     */
    public String categoryId;

    /**
     * The caller gets the choice not as an activity result but by subscribing to the EventBus
     * event tagged "STORE_CATEGORY".
     */
    public static void launcher(Activity activity, String categoryId) {
        Intent intent = new Intent(activity, StoreCategoryActivity.class);
        intent.putExtra("categoryId", categoryId);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        // The layout comes from the app's R, while the view ids bound above come from the imported
        // library R.
        return com.lanlalor.xiubo.R.layout.act_store_categroy;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("选择分类", true);
        setRightListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts only when preselection or a click has set an index. Otherwise a toast asks
                // the user to choose, and the screen stays open.
                if (oldSLPosition >= 0) {
                    EventBus.getDefault().post(new EventBusBean(0, "STORE_CATEGORY", categories.get(oldSLPosition)));
                    finish();
                } else {
                    HnToastUtils.showToastShort("请选择店铺分类");
                }
            }
        });
    }

    @Override
    public void getInitData() {
        storeBiz = new StoreBiz(this);
        storeBiz.setBaseRequestStateListener(this);
        mLoading.setOnReloadListener(this);
        storeBiz.getCategory(1);
        categoryId = getIntent().getStringExtra("categoryId");
    }

    @Override
    public void requestSuccess(String url, String tag, Object data) {
        //设置状态界面数据加载完毕
        if (mLoading.getStatus() != HnLoadingLayout.SUCCESS) {
            mLoading.setStatus(HnLoadingLayout.SUCCESS);
        }
        AllCategoryModel model = (AllCategoryModel) data;
        categories = new ArrayList<>(model.getD());
        // Marks the first category whose id equals categoryId. For example, with ids ["3","7","9"]
        // and categoryId "7", item 1 is selected and oldSLPosition becomes 1. If nothing matches,
        // oldSLPosition stays -1.
        if (!TextUtils.isEmpty(categoryId)) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId().equals(categoryId)) {
                    categories.get(i).setSelect(true);
                    oldSLPosition = i;
                    break;
                }
            }
        }
        initAdapter();
    }

    private void initAdapter() {
        // The flow layout places category items side by side and wraps them. The decoration adds
        // 10dp to the right of each item as the gap.
        mRecycler.setLayoutManager(new FlowLayoutManager());
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 设置一个固定大小值。
                outRect.right = HnUiUtils.dp2px(mActivity, 10f);
            }
        });
        adapter = new StoreCategoryAdapter(categories);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String url, int errorCode, String message) {
        // Error code 2 shows the no-network state; every other code shows the generic error state,
        // and onReload repeats the request from either.
        if (2 == errorCode) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            mLoading.setStatus(HnLoadingLayout.ERROR);
        }
    }

    @Override
    public void onReload(View v) {
        storeBiz.getCategory(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Keeps at most one Category selected. With oldSLPosition 1, clicking position 4 clears
        // item 1, sets item 4 and stores 4, then the whole list is redrawn.
        if (oldSLPosition >= 0) {
            categories.get(oldSLPosition).setSelect(false);
        }
        categories.get(position).setSelect(true);
        oldSLPosition = position;
        adapter.notifyDataSetChanged();
    }
}
