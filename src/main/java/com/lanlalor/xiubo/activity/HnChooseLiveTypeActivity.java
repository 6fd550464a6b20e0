/*
 * Shows the live-stream category grid before going live, lets the user pick normal or game
 * streaming with the radio group, and returns the tapped category to the caller. luncher starts it
 * for a result with the current id, name and type, and onCreateNew reads those back to preset the
 * label, the radio button and the highlighted cell. getInitData then fills the grid from the
 * shared HnHomeCate.mCateData, first fetching it through HnHomeCate's listener when it is empty. A
 * tap goes to choose, which packs id, name and live type into the result and finishes, and
 * onDestroy removes the listener registered on HnHomeCate.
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
import com.hn.library.loadstate.HnLoadingLayout;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.home.HnHomeCate;
import com.lanlalor.xiubo.model.HnHomeLiveCateModel;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 开播前选择直播分类：单选直播/游戏直播，点一个分类即带回 id、名称和直播类型
 */
public class HnChooseLiveTypeActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    /**
     * These keys serve both the preset values passed in and the result passed back, so callers
     * read the result with the same constants.
     */
    public static final String CATE_ID = "cate_id";
    public static final String CATE_NAME = "cate_name";
    /** 0 普通直播，1 游戏直播 */
    public static final String LIVE_TYPE = "live_type";

    @BindView(R.id.mTvNowType)
    public TextView mTvNowType;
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

    public List<HnHomeLiveCateModel.DBean.LiveCategoryBean> mData = new ArrayList<>();
    public BaseQuickAdapter<HnHomeLiveCateModel.DBean.LiveCategoryBean, BaseViewHolder> mAdapter;
    /**
     * Id of the category chosen earlier; convert compares each item against it to mark the
     * selected cell.
     */
    public String mNowId;

    /**
     * Starts this screen for a result, so the caller gets the choice in onActivityResult under
     * requestCode and reads it with CATE_ID, CATE_NAME and LIVE_TYPE.
     */
    public static void luncher(Activity activity, String nowId, String nowName, int liveType, int requestCode) {
        Intent intent = new Intent(activity, HnChooseLiveTypeActivity.class);
        intent.putExtra(CATE_ID, nowId);
        intent.putExtra(CATE_NAME, nowName);
        intent.putExtra(LIVE_TYPE, liveType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_choose_live_type;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("选择分类", true);
        mNowId = getIntent().getStringExtra(CATE_ID);
        String nowName = getIntent().getStringExtra(CATE_NAME);
        mTvNowType.setText("当前分类：" + (TextUtils.isEmpty(nowName) ? "未选择" : nowName));
        // Any value other than 1 checks the normal-live button, including a missing extra, which
        // reads as the default 0.
        if (getIntent().getIntExtra(LIVE_TYPE, 0) == 1) {
            mRbGame.setChecked(true);
        } else {
            mRbLive.setChecked(true);
        }
        mLoadingLayout.setOnReloadListener(this);
        mAdapter = new BaseQuickAdapter<HnHomeLiveCateModel.DBean.LiveCategoryBean, BaseViewHolder>(R.layout.item_act_cate, mData) {
            @Override
            public void convert(BaseViewHolder helper, HnHomeLiveCateModel.DBean.LiveCategoryBean item) {
                helper.setText(com.imlibrary.R.id.tv_name, item.getAnchor_category_name());
                // The null check stops an item without an id from being compared; when mNowId is
                // null, no cell is marked.
                helper.getView(com.imlibrary.R.id.tv_name).setSelected(item.getAnchor_category_id() != null
                        && item.getAnchor_category_id().equals(mNowId));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> choose(mData.get(position)));
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void getInitData() {
        // A cache that is already filled is shown at once, with no request and no loading state.
        if (!HnHomeCate.mCateData.isEmpty()) {
            showData();
            return;
        }
        setLoadViewState(HnLoadingLayout.LOADING, mLoadingLayout);
        // The listener is registered before getCateData starts the request, and each callback
        // checks isFinishing so a closing screen's views are left alone.
        HnHomeCate.setOnCateListener(new HnHomeCate.OnCateListener() {
            @Override
            public void onSuccess() {
                if (isFinishing()) return;
                showData();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (isFinishing()) return;
                // Error code 2 shows the no-network page and any other code shows the generic
                // error page; the reload button on either calls onReload, which runs getInitData
                // again.
                setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mLoadingLayout);
            }
        });
        HnHomeCate.getCateData();
    }

    public void showData() {
        // The cache is copied into mData, not shared with it, and an empty cache ends in the EMPTY
        // state instead of an empty grid.
        mData.clear();
        mData.addAll(HnHomeCate.mCateData);
        mAdapter.notifyDataSetChanged();
        setLoadViewState(mData.isEmpty() ? HnLoadingLayout.EMPTY : HnLoadingLayout.SUCCESS, mLoadingLayout);
    }

    public void choose(HnHomeLiveCateModel.DBean.LiveCategoryBean bean) {
        Intent data = new Intent();
        data.putExtra(CATE_ID, bean.getAnchor_category_id());
        data.putExtra(CATE_NAME, bean.getAnchor_category_name());
        // The radio group is read at tap time, so the last checked button counts: mRb2 gives 1,
        // anything else gives 0.
        data.putExtra(LIVE_TYPE, mRG.getCheckedRadioButtonId() == R.id.mRb2 ? 1 : 0);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the listener set in getInitData before the activity goes away.
        HnHomeCate.removeListener();
        super.onDestroy();
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }
}
