/*
 * Builds a centered dialog with a fixed 300 dp width and sends each of its five clickable texts to
 * one callback of AgreementDialogListener. onClick only forwards the click, so the caller must
 * dismiss after agree or refuse. Clicks made before setClickListener is called are dropped.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hn.library.base.BaseDialogFragment;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;

/**
 * The user agreement and privacy policy prompt shown before first use. Agree and refuse, and the
 * links to the three documents, are reported to the listener; the dialog does not close itself.
 */
public class AgreementDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Receives every click; set through setClickListener, and may stay null.
     */
    public AgreementDialogListener listener;

    public static AgreementDialog newInstance() {
        return new AgreementDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_agreement, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        // A touch outside the dialog does not close it, so the user has to pick one of the choices
        // on screen.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is converted from dp so it keeps the same physical size on every density; for
        // example, 300 dp at density 3 becomes 900 px.
        lp.width = HnUiUtils.dp2px(mActivity, 300);
        window.setAttributes(lp);
        view.findViewById(R.id.tvAgreementUser).setOnClickListener(this);
        view.findViewById(R.id.tvAgreementPrivacy).setOnClickListener(this);
        view.findViewById(R.id.tvAgreementConvention).setOnClickListener(this);
        view.findViewById(R.id.tvAgreementAgree).setOnClickListener(this);
        view.findViewById(R.id.tvAgreementRefuse).setOnClickListener(this);
        return dialog;
    }

    public void setClickListener(AgreementDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener the click does nothing and the dialog stays open.
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tvAgreementAgree) {
            listener.onAgree();
        } else if (id == R.id.tvAgreementRefuse) {
            listener.onRefuse();
        } else if (id == R.id.tvAgreementUser) {
            listener.onGoToAgreement();
        } else if (id == R.id.tvAgreementPrivacy) {
            listener.onGoToPrivacyPolicy();
        } else if (id == R.id.tvAgreementConvention) {
            listener.onConvention();
        }
    }

    /**
     * One method per clickable text; the agree and refuse callbacks are where the caller has to
     * close the dialog.
     */
    public interface AgreementDialogListener {
        /** 同意 */
        void onAgree();

        /** 不同意 */
        void onRefuse();

        /** 用户协议 */
        void onGoToAgreement();

        /** 隐私政策 */
        void onGoToPrivacyPolicy();

        /** 开播协议 */
        void onConvention();
    }
}
