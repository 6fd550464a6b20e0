/*
 * Shows a centered dialog, 266 dp wide, offering VIP membership. Its confirm button opens
 * HnMyVipMemberActivity and its cancel button just closes. Views are looked up by id in init, with
 * this class as their click handler, so there is no binding to release later.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnMyVipMemberActivity;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.utils.ScreenUtils;

public class OpenVipDialog extends BaseDialogFragment implements View.OnClickListener {
    public static OpenVipDialog newInstance() {
        // No arguments are stored, since the dialog's content is fixed.
        return new OpenVipDialog();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_vip_recommend, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(rootView);
        // Outside taps do not close the dialog; only the two buttons do.
        dialog.setCanceledOnTouchOutside(false);

        init(rootView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值

        // Height is not set here, so the window keeps the height given by its style and layout.
        p.width = ScreenUtils.dp2px(mActivity, 266);

        dialogWindow.setAttributes(p);

        return dialog;
    }

    private void init(View rootView) {
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Started from mActivity, the hosting activity, rather than from the fragment.
                Intent intent = new Intent(mActivity, HnMyVipMemberActivity.class);
                mActivity.startActivity(intent);
                dismiss();
                break;
            // Taps on any other view are ignored and leave the dialog open.
            default:
                break;
        }
    }
}
