/*
 * Shows a bottom-aligned, full-width wheel picker over the list of strings passed to newInstance.
 * Callers chain setSelect and setOnDataSelectedListener on the returned instance before the dialog
 * is created, because init reads select during onCreateDialog and the click handlers read
 * callback. Views are bound in onCreateDialog and released in onDestroyView. Either confirm button
 * dismisses the dialog and reports the wheel's current item and position, while cancel only
 * dismisses it.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlalor.xiubo.R;
import com.hn.library.base.BaseDialogFragment;
import com.hn.library.view.Picker.ArrayWheelAdapter;
import com.hn.library.view.Picker.LineConfig;
import com.hn.library.view.Picker.Widget.WheelView;

import java.util.ArrayList;

public class WheelDataDialog extends BaseDialogFragment {
    public Unbinder unbinder;
    /**
     * Holds the instance most recently built by newInstance; the local variable of the same name
     * in onCreateDialog shadows it.
     */
    public static WheelDataDialog dialog;

    @BindView(com.imlibrary.R.id.tvCancel)
    public TextView tvCancel;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(com.imlibrary.R.id.tvConfirm)
    public TextView tvConfirm;

    @BindView(R.id.loop_data)
    public WheelView loopData;

    @BindView(R.id.tvConfirmBottom)
    public TextView tvConfirmBottom;

    @BindView(R.id.llBottom)
    public LinearLayout llBottom;

    public OnDataSelectedListener callback;
    /**
     * Index of the row to show first; it lives only in this field, not in the arguments bundle.
     */
    public int select;

    /**
     * The new instance is also kept in the static dialog field. setSelect returns this instance.
     */
    public static WheelDataDialog newInstance(ArrayList<String> data) {
        dialog = new WheelDataDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("data", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Must be called before the dialog is created, since init reads select only once, while
     * onCreateDialog runs.
     */
    public WheelDataDialog setSelect(int select) {
        this.select = select;
        return this;
    }

    public WheelDataDialog setOnDataSelectedListener(OnDataSelectedListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.layout_picker_data, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Binding has to come before init, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, contentView);

        init();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // This later BOTTOM gravity replaces the CENTER set above, so the full-width, wrap-height
        // sheet sits at the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        return dialog;
    }

    private void init() {
        ArrayList<String> data = getArguments().getStringArrayList("data");
        loopData.setCanLoop(false);
        loopData.setTextSize(16);
        loopData.setSelectedTextColor(Color.parseColor("#0288CE"));
        loopData.setUnSelectedTextColor(mActivity.getResources().getColor(R.color.color_333333));
        loopData.setAdapter(new ArrayWheelAdapter(data));
        loopData.setCurrentItem(select);
        loopData.setDividerType(LineConfig.DividerType.FILL);
        // Guards the selection against an empty list, where there is no row to select.
        if (data.size() > 0) {
            loopData.setCurrentItem(select);
        }

        // The top and bottom confirm buttons behave the same: dismiss first, then report the
        // wheel's current item and its position.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelDataDialog.this.dismiss();
                callback.onDataSelected(loopData.getCurrentItem(), loopData.getCurrentPosition());
            }
        });
        tvConfirmBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelDataDialog.this.dismiss();
                callback.onDataSelected(loopData.getCurrentItem(), loopData.getCurrentPosition());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelDataDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    //选取后的回调接口
    public interface OnDataSelectedListener {
        void onDataSelected(String item, int position);
        void onCancel();
    }
}
