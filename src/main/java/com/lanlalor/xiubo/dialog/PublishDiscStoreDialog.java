/*
 * Shows a centred result dialog after a store submission, with the outcome chosen by one integer
 * argument. The factory stores that integer in the arguments. onCreateDialog reads it, fills the
 * icon and text, and sizes the window. A value of 0 means failure, with the hint hidden and a
 * 300×160 dp window. Any other value means success, with the hint shown and a 300×185 dp window.
 * The confirm button closes the dialog and also finishes the hosting activity.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseDialogFragment;

public class PublishDiscStoreDialog extends BaseDialogFragment implements View.OnClickListener {
    public int succ;

    /**
     * Passing the flag through the arguments Bundle, not a field, lets the platform restore it if
     * the fragment is recreated.
     */
    public static PublishDiscStoreDialog getInstance(int is_success) {
        PublishDiscStoreDialog dialog = new PublishDiscStoreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("succ", is_success);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_publish_discstore_result, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        // This must be read before initView, which branches on succ. A missing argument defaults
        // to 0, the failure case.
        succ = getArguments().getInt("succ", 0);
        dialog.setContentView(view);
        // Touching outside does not close the dialog, so the confirm button is the intended way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        initView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = HnUiUtils.dp2px(mActivity, 300);
        // The success layout shows the extra hint line, so it needs 25 dp more height than the
        // failure layout.
        if (succ == 0) {
            lp.height = HnUiUtils.dp2px(mActivity, 160);
        } else {
            lp.height = HnUiUtils.dp2px(mActivity, 185);
        }
        window.setAttributes(lp);
        return dialog;
    }

    private void initView(View view) {
        // Only the confirm view gets this listener, so onClick does not need to check which view
        // was pressed.
        view.findViewById(com.imlibrary.R.id.tvConfirm).setOnClickListener(this);
        TextView tvResult = view.findViewById(R.id.tvResult);
        ImageView ivResult = view.findViewById(R.id.ivResult);
        if (succ == 0) {
            ivResult.setImageResource(R.mipmap.merchant_pop_icon_failure_nor);
            tvResult.setText("提交失败");
            view.findViewById(R.id.tvResultHint).setVisibility(View.GONE);
        } else {
            ivResult.setImageResource(R.mipmap.merchant_pop_icon_seccess_nor);
            tvResult.setText("信息已提交，请等待审核");
            view.findViewById(R.id.tvResultHint).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // The activity is finished first, so closing the result also leaves the screen it reports
        // on.
        mActivity.finish();
        dismiss();
    }
}
