/*
 * Lets the user ask for account deletion or withdraw a pending request. On creation, HnSetBiz is
 * set to report to this activity's requestSuccess and requestFail, the loading layout is shown,
 * and the current deletion state is requested. The reply tagged "/account/logout/index" decides
 * whether the reason form (llCancellation) or the pending panel (llCanceling) is visible. A
 * non-empty reason is submitted through HnSetBiz. Withdrawal posts directly to
 * "/account/logout/cancel" and closes the screen on success. Both actions call showDoing first,
 * and every result path calls done().
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.set.HnSetBiz;
import com.lanlalor.xiubo.model.CancellAccountModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;

/**
 * Also serves as the BaseRequestStateListener for mHnSetBiz, so HnSetBiz replies land in
 * requesting, requestSuccess and requestFail below.
 */
public class CancellationActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.etCancellation)
    public EditText etCancellation;
    @BindView(R.id.tvCommit)
    public TextView tvCommit;
    @BindView(R.id.llCancellation)
    public LinearLayout llCancellation;
    @BindView(R.id.llCanceling)
    public LinearLayout llCanceling;
    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;
    @BindView(com.imlibrary.R.id.tvCancel)
    public TextView tvCancel;
    /**
     * Created in onCreateNew. It is used both for the initial state query and for the reason
     * submission, and both route their replies back into this activity.
     */
    public HnSetBiz mHnSetBiz;

    @Override
    public void getInitData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_cancellation;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mHnSetBiz = new HnSetBiz(this);
        HnUiUtils.setImmersion(this);
        setImmersionTitle("注销账号", getResources().getColor(R.color.bg_page_main), true);
        mHnSetBiz.setBaseRequestStateListener(this);
        // Stays in LOADING until requestSuccess or requestFail sees the "/account/logout/index"
        // url and sets SUCCESS.
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mHnSetBiz.getCancelAccountState();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reason = etCancellation.getText().toString();
                // TextUtils.isEmpty only rejects null or zero-length text, so a reason of " "
                // still passes and is submitted.
                if (!TextUtils.isEmpty(reason)){
                    showDoing("正在申请中...",null);
                    mHnSetBiz.applyCancelAccount(reason);
                }else {
                    HnToastUtils.showToastShort("请输入注销原因");
                }
            }
        });
        // Withdrawal bypasses HnSetBiz, so its outcome arrives in the anonymous handler's
        // hnSuccess or hnErr, not in requestSuccess.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDoing("正在申请中...",null);
                canCellHttp();
            }
        });
    }

    private void canCellHttp() {
        // The same string is passed as both the request path and the tag. Only empty RequestParams
        // are sent.
        HnHttpUtils.postRequest("/account/logout/cancel", new RequestParams(), "/account/logout/cancel", new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String data) {
                done();
                Toast.makeText(CancellationActivity.this,"请求成功" ,Toast.LENGTH_LONG).show();
                // Closes the screen after withdrawal. Opening it again runs onCreateNew and
                // queries the state afresh.
                finish();
            }
            @Override
            public void hnErr(int code, String msg) {
                done();
                // Concatenating with "" means a null msg is shown as the text "null" instead of
                // throwing.
                Toast.makeText(CancellationActivity.this,""+msg ,Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String tag, Object result) {
         // Runs for every reply, including the initial state query, which had no preceding
         // showDoing call.
         done();
         // Any other url, such as a successful reason submission, switches to the pending panel.
         if (url.equals("/account/logout/index")){
             mLoading.setStatus(HnLoadingLayout.SUCCESS);
             CancellAccountModel model = (CancellAccountModel) result;
             // Status 0 shows the pending panel; 2 or 3 shows the form. Any other value leaves
             // both panels as the layout set them.
             if (model.getD().getStatus() == 0){
                 llCancellation.setVisibility(View.GONE);
                 llCanceling.setVisibility(View.VISIBLE);
             }else if (model.getD().getStatus() == 3 || model.getD().getStatus() == 2){
                 llCancellation.setVisibility(View.VISIBLE);
                 llCanceling.setVisibility(View.GONE);
             }
         }else {
             llCancellation.setVisibility(View.GONE);
             llCanceling.setVisibility(View.VISIBLE);
         }
    }

    @Override
    public void requestFail(String url, int errorTyoe, String msg) {
         done();
         // A failed state query still reveals the form so the user can apply. For other urls,
         // visibility is left unchanged and only the toast below is shown.
         if (url.equals("/account/logout/index")){
             mLoading.setStatus(HnLoadingLayout.SUCCESS);
             llCancellation.setVisibility(View.VISIBLE);
             llCanceling.setVisibility(View.GONE);
         }
        HnToastUtils.showToastShort(msg);
    }
}
