/*
 * Shows a full-width bottom sheet, 162 dp tall, offering three map apps, and reports the choice
 * through SelectNavTypeListener. The caller gets an instance from getInstance, registers the
 * listener with setClickListen and shows the dialog. onCreateDialog inflates the layout, makes
 * this fragment the click handler for the three rows and sizes the window. A tap calls the
 * listener method for that row and then closes the dialog.
 */
package com.lanlalor.xiubo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseDialogFragment;

public class SelectNavTypeDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Stays null until setClickListen is called; while it is null, taps on the rows are ignored.
     */
    public SelectNavTypeListener listener;

    public static SelectNavTypeDialog getInstance() {
        return new SelectNavTypeDialog();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 指定样式
        View view = View.inflate(mActivity, R.layout.dialog_sl_nav, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        // A touch outside the sheet closes it without calling any listener method.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        initView(view);
        // 设置宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // The display width is in pixels; with bottom gravity this stretches the sheet across the
        // whole screen.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = HnUiUtils.dp2px(mActivity, 162f);
        window.setAttributes(lp);
        return dialog;
    }

    private void initView(View view) {
        view.findViewById(R.id.tvBaiduMap).setOnClickListener(this);
        view.findViewById(R.id.tvGaodeMap).setOnClickListener(this);
        view.findViewById(R.id.tvTencentMap).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returning here skips dismiss, so without a listener the sheet stays open after a tap.
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.tvBaiduMap: {
                listener.onNavBaidu();
                break;
            }
            case R.id.tvGaodeMap: {
                listener.onNavGaode();
                break;
            }
            case R.id.tvTencentMap: {
                listener.onNavTencent();
                break;
            }
        }
        // Only the three rows have this handler, so every tap that reaches this point closes the
        // sheet after its callback.
        dismiss();
    }

    public void setClickListen(SelectNavTypeListener listen) {
        this.listener = listen;
    }

    public interface SelectNavTypeListener {
        void onNavBaidu();

        void onNavGaode();

        void onNavTencent();
    }

}
