/*
 * Shows a paged list whose items each open the home page of their anchor_id, under a header whose
 * panels depend on whether the user is an anchor. onCreateNew inflates the header, looks up its
 * views and sets up the adapter. getInitData then reads the extras, sets which header panels are
 * visible, wires the clicks and requests page 1 through HnMineBiz. Pulling up raises mPage and
 * requests the next page. requestSuccess replaces the list on page 1 and appends on later pages,
 * while setRefreshMode stops loading once the page reaches the reported total. requestFail lowers
 * mPage again so the same page can be requested once more.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlalor.xiubo.adapter.MyGuardAdapter;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.model.HnMyGuardModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.global.NetConstant;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.luskk.jskg.R;
import com.peltabex.livelibrary.ui.anchor.activity.AnchorListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的守护
 */
public class HnMineGuardActivity extends BaseActivity implements View.OnClickListener, BaseRequestStateListener {

    @BindView(com.lanlalor.xiubo.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(com.lanlalor.xiubo.R.id.rlImmersionTitle)
    public RelativeLayout rlImmersionTitle;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mPtr;
    @BindView(com.imlibrary.R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(com.lanlalor.xiubo.R.id.ivRules)
    public ImageView ivRules;
    public MyGuardAdapter adapter;
    public View mHeaderView;
    public LinearLayout llHasGuard;
    public RelativeLayout rlMemeber;
    public TextView tvMemeber;
    public TextView tvMemeberHint;
    public RelativeLayout rlRank;
    public TextView tvRank;
    public TextView tvRankHint;
    public LinearLayout rlIsNoAnchor;
    public RelativeLayout rlEmpty;



    /**
     * Last page requested, starting at 1. It is raised before each load-more request and lowered
     * on failure, and requestSuccess uses it to choose between replacing and appending.
     */
    public int mPage = 1;
    /**
     * The adapter is built on this same list, so every update mutates it in place.
     */
    public List<HnMyGuardModel.DBean.ItemsBean> values = new ArrayList<>();
    public HnMineBiz mHnMineBiz;
    public String uid;
    public String guardNum;
    public String user_is_anchor;

    /**
     * All three extras are strings. getInitData calls equals on user_is_anchor, so launching
     * without that extra throws NullPointerException.
     */
    public static void luncher(Activity mActivity, String uid, String guardNum,String user_is_anchor) {
        mActivity.startActivity(new Intent(mActivity, HnMineGuardActivity.class)
                .putExtra("uid", uid)
                .putExtra("guardNum", guardNum)
                .putExtra("user_is_anchor",user_is_anchor));
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_my_graud;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);//状态栏处理
        setShowTitleBar(false);
        // Inflated without a parent and added as the adapter's header, so it scrolls with the
        // list; the header's views are found in this view, not in the activity layout.
        mHeaderView = mActivity.getLayoutInflater().inflate(com.lanlalor.xiubo.R.layout.lay_my_guard_top, null);
        llHasGuard = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.llHasGuard);
        rlMemeber = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.rlMemeber);
        tvMemeber = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.tvMemeber);
        tvMemeberHint = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.tvMemeberHint);
        rlRank = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.rlRank);
        tvRank = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.tvRank);
        tvRankHint = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.tvRankHint);
        rlIsNoAnchor = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.rlIsNoAnchor);
        rlEmpty = mHeaderView.findViewById(com.lanlalor.xiubo.R.id.rlEmpty);

        // The empty panel starts hidden, and nothing here shows it again.
        rlEmpty.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyGuardAdapter(values);
        adapter.addHeaderView(mHeaderView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the home page of the tapped item's anchor_id.
                HnUserHomeActivity.luncher(mActivity, values.get(position).getAnchor_id());
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void getInitData() {
        uid = getIntent().getStringExtra("uid");
        guardNum = getIntent().getStringExtra("guardNum");
        user_is_anchor = getIntent().getStringExtra("user_is_anchor");
        // Only the exact string Y shows the guard count and hides the non-anchor panel; any other
        // value does the reverse.
        if (user_is_anchor.equals("Y")) {
            llHasGuard.setVisibility(View.VISIBLE);
            tvMemeber.setText(guardNum);
            rlIsNoAnchor.setVisibility(View.GONE);
        } else {
            llHasGuard.setVisibility(View.GONE);
            rlIsNoAnchor.setVisibility(View.VISIBLE);
        }
        rlMemeber.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivRules.setOnClickListener(this);
        rlRank.setOnClickListener(this);

        mHnMineBiz = new HnMineBiz(this);
        mHnMineBiz.setBaseRequestStateListener(this);
        // The wait dialog is shown here because requesting() is empty, and done() hides it in
        // either reply handler.
        mHnMineBiz.joinGuard(mPage);
        showDoing(getResources().getString(com.lanlalor.xiubo.R.string.please_wait_time), null);
        // Only pull-up loading is enabled; onRefreshBegin does nothing, and later replies switch
        // the mode to NONE when no pages remain.
        mPtr.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                mHnMineBiz.joinGuard(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case com.lanlalor.xiubo.R.id.ivRules:
                // Opens the rules page through its route path, passing a title, a type and a URL
                // built from the server base.
                ARouter.getInstance().build("/app/HnWebActivity")
                        .withString("title", "守护规则")
                        .withString("type", "h5")
                        .withString("url", NetConstant.BASE_SERVER + "/user/app/ruleDesc?id=5")
                        .navigation();
                break;
            case com.lanlalor.xiubo.R.id.rlMemeber:
                // Lists the fans of the anchor whose uid came in the extras.
                ARouter.getInstance().build("/app/HnGuardFansActivity")
                        .withString("anchor_id", uid)
                        .navigation();
                break;
            case com.lanlalor.xiubo.R.id.rlRank:
                openActivity(AnchorListActivity.class);
                break;
        }
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String apiName, String flag, Object obj) {
        done();
        // The wait dialog and the pull state are both ended on every page, before the result is
        // examined.
        mPtr.refreshComplete();
        HnMyGuardModel info = (HnMyGuardModel) obj;
        List<HnMyGuardModel.DBean.ItemsBean> items = info.getD().getItems();
        if (mPage == 1) {
            // An empty first page leaves the list as it was and turns loading off for good.
            if (items.size() <= 0) {
                adapter.notifyDataSetChanged();
                mPtr.setMode(PtrFrameLayout.Mode.NONE);
                return;
            } else {
                values.clear();
                values.addAll(items);
                adapter.notifyDataSetChanged();
                setRefreshMode(mPtr, mPage, info.getD().getTotal());
                return;
            }
        } else {
            values.addAll(items);
            adapter.notifyDataSetChanged();
            setRefreshMode(mPtr, mPage, info.getD().getTotal());
            return;
        }
    }

    /**
     * Keeps load-more on only while page is below total; for example page 2 with total 3 gives
     * LOAD_MORE, and page 3 with total 3 gives NONE. It does nothing when the layout is null.
     */
    public void setRefreshMode(PtrClassicFrameLayout mPtr, int page, int total) {
        if (mPtr == null) {
            return;
        }
        try {
            if (page < total) {
                mPtr.setMode(PtrFrameLayout.Mode.LOAD_MORE);
            } else {
                mPtr.setMode(PtrFrameLayout.Mode.NONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void requestFail(String apiName, int flag, String errorMsg) {
        done();
        mPtr.refreshComplete();
        // Undoing the increment made in onLoadMoreBegin makes the next pull request the same page
        // again; page 1 is never lowered.
        if (mPage > 1) {
            mPage--;
        }
        HnToastUtils.showToastShort(errorMsg);
    }
}
