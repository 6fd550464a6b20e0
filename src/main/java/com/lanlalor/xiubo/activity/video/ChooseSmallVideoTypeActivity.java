/*
 * Shows short-video categories in a five-column grid and returns the tapped one to the caller.
 * getInitData builds the grid and requests the categories. requestSuccess refills the shared
 * categories list that the adapter reads. requestFail switches the loading layout to a no-network
 * or error state, and its reload button calls onReload. A tap moves the selection mark and
 * finishes with RESULT_OK, carrying the category id and name.
 */
package com.lanlalor.xiubo.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlalor.xiubo.adapter.SmallVideoCategoryAdapter;
import com.lanlalor.xiubo.biz.video.HnVideoBiz;
import com.lanlalor.xiubo.model.HnHomeVideoCateModle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.GridSpacingItemDecoration;
import com.imlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择短视频分类
 */

@Route(group = "app", path = "/app/chooseSmallVideoTypeActivity")
public class ChooseSmallVideoTypeActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoading;
    public HnVideoBiz mHnVideoBiz;
    /**
     * The adapter was built on this same list instance, so it is cleared and refilled in place
     * rather than reassigned.
     */
    public List<HnHomeVideoCateModle.DBean.VideoCategoryBean> categories = new ArrayList<>();
    public SmallVideoCategoryAdapter mAdapter;
    /**
     * Index of the marked category, or -1 when none is marked; the next tap uses it to clear the
     * old mark.
     */
    public int oldSl = -1;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The loading state stays up until requestSuccess or requestFail replaces it.
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mLoading.setOnReloadListener(this);
        HnUiUtils.setImmersion(this);
        setImmersionTitle("选择分类", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.activity_choose_sv_type;
    }

    @Override
    public void getInitData() {
        mAdapter = new SmallVideoCategoryAdapter(categories);
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 5));
        // Converts 12 dp to pixels for the gap between cells; the decoration's column count of 5
        // must match the grid's span.
        int spacingInPixels = HnUtils.dip2px(mActivity, 12);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(5, spacingInPixels, false));
        mRecycler.setAdapter(mAdapter);
        mHnVideoBiz = new HnVideoBiz(mActivity);
        mHnVideoBiz.setBaseRequestStateListener(this);
        mHnVideoBiz.getVideoCategory("2");

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (oldSl >= 0) {
                    categories.get(oldSl).setSelect(false);
                }
                // The select flag lives on the model itself, so notifyDataSetChanged redraws every
                // cell with the new mark.
                categories.get(position).setSelect(true);
                oldSl = position;
                mAdapter.notifyDataSetChanged();
                Intent mIntent = new Intent();
                // The result Intent carries the chosen category under the keys "id" and "name".
                mIntent.putExtra("id", categories.get(position).getId());
                mIntent.putExtra("name",categories.get(position).getName());
                setResult(Activity.RESULT_OK, mIntent);
                finish();
            }
        });
    }

    @Override
    public void requestSuccess(String tag, String result, Object o) {
        done();
        mLoading.setStatus(HnLoadingLayout.SUCCESS);
        HnHomeVideoCateModle mVideoModle = (HnHomeVideoCateModle) o;
        // Clearing first means a successful reload replaces the earlier results instead of adding
        // to them.
        categories.clear();
        categories.addAll(mVideoModle.getD().getVideo_category());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        done();
        // Code 2 selects the no-network state, and any other code shows the generic error state.
        if (2 == code) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            mLoading.setStatus(HnLoadingLayout.ERROR);
        }
    }

    @Override
    public void onReload(View v) {
        // Called from the loading layout's reload action to request the categories again.
        mHnVideoBiz.getVideoCategory();
    }

    @Override
    public void requesting() {

    }
}
