/*
 * Shows a bottom recharge sheet that loads the account's recharge combos and starts payment for
 * the chosen one. initView, called from onCreateView, wires the views and puts the loading layout
 * into LOADING before initData requests the account through HnUserDetailBiz. The result arrives in
 * requestSuccess or requestFail under the tag "my_account". On success the combos fill a
 * three-column grid with the first combo preselected. Item clicks keep exactly one combo chosen
 * and update the pay label. mActivity is cleared on dismiss, and both callbacks return early when
 * it is null, so responses that arrive after the dialog closes are dropped.
 */
package com.peltabex.livelibrary.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseDialogFragmentV4;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.model.HnProfileBean;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.PayUtils;
import com.hn.library.view.GridDecoration;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.HnRechargeListAdapter;
import com.peltabex.livelibrary.biz.HnUserDetailBiz;
import com.peltabex.livelibrary.model.HnProfileMode;

import java.util.ArrayList;

public class HnRechargeDialog extends BaseDialogFragmentV4 implements BaseQuickAdapter.OnItemClickListener,
        BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    public RecyclerView mRecycler;
    public TextView tvRecharge;
    public TextView tvCoin;
    public HnRechargeListAdapter mHnRechargeListAdapter;
    public View vDis;
    /**
     * This is replaced by each successful "my_account" response. Within it, the choose flag marks
     * the combo that the pay button will use.
     */
    public ArrayList<HnProfileBean.RechargeComboBean> data;
    public HnLoadingLayout mHnLoadingLayout;
    /**
     * This field is declared as BaseActivity and hides the inherited mActivity, so all code in
     * this class reads this typed field. It is set in onCreate and nulled in onDismiss.
     */
    public BaseActivity mActivity;

    public static HnRechargeDialog newInstance() {
        Bundle args = new Bundle();
        HnRechargeDialog fragment = new HnRechargeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the hosting activity must be a BaseActivity, otherwise a
        // ClassCastException is thrown here.
        mActivity = (BaseActivity) getActivity();
    }

    @SuppressWarnings("all")
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        View mView = View.inflate(mActivity, R.layout.dialog_recharge, null);
        final Dialog mDialog = new Dialog(mActivity, R.style.BottomDialog);
        mDialog.setContentView(mView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A dim amount of 0 leaves the screen behind the sheet undimmed.
        mDialog.getWindow().setDimAmount(0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set to the current display width, so the sheet spans the screen.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        return mDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initView(View view) {
        mRecycler = view.findViewById(R.id.mRecyclerView);
        tvRecharge = view.findViewById(R.id.tvRecharge);
        tvCoin = view.findViewById(R.id.tvCoin);
        // Calls payDialog for every combo marked chosen. Because onItemClick and requestSuccess
        // leave only one chosen, that is a single call. For example, with three combos and the
        // second chosen, it pays with the second combo's id. If data is still null before the
        // response, the click does nothing.
        tvRecharge.setOnClickListener(v -> {
            for (int i = 0; data != null && i < data.size(); i++) {
                if (data.get(i).isChoose()) PayUtils.payDialog(mActivity, data.get(i).getRecharge_combo_id(), "");
            }
        });
        vDis = view.findViewById(R.id.vDis);
        vDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The span of 3 in the decoration matches the GridLayoutManager's column count.
        mRecycler.addItemDecoration(new GridDecoration(mActivity, 12, 3));
        mHnLoadingLayout = view.findViewById(R.id.mHnLoadingLayout);
        // Stays LOADING until a callback switches it through mActivity.setLoadViewState.
        mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
        mHnLoadingLayout.setOnReloadListener(this);
        initData();
    }

    private void initData() {
        // A new biz object is built on every call, including reloads, with this dialog as its
        // listener.
        HnUserDetailBiz hnUserDetailBiz = new HnUserDetailBiz(mActivity);
        hnUserDetailBiz.setBaseRequestStateListener(this);
        hnUserDetailBiz.requestToMyAccount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = View.inflate(mActivity, R.layout.dialog_recharge, null);
        initView(mView);
        return mView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every flag first, then sets the tapped one. Tapping index 2 of four combos leaves
        // only index 2 chosen, and the label then shows that combo's fee.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChoose(false);
        }
        data.get(position).setChoose(true);
        mHnRechargeListAdapter.notifyDataSetChanged();
        tvRecharge.setText(String.format("立即支付: %s元", data.get(position).getRecharge_combo_fee()));
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String str, Object obj) {
        // This return covers a response that arrives after onDismiss has nulled mActivity.
        if (mActivity == null) {
            return;
        }
        if (tag.equals("my_account")) {
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
            // The cast assumes the "my_account" response object is an HnProfileMode. A new adapter
            // is built for each response, so a reload replaces the old list entirely.
            data = ((HnProfileMode) obj).getD().getRecharge_combo();
            if (data != null && data.size() > 0) {
                // The first combo is preselected so the pay label and button have a target before
                // any tap. An empty or null list leaves the label unchanged.
                data.get(0).setChoose(true);
                tvRecharge.setText(String.format("立即支付: %s元", data.get(0).getRecharge_combo_fee()));
            }
            mHnRechargeListAdapter = new HnRechargeListAdapter(data);
            mHnRechargeListAdapter.setOnItemClickListener(this);
            mRecycler.setAdapter(mHnRechargeListAdapter);
        }
    }

    @Override
    public void requestFail(String tag, int code, String error) {
        if (mActivity == null) {
            return;
        }
        // The error toast is shown for any tag, and only "my_account" failures change the loading
        // layout.
        HnToastUtils.showToastShort(error);
        if (tag.equals("my_account")) {
            // Code 2 shows the no-network state, and any other code shows the generic error state.
            // Both let onReload retry.
            if (2 == code) {
                mActivity.setLoadViewState(HnLoadingLayout.NO_NETWORK, mHnLoadingLayout);
            } else {
                mActivity.setLoadViewState(HnLoadingLayout.ERROR, mHnLoadingLayout);
            }
        }
    }

    @Override
    public void onReload(View v) {
        // Retries by re-sending the same account request, whose result again arrives in
        // requestSuccess or requestFail.
        initData();
    }
}
