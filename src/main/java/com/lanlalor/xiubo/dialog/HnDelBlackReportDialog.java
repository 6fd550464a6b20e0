/*
 * Builds a bottom sheet whose entries depend on two values kept in the fragment arguments. type 1
 * shows the delete entry and any other value hides it. isBlack changes only the label of the
 * black-list entry, because blackClick is called either way and the caller decides whether to add
 * or remove. Every click forwards first and then dismisses, Cancel included.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hn.library.base.BaseDialogFragment;
import com.lanlalor.xiubo.R;

/**
 * 更多操作底部弹窗：删除 / 加入（移出）黑名单 / 举报 / 取消。
 * type 1 带“删除”一项，type 2 只有拉黑和举报；isBlack 为 true 时拉黑一项显示为“移出黑名单”。
 */
public class HnDelBlackReportDialog extends BaseDialogFragment implements View.OnClickListener {

    public SelDialogListener listener;

    public static HnDelBlackReportDialog newInstance(int type, boolean isBlack) {
        HnDelBlackReportDialog dialog = new HnDelBlackReportDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isBlack", isBlack);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_del_black_report, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // getArguments is used without a null check, so the dialog must be created through
        // newInstance. A missing key falls back to type 2 and false.
        int type = getArguments().getInt("type", 2);
        boolean isBlack = getArguments().getBoolean("isBlack", false);
        TextView tvDelete = view.findViewById(R.id.tvDelete);
        TextView tvBlack = view.findViewById(R.id.tvBlack);
        // Only exactly 1 shows delete; for example, type 3 looks the same as type 2.
        tvDelete.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        tvBlack.setText(isBlack ? R.string.dlg_remove_black : R.string.dlg_add_black);
        tvDelete.setOnClickListener(this);
        tvBlack.setOnClickListener(this);
        view.findViewById(R.id.tvReport).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener the entry still closes the dialog; the Cancel view matches no branch
        // and only dismisses.
        if (listener != null) {
            if (v.getId() == R.id.tvDelete) {
                listener.deleteClick();
            } else if (v.getId() == R.id.tvBlack) {
                listener.blackClick();
            } else if (v.getId() == R.id.tvReport) {
                listener.reportClick();
            }
        }
        dismiss();
    }

    public void setClickListen(SelDialogListener listener) {
        this.listener = listener;
    }

    public interface SelDialogListener {
        void deleteClick();

        void blackClick();

        void reportClick();
    }
}
