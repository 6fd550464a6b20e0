/*
 * Shows a full-width bottom sheet with one action row and a cancel row. The action row's text
 * comes from the "item" argument set by newInstance. The caller registers a SingleDialogListener
 * with setClickListener and shows the dialog. Either row closes the sheet, and only the action row
 * calls the listener first.
 */
package com.lanlalor.xiubo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.hn.library.base.BaseDialogFragment;

public class SingleDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Optional; a tap on the action row without a listener only closes the sheet.
     */
    public SingleDialogListener listener;

    public static SingleDialog newInstance(String item) {
        SingleDialog dialog = new SingleDialog();
        Bundle aguments = new Bundle();
        aguments.putString("item", item);
        dialog.setArguments(aguments);
        return dialog;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 指定样式
        View view = View.inflate(mActivity, R.layout.dialog_single, null);
        TextView tvItem = view.findViewById(R.id.tvItem);
        // The text is read from the arguments, so the dialog must be created through newInstance.
        tvItem.setText(getArguments().getString("item"));
        tvItem.setOnClickListener(this);
        // This id comes from com.imlibrary.R, while the layout and tvItem come from the app's R,
        // so dialog_single must contain both.
        view.findViewById(com.imlibrary.R.id.tvCancel).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        // 设置宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        return dialog;
    }

    public void setClickListener(SingleDialogListener singleDialogListener) {
        listener = singleDialogListener;
    }

    @Override
    public void onClick(View v) {
        // Both the view id and the listener are checked. A cancel tap, or an item tap with no
        // listener, skips the callback and still reaches dismiss.
        if (v.getId() == R.id.tvItem && listener != null) {
            listener.onClick();
        }
        dismiss();
    }

    public interface SingleDialogListener {
        void onClick();
    }

}
