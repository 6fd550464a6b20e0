/*
 * Explains real-name verification and picks the next step from the user's current state. The state
 * bean arrives through the intent or, when absent, is fetched by check(). showState() turns it
 * into a label and button text. goAuth() uses the same state tests to decide whether the button
 * closes the screen or opens AuthStateAct with a start code. The loading layout covers the fetch
 * and offers reload on failure.
 */
package com.lanlalor.xiubo.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnAuthDetailModel;

/**
 * 实名认证说明页：讲明认证的用途和所需材料，显示当前认证状态；“去认证”进入 AuthStateAct
 * （未认证 "0"、失败 "3" 从绑定手机和填写资料开始；已提交待审核时不带状态，由它查询结果）。
 * 调用方没有认证信息时（传 null）先向 /user/certification/check 查询。
 */
public class AuthReadyAct extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    public TextView mTvAuthReadyState;
    public TextView mTvAuthReadyBtn;
    public HnLoadingLayout mLoadingAuthReady;

    /**
     * Null until it is supplied by the intent or by a successful check; the code below treats null
     * as not yet known.
     */
    public HnAuthDetailModel.DBean mBean;

    public static void launch(Context context, HnAuthDetailModel.DBean bean) {
        Intent intent = new Intent(context, AuthReadyAct.class);
        if (bean != null) {
            intent.putExtra("bean", bean);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_auth_ready;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("实名认证");
        mTvAuthReadyState = findViewById(R.id.mTvAuthReadyState);
        mTvAuthReadyBtn = findViewById(R.id.mTvAuthReadyBtn);
        mLoadingAuthReady = findViewById(R.id.mLoadingAuthReady);
        mLoadingAuthReady.setOnReloadListener(this);
        // Absent when launch() was given null, which makes getInitData fetch it.
        mBean = (HnAuthDetailModel.DBean) getIntent().getSerializableExtra("bean");
        mTvAuthReadyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAuth();
            }
        });
    }

    @Override
    public void getInitData() {
        if (mBean == null) {
            check();
        } else {
            showState();
        }
    }

    private void check() {
        setLoadViewState(HnLoadingLayout.LOADING, mLoadingAuthReady);
        HnHttpUtils.postRequest("/user/certification/check", null, TAG,
                new HnResponseHandler<HnAuthDetailModel>(HnAuthDetailModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (isFinishing()) return;
                        // If the reply holds no d, mBean stays null and showState() shows 未认证.
                        mBean = model.getD();
                        showState();
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (isFinishing()) return;
                        HnToastUtils.showToastShort(msg);
                        // Network failures get the no-network view and all other failures the
                        // error view; a reload from either comes back through onReload to check().
                        setLoadViewState(errCode == HnResponseHandler.ERR_NET ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mLoadingAuthReady);
                    }
                });
    }

    private void showState() {
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoadingAuthReady);
        String status = mBean == null ? null : mBean.getUser_certification_status();
        // Order matters: Y (verified) is tested first, then reviewing (submitted Y with status C),
        // then N (failed); any other status, including null or C without submission, shows 未认证.
        if ("Y".equals(status)) {
            mTvAuthReadyState.setText("当前状态：已认证");
            mTvAuthReadyBtn.setText("完成");
        } else if (isReviewing()) {
            mTvAuthReadyState.setText("当前状态：审核中");
            mTvAuthReadyBtn.setText("查看审核结果");
        } else if ("N".equals(status)) {
            mTvAuthReadyState.setText("当前状态：认证失败");
            mTvAuthReadyBtn.setText("重新认证");
        } else {
            mTvAuthReadyState.setText("当前状态：未认证");
            mTvAuthReadyBtn.setText("去认证");
        }
    }

    /** 已提交资料、还没有结果 */
    private boolean isReviewing() {
        // Both flags are needed; status C without is_submit Y counts as not started.
        return mBean != null && "Y".equals(mBean.getIs_submit()) && "C".equals(mBean.getUser_certification_status());
    }

    private void goAuth() {
        // Tapping before the state is known retries the fetch instead of navigating.
        if (mBean == null) {
            check();
            return;
        }
        String status = mBean.getUser_certification_status();
        if ("Y".equals(status)) {
            finish();
        } else if (isReviewing()) {
            // A null status lets AuthStateAct look up the review result itself; this screen closes
            // either way.
            AuthStateAct.launch(this, null, mBean.getUrl());
            finish();
        } else {
            // Failed verification restarts with code "3" and every other unverified case with "0";
            // status N gives "3", while null or C without submission gives "0".
            AuthStateAct.launch(this, "N".equals(status) ? "3" : "0", mBean.getUrl());
            finish();
        }
    }

    @Override
    public void onReload(View v) {
        check();
    }
}
