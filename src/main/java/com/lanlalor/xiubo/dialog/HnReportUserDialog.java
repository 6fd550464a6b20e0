/*
 * Centered 300 dp dialog for reporting a user: the reason comes from a RadioGroup and optional
 * text from an EditText, both looked up in onCreateDialog and read only when confirm is tapped.
 * Confirm builds the content string and hands it to the listener; cancel closes without a
 * callback.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hn.library.base.BaseDialogFragment;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.lanlalor.xiubo.R;

/**
 * 举报用户：选一个举报理由（可补充说明），确定后把举报内容交给 DialogClickListener.sureClick。
 * 内容是所选理由，有补充说明时为“理由：说明”。
 */
public class HnReportUserDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set through setOnDialogCLickListener, which returns this so it can be chained after
     * getInstance().
     */
    public DialogClickListener listener;
    public RadioGroup mRgReason;
    public EditText mEtReason;

    public static HnReportUserDialog getInstance() {
        return new HnReportUserDialog();
    }

    public HnReportUserDialog setOnDialogCLickListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_report_user, null);
        // Kept as fields because onClick reads them later; they are only set once onCreateDialog
        // has run.
        mRgReason = view.findViewById(R.id.rgReason);
        mEtReason = view.findViewById(R.id.etReason);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvConfirm).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = HnUiUtils.dp2px(mActivity, 300);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvConfirm) {
            // With nothing checked getCheckedRadioButtonId() returns -1, findViewById finds no
            // view, and the instanceof test below fails.
            View checked = mRgReason.findViewById(mRgReason.getCheckedRadioButtonId());
            if (!(checked instanceof RadioButton)) {
                HnToastUtils.showToastShort(mActivity.getString(R.string.dlg_select_report_reason));
                // Returns before dismiss(), so the dialog stays open for the user to pick a
                // reason.
                return;
            }
            String content = ((RadioButton) checked).getText().toString();
            // Trimmed so blank input adds nothing; for example reason "Spam" with extra " ads "
            // gives "Spam：ads", joined by the full-width colon.
            String extra = mEtReason.getText().toString().trim();
            if (!TextUtils.isEmpty(extra)) {
                content = content + "：" + extra;
            }
            if (listener != null) {
                listener.sureClick(content);
            }
        }
        // Reached after a successful confirm and on cancel.
        dismiss();
    }

    public interface DialogClickListener {
        void sureClick(String content);
    }
}
