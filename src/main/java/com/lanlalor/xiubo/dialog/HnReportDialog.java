/*
 * Shows a full-width bottom sheet with a report and a cancel button; report invokes the
 * ReportDialogListener given to setClickListener, and both buttons close the sheet.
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

/**
 * 底部弹窗：举报 / 取消。
 */
public class HnReportDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Null until setClickListener is called; with no listener the report button only closes the
     * sheet.
     */
    public ReportDialogListener listener;

    public static HnReportDialog newInstance() {
        return new HnReportDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_report, null);
        view.findViewById(R.id.tvReport).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancel, or a report tap with no listener set, skips the callback and only dismisses.
        if (v.getId() == R.id.tvReport && listener != null) {
            listener.reportClick();
        }
        dismiss();
    }

    public void setClickListener(ReportDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Single callback for the report choice; cancel has none.
     */
    public interface ReportDialogListener {
        void reportClick();
    }
}
