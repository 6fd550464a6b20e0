/*
 * Lets the user pick a short-video category from a three-column grid and returns its id and name
 * to the caller. It reuses the live-type layout, hiding the radio group and replacing the header
 * and hint texts. getInitData shows the shared HnHomeCate.mVideoCateData cache when it is filled;
 * otherwise it posts to HnHomeCate.URL_VIDEO_CATE, stores a non-null category list into that cache
 * and renders it through showData. Tapping a cell returns "id" and "name" extras with RESULT_OK
 * and finishes.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.home.HnHomeCate;
import com.lanlalor.xiubo.model.HnHomeVideoCateModle;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 发布小视频时选择分类：点一个分类即把 id 和 name 带回
 */
public class HnChooseVideoTypeActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    @BindView(R.id.mTvNowType)
    public TextView mTvNowType;
    @BindView(R.id.mTvHead)
    public TextView mTvHead;
    @BindView(R.id.mTvHind)
    public TextView mTvHind;
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.luskk.jskg.R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.mRG)
    public RadioGroup mRG;
    @BindView(R.id.mRb1)
    public RadioButton mRbLive;
    @BindView(R.id.mRb2)
    public RadioButton mRbGame;

    public List<HnHomeVideoCateModle.DBean.VideoCategoryBean> mData = new ArrayList<>();
    public BaseQuickAdapter<HnHomeVideoCateModle.DBean.VideoCategoryBean, BaseViewHolder> mAdapter;
    /**
     * Id passed in by the caller; convert uses it to mark the currently chosen cell.
     */
    public String mNowId;

    /**
     * The "id" and "name" keys used here are the same keys the result carries back.
     */
    public static void luncher(Activity activity, String nowId, String nowName, int requestCode) {
        Intent intent = new Intent(activity, HnChooseVideoTypeActivity.class);
        intent.putExtra("id", nowId);
        intent.putExtra("name", nowName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        // Same layout as the live category screen; onCreateNew hides mRG and rewrites the head and
        // hint texts to fit videos.
        return R.layout.activity_choose_live_type;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("选择分类", true);
        mNowId = getIntent().getStringExtra("id");
        String nowName = getIntent().getStringExtra("name");
        mTvHead.setText("选择视频分类");
        mTvHind.setText("选择合适的分类，让更多人看到你的作品");
        // Video categories have no normal/game split, so the radio group is removed from the
        // layout entirely.
        mRG.setVisibility(View.GONE);
        mTvNowType.setText("当前分类：" + (TextUtils.isEmpty(nowName) ? "未选择" : nowName));
        mLoadingLayout.setOnReloadListener(this);
        mAdapter = new BaseQuickAdapter<HnHomeVideoCateModle.DBean.VideoCategoryBean, BaseViewHolder>(R.layout.item_act_cate, mData) {
            @Override
            public void convert(BaseViewHolder helper, HnHomeVideoCateModle.DBean.VideoCategoryBean item) {
                helper.setText(com.imlibrary.R.id.tv_name, item.name);
                // Marks the cell whose id equals mNowId; an item with a null id, or a null mNowId,
                // marks nothing.
                helper.getView(com.imlibrary.R.id.tv_name).setSelected(item.id != null && item.id.equals(mNowId));
            }
        };
        // The result is built straight from the tapped position in mData, which holds the same
        // order the adapter shows.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent data = new Intent();
            data.putExtra("id", mData.get(position).id);
            data.putExtra("name", mData.get(position).name);
            setResult(RESULT_OK, data);
            finish();
        });
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void getInitData() {
        if (!HnHomeCate.mVideoCateData.isEmpty()) {
            showData(HnHomeCate.mVideoCateData);
            return;
        }
        setLoadViewState(HnLoadingLayout.LOADING, mLoadingLayout);
        // The list is requested directly here instead of through a listener on HnHomeCate, so
        // nothing has to be removed when the screen is destroyed.
        HnHttpUtils.postRequest(HnHomeCate.URL_VIDEO_CATE, new RequestParams(), HnHomeCate.URL_VIDEO_CATE,
                new HnResponseHandler<HnHomeVideoCateModle>(HnHomeVideoCateModle.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (isFinishing()) return;
                        // A response with no d, or with d but no category list, leaves the cache
                        // as it was; on a first load that means an empty list and the EMPTY state.
                        List<HnHomeVideoCateModle.DBean.VideoCategoryBean> list = model.getD() == null ? null : model.getD().getVideo_category();
                        if (list != null) {
                            // Clearing before addAll replaces the cache instead of appending, and
                            // once it is filled later openings take the early return above.
                            HnHomeCate.mVideoCateData.clear();
                            HnHomeCate.mVideoCateData.addAll(list);
                        }
                        showData(HnHomeCate.mVideoCateData);
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (isFinishing()) return;
                        // Code 2 maps to the no-network page, every other code to the error page,
                        // and both offer reload through onReload.
                        setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mLoadingLayout);
                    }
                });
    }

    /**
     * The list is copied into mData, so passing the cache itself leaves the adapter with its own
     * list.
     */
    public void showData(List<HnHomeVideoCateModle.DBean.VideoCategoryBean> list) {
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
        setLoadViewState(mData.isEmpty() ? HnLoadingLayout.EMPTY : HnLoadingLayout.SUCCESS, mLoadingLayout);
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }
}
