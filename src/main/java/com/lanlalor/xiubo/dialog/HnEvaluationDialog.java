/*
 * Shows a centered 300 dp dialog with a RatingBar that a touch outside does not close. Confirm
 * with no rating shows a toast and stays open; otherwise it hands the rating to the listener and
 * closes. Cancel closes without a callback.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;

import com.hn.library.base.BaseDialogFragment;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.lanlalor.xiubo.R;

/**
 * 评价邀约：打 1-5 星，确认后把分数交给 EvaluationListener.onPointListener。
 */
public class HnEvaluationDialog extends BaseDialogFragment implements View.OnClickListener {

    public EvaluationListener listener;
    /**
     * Kept as a field so onClick can read the rating; its range and step come from the layout.
     */
    public RatingBar mRatingBar;

    public static HnEvaluationDialog getInstance() {
        return new HnEvaluationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_evaluation, null);
        mRatingBar = view.findViewById(R.id.rbEv);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvConfirm).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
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
            // A rating of 0 means nothing was chosen. Any positive value, such as 3.5 when the bar
            // allows half steps, is passed on unchanged.
            if (mRatingBar.getRating() <= 0) {
                HnToastUtils.showToastShort(mActivity.getString(R.string.dlg_please_score));
                return;
            }
            if (listener != null) {
                listener.onPointListener(mRatingBar.getRating());
            }
        }
        // Reached after a confirm with a rating, or for Cancel, which has no branch of its own.
        dismiss();
    }

    public void setClickListen(EvaluationListener listener) {
        this.listener = listener;
    }

    public interface EvaluationListener {
        void onPointListener(float point);
    }
}
