/*
 * Shows the cached user's avatar and nickname, loads VIP combos and privileges from the index
 * endpoint, and buys the highlighted combo with the wallet balance. getInitData refills mCombos
 * and mPrivileges, which the two adapters read directly, then calls select(0). select clamps and
 * stores mSelected, and buy reads it, so a purchase targets whatever select last highlighted. A
 * buy failure with CODE_NOT_ENOUGH opens a dialog that leads to the account screen; other failures
 * show the server message.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.MemberRechargeAdapter;
import com.lanlalor.xiubo.adapter.VIPPrivilegeAdapter;
import com.lanlalor.xiubo.model.HnVipDataModel;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的会员：会员套餐（选一个后用余额开通）与会员特权列表
 */
public class HnMyVipMemberActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    public static final String URL_VIP_INDEX = "/user/vip/index";
    public static final String URL_VIP_BUY = "/user/vip/buy";
    public static final String RULE_URL = "https://www.docs-site.example/document.html?id=24";
    /** 余额不足 */
    public static final int CODE_NOT_ENOUGH = 10024;

    @BindView(R.id.activity_my_vip)
    public HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;
    @BindView(R.id.mTvName)
    public TextView mTvName;
    @BindView(R.id.mTvLong)
    public TextView mTvLong;
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRecyclerPrivilege)
    public RecyclerView mRecyclerPrivilege;
    @BindView(R.id.mTvOpen)
    public TextView mTvOpen;
    @BindView(R.id.mLlMeal)
    public LinearLayout mLlMeal;
    @BindView(R.id.ivVip)
    public ImageView ivVip;
    @BindView(R.id.mTvPrice)
    public TextView mTvPrice;
    @BindView(R.id.tv_show)
    public TextView tv_show;

    /**
     * Both lists are handed to their adapters in onCreateNew and are only cleared and refilled in
     * place, never replaced, so the adapters keep seeing the current data.
     */
    public ArrayList<HnVipDataModel.DBean.VipComboBean> mCombos = new ArrayList<>();
    public ArrayList<HnVipDataModel.DBean.VipPrivilegeBean> mPrivileges = new ArrayList<>();
    public MemberRechargeAdapter mComboAdapter;
    public VIPPrivilegeAdapter mPrivilegeAdapter;
    /**
     * Index into mCombos of the highlighted combo. In this class only select assigns it, clamped
     * to 0..size-1, and buy uses it as the purchase target.
     */
    public int mSelected = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_vip_member;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // The base title bar is hidden, so the layout's own back button closes the screen.
        findViewById(R.id.mIvBack).setOnClickListener(v -> finish());
        mHnLoadingLayout.setOnReloadListener(this);
        // The header comes from the cached login user; with no user cached, the avatar and name
        // views keep their layout defaults.
        HnLoginBean user = UserManager.getInstance().mUser;
        if (user != null) {
            mIvImg.setController(FrescoConfig.getHeadController(user.getUser_avatar()));
            mTvName.setText(user.getUser_nickname());
        }
        mTvLong.setText("开通会员，尊享专属特权");
        mComboAdapter = new MemberRechargeAdapter(mCombos);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecycler.setAdapter(mComboAdapter);
        // Tapping a combo only highlights it and updates the price; buying needs the separate open
        // button.
        mComboAdapter.setOnItemClickListener((adapter, view, position) -> select(position));
        mPrivilegeAdapter = new VIPPrivilegeAdapter(mPrivileges);
        // Privileges are laid out four per row.
        mRecyclerPrivilege.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerPrivilege.setAdapter(mPrivilegeAdapter);
    }

    @Override
    public void getInitData() {
        setLoadViewState(HnLoadingLayout.LOADING, mHnLoadingLayout);
        // The request has no params, and the URL also serves as the request tag.
        HnHttpUtils.postRequest(URL_VIP_INDEX, null, URL_VIP_INDEX, new HnResponseHandler<HnVipDataModel>(HnVipDataModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The reply can arrive after the screen has closed or its views are unbound, so it
                // returns before touching any view.
                if (mHnLoadingLayout == null || isFinishing()) return;
                setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
                // Clearing first makes a reload replace the data rather than append to it; a null
                // d or a null list leaves that list empty.
                mCombos.clear();
                mPrivileges.clear();
                if (model.d != null) {
                    if (model.d.vip_combo != null) mCombos.addAll(model.d.vip_combo);
                    if (model.d.vip_privilege != null) mPrivileges.addAll(model.d.vip_privilege);
                }
                mComboAdapter.notifyDataSetChanged();
                mPrivilegeAdapter.notifyDataSetChanged();
                // With no combos the package section is hidden, and select(0) below then disables
                // the open button.
                mLlMeal.setVisibility(mCombos.isEmpty() ? View.GONE : View.VISIBLE);
                tv_show.setText("会员特权（" + mPrivileges.size() + "项）");
                // Every load, reloads included, puts the highlight back on the first combo.
                select(0);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mHnLoadingLayout == null || isFinishing()) return;
                // Error code 2 selects the no-network state and any other code selects the generic
                // error state; both let onReload retry.
                setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mHnLoadingLayout);
            }
        });
    }

    /**
     * 选中的套餐排第一种样式，其余为普通样式，价格跟着变
     */
    public void select(int position) {
        // An empty list clears the price and disables the open button, so buy has nothing to act
        // on.
        if (mCombos.isEmpty()) {
            mTvPrice.setText("");
            mTvOpen.setEnabled(false);
            return;
        }
        // Out-of-range positions are clamped: with 3 combos, position 5 becomes 2 and -1 becomes
        // 0.
        mSelected = Math.max(0, Math.min(position, mCombos.size() - 1));
        for (int i = 0; i < mCombos.size(); i++) {
            // The type of every item is rewritten, so the combo that was highlighted before drops
            // back to type 1.
            mCombos.get(i).setItemType(i == mSelected ? 0 : 1);
        }
        mComboAdapter.notifyDataSetChanged();
        HnVipDataModel.DBean.VipComboBean combo = mCombos.get(mSelected);
        // The fee is shown as returned, with a yuan sign in front.
        mTvPrice.setText("￥" + combo.getCombo_fee());
        mTvOpen.setEnabled(true);
    }

    @OnClick({R.id.mTvOpen, com.imlibrary.R.id.tv_title})
    public void onClick(View view) {
        // Both views share one handler; the title view opens the membership rules page in the web
        // activity.
        if (view.getId() == R.id.mTvOpen) {
            buy();
        } else if (view.getId() == com.imlibrary.R.id.tv_title) {
            HnWebActivity.luncher(this, "会员说明", RULE_URL, "h5");
        }
    }

    /**
     * 用账户余额开通选中的套餐；余额不足时引导去充值
     */
    public void buy() {
        // Stops on an empty list; otherwise mSelected is a valid index because select clamped it.
        if (mCombos.isEmpty()) return;
        HnVipDataModel.DBean.VipComboBean combo = mCombos.get(mSelected);
        RequestParams params = new RequestParams();
        // Pays for the selected combo's id from the wallet balance.
        params.put("vip_combo_id", combo.getId());
        params.put("pay_type", "wallet");
        // done() dismisses this progress dialog in both the success path and the failure path.
        showDoing("开通中...", null);
        HnHttpUtils.postRequest(URL_VIP_BUY, params, URL_VIP_BUY, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Skips the dismiss and the toast if the screen is already finishing.
                if (isFinishing()) return;
                done();
                HnToastUtils.showToastShort("开通成功");
                // The name comes from the combo captured when buy started, not from the current
                // mSelected, so changing the selection during the request does not change this
                // text.
                mTvLong.setText("已开通" + combo.getCombo_name());
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                done();
                if (errCode == CODE_NOT_ENOUGH) {
                    // Insufficient balance gets a two-button dialog. Only the right button acts,
                    // opening the account screen; the left button does nothing beyond the dialog's
                    // own handling.
                    new CommDialog.Builder(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void rightClick() {
                            // 充值页 account.HnMyAccountActivity
                            Intent intent = new Intent(mActivity, HnMyAccountActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void leftClick() {
                        }
                    }).setTitle("提示").setContent("余额不足支付失败，请充值").setRightText("去充值").build().show();
                } else {
                    // Falls back to a generic failure text when the server gives no message.
                    HnToastUtils.showToastShort(TextUtils.isEmpty(msg) ? "开通失败" : msg);
                }
            }
        });
    }

    @Override
    public void onReload(View v) {
        // Called from the loading layout's retry action; it reruns the whole load, which shows the
        // loading state again.
        getInitData();
    }
}
