/*
 * Recharge page that shows the current user's id, name and balance, and a three-column grid of
 * recharge packages. getInitData loads the packages and also stores the returned profile app-wide
 * via HnBaseApplication.setHnProfileBean. Tapping a package marks it selected and opens
 * PayUtils.payDialog with its id. onResume calls refreshBalance, which fetches the profile from
 * the server again, stores it in UserManager and redraws the balance. Coming back after paying
 * therefore shows the server's balance, not a local one.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.model.HnProfileBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.PayUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.MineRechargeAdapter;
import com.peltabex.livelibrary.control.HnUserControl;
import com.peltabex.livelibrary.model.HnProfileMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 充值套餐页：显示当前用户与余额，列出充值套餐，点套餐选支付方式下单；回到本页时刷新余额
 */
public class HnMyRechargeActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    public static final String URL_RECHARGE_INDEX = "/user/recharge/index";
    public static final String AGREEMENT_URL = "https://www.docs-site.example/document.html?id=24";

    @BindView(R.id.tv_moeny)
    public TextView tvMoeny;
    @BindView(R.id.mTvId)
    public TextView mTvId;
    @BindView(R.id.mTvName)
    public TextView mTvName;
    @BindView(com.luskk.jskg.R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(com.imlibrary.R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;

    /**
     * Backing list of the adapter; it is changed in place and then the adapter is notified.
     */
    public List<HnProfileBean.RechargeComboBean> mCombos = new ArrayList<>();
    public MineRechargeAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_recharge;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("充值", true);
        mHnLoadingLayout.setOnReloadListener(this);
        mAdapter = new MineRechargeAdapter(R.layout.mine_recharge_item, mCombos);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Marks the tapped package in the adapter before the payment dialog opens.
            mAdapter.setIndex(position);
            // Passes the package's recharge_combo_id with an empty second argument.
            PayUtils.payDialog(this, mCombos.get(position).getRecharge_combo_id(), "");
        });
        // First draws the cached user. refreshBalance in onResume later replaces it with server
        // data.
        showUser(UserManager.getInstance().mUser);
    }

    @Override
    public void getInitData() {
        setLoadViewState(HnLoadingLayout.LOADING, mHnLoadingLayout);
        // A GET request with no parameters.
        HnHttpUtils.getRequest(URL_RECHARGE_INDEX, null, URL_RECHARGE_INDEX, new HnResponseHandler<HnProfileMode>(HnProfileMode.class) {
            @Override
            public void hnSuccess(String response) {
                if (mHnLoadingLayout == null || isFinishing()) return;
                HnProfileBean bean = model.getD();
                if (bean != null) {
                    // A non-null profile is stored app-wide before the packages are read from it.
                    HnBaseApplication.setHnProfileBean(bean);
                }
                mCombos.clear();
                if (bean != null && bean.getRecharge_combo() != null) {
                    mCombos.addAll(bean.getRecharge_combo());
                }
                mAdapter.notifyDataSetChanged();
                // EMPTY when the response had no profile or no package list.
                setLoadViewState(mCombos.isEmpty() ? HnLoadingLayout.EMPTY : HnLoadingLayout.SUCCESS, mHnLoadingLayout);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mHnLoadingLayout == null || isFinishing()) return;
                // Error code 2 selects the no-network view, and any other code the generic error
                // view. The message is also shown as a toast.
                setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mHnLoadingLayout);
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so the balance is fetched again after a
        // payment flow returns.
        refreshBalance();
    }

    /**
     * 充值回来后重新取资料，余额以服务器为准
     */
    public void refreshBalance() {
        HnUserControl.getProfile(new HnUserControl.OnUserInfoListener() {
            @Override
            public void onSuccess(String name, HnLoginModel info, String role) {
                // A null or incomplete profile leaves both the stored user and the screen
                // unchanged.
                if (isFinishing() || info == null || info.getD() == null) return;
                // Updates the shared user first, so other screens that read UserManager see the
                // new balance too.
                UserManager.getInstance().setUser(info.getD());
                showUser(info.getD());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    public void showUser(HnLoginBean user) {
        // Returns early when there is no user or the views are not bound.
        if (user == null || tvMoeny == null) return;
        // The coin balance is formatted with HnUtils.setTwoPoint.
        tvMoeny.setText(HnUtils.setTwoPoint(user.getUser_coin()));
        mTvId.setText("ID：" + user.getUser_id());
        mTvName.setText(user.getUser_nickname());
    }

    @OnClick(R.id.tv_agreement)
    public void onClick(View view) {
        // Opens the consumer agreement page in HnWebActivity, titled "消费者协议", from AGREEMENT_URL.
        HnWebActivity.luncher(this, "消费者协议", AGREEMENT_URL, "h5");
    }

    @Override
    public void onReload(View v) {
        // Reload action of the loading layout, which repeats the package request.
        getInitData();
    }
}
