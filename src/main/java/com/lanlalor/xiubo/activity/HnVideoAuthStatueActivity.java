/*
 * Shows the user's video verification status and offers a link to the apply screen. The status is
 * fetched on every onResume and on reload. show() maps the returned status code to a title, a
 * detail line and a submit button. The submit button appears only for "not verified" and
 * "rejected" and opens HnVideoAuthApplyActivity; returning from there triggers onResume and a
 * fresh fetch.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.lanlalor.xiubo.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 视频认证状态：未认证、审核中、已通过、未通过；未认证或未通过时可去提交认证视频
 */
public class HnVideoAuthStatueActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    public static final String URL_STATUS = "/user/videoAuth/status";
    /** 状态：0 未认证 1 审核中 2 已通过 3 未通过 */
    public static final String STATUS_NONE = "0";
    public static final String STATUS_CHECKING = "1";
    public static final String STATUS_PASSED = "2";
    public static final String STATUS_FAILED = "3";

    @BindView(R.id.mIvStatue)
    public ImageView mIvStatue;
    @BindView(R.id.mTvState)
    public TextView mTvState;
    @BindView(R.id.mTvDetail)
    public TextView mTvDetail;
    @BindView(R.id.mTvSumbit)
    public TextView mTvSumbit;
    @BindView(com.imlibrary.R.id.loading)
    public HnLoadingLayout loading;

    /**
     * Holds the last status shown, as normalised by show().
     */
    public String mStatus = STATUS_NONE;

    /** 状态接口的返回：d.status、d.reason */
    public static class StatusModel extends BaseResponseModel {
        public D d;

        public static class D {
            public String status;
            public String reason;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_auth_statue;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // The reload button on the error state calls getInitData again through onReload.
        loading.setOnReloadListener(this);
    }

    @Override
    protected void onResume() {
        // Fetching here, not only once, means the status is current after coming back from the
        // apply screen.
        super.onResume();
        getInitData();
    }

    @Override
    public void getInitData() {
        // Skips the request if the views are not bound.
        if (loading == null) return;
        setLoadViewState(HnLoadingLayout.LOADING, loading);
        // The status request sends no parameters.
        HnHttpUtils.postRequest(URL_STATUS, null, URL_STATUS, new HnResponseHandler<StatusModel>(StatusModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (loading == null || isFinishing()) return;
                setLoadViewState(HnLoadingLayout.SUCCESS, loading);
                // A response without d is shown as not verified.
                show(model.d == null ? STATUS_NONE : model.d.status, model.d == null ? null : model.d.reason);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (loading == null || isFinishing()) return;
                setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, loading);
            }
        });
    }

    public void show(String status, String reason) {
        // Null maps to not verified; any unknown code also ends in the default branch.
        mStatus = status == null ? STATUS_NONE : status;
        switch (mStatus) {
            case STATUS_CHECKING:
                mTvState.setText("审核中");
                mTvDetail.setText("认证视频已提交，请耐心等待审核");
                mTvSumbit.setVisibility(View.GONE);
                break;
            case STATUS_PASSED:
                mTvState.setText("已通过认证");
                mTvDetail.setText("恭喜，您已完成视频认证");
                mTvSumbit.setVisibility(View.GONE);
                break;
            case STATUS_FAILED:
                mTvState.setText("认证未通过");
                // Shows the server's rejection reason when there is one, otherwise a generic
                // prompt to upload again.
                mTvDetail.setText(reason == null || reason.isEmpty() ? "请重新上传认证视频" : reason);
                mTvSumbit.setVisibility(View.VISIBLE);
                mTvSumbit.setText("重新认证");
                break;
            default:
                mTvState.setText("未认证");
                mTvDetail.setText("上传一段本人视频完成认证");
                mTvSumbit.setVisibility(View.VISIBLE);
                mTvSumbit.setText("去认证");
                break;
        }
        // The status icon takes its selected look only for the passed status.
        mIvStatue.setSelected(STATUS_PASSED.equals(mStatus));
    }

    @OnClick({R.id.mTvSumbit, R.id.mIvBack})
    public void onClick(View view) {
        if (view.getId() == R.id.mIvBack) {
            finish();
        } else if (view.getId() == R.id.mTvSumbit) {
            // Opens the apply screen for both the "去认证" and "重新认证" labels.
            openActivity(HnVideoAuthApplyActivity.class);
        }
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }
}
