/*
 * A centered dialog, 300dp wide, for choosing a payment method from three rows (rlWallet,
 * rlAlipay, rlWXPay). The caller passes the current type code through getInstance, and initView
 * marks the matching row's indicator as selected. A tap on a row reports a type string to the
 * SelectPayListener set through setClickListen and then dismisses the dialog.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseDialogFragment;

public class HnSelectPayTypeDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Holds the code read from the arguments once initView has run; it is only used to pick the
     * preselected indicator.
     */
    public String type;
    public SelectPayListener listener;

    /**
     * Keeping the code in the arguments lets it survive the fragment being recreated.
     */
    public static HnSelectPayTypeDialog getInstance(String type) {
        HnSelectPayTypeDialog fragment = new HnSelectPayTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_sl_paytype, null);
        Dialog mDialog = new Dialog(mActivity, R.style.PXDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        // initView runs while the dialog is being built, so listeners and selection are in place
        // before it is shown.
        initView(view);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = HnUiUtils.dp2px(mActivity, 300);

        window.setAttributes(lp);
        return mDialog;
    }

    private void initView(View inflate) {
        inflate.findViewById(R.id.rlWallet).setOnClickListener(this);
        inflate.findViewById(R.id.rlAlipay).setOnClickListener(this);
        inflate.findViewById(R.id.rlWXPay).setOnClickListener(this);
        inflate.findViewById(com.imlibrary.R.id.ivClose).setOnClickListener(this);
        Bundle arguments = getArguments();
        type = arguments.getString("type");
        // A null or empty code leaves no row selected, and so does any value other than "1", "2"
        // or "3".
        if (TextUtils.isEmpty(type))return;
        if (type.equals("1")) {
            inflate.findViewById(R.id.ivWalletSL).setSelected(true);
        } else if (type.equals("2")) {
            inflate.findViewById(R.id.ivWXPaySL).setSelected(true);
        } else if (type.equals("3")) {
            inflate.findViewById(R.id.ivAlipaySL).setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps on any row, including the close icon, do nothing and the dialog
        // stays open.
        if (listener == null)return;
        // Codes reported: rlWXPay gives "1", rlAlipay "2", rlWallet "3"; any other view reports
        // nothing but still reaches dismiss.
        switch (v.getId()) {
            case R.id.rlWXPay:
                listener.onSelectPayListener("1");
                break;
            case R.id.rlAlipay:
                listener.onSelectPayListener("2");
                break;
            case R.id.rlWallet:
                listener.onSelectPayListener("3");
                break;
        }
        dismiss();
    }

    public interface SelectPayListener{
        void onSelectPayListener(String type);
    }
    
    /**
     * Set this before the dialog is shown, because onClick ignores every tap while it is null.
     */
    public void setClickListen(SelectPayListener listener) {
        this.listener = listener;
    }
}
