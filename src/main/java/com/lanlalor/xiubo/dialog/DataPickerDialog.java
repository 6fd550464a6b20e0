/*
 * Shows a single-column wheel picker at the bottom of the screen. Builder collects the list,
 * title, start index and callback into a Params object. create() inflates the layout, configures
 * the WheelView, wires the buttons and sizes the window, then stores the wheel in Params and hands
 * Params to the dialog. Both confirm buttons dismiss the dialog and report the selected string and
 * index, while cancel only dismisses. setSelection can later move the wheel on the built dialog
 * through the stored Params.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.hn.library.view.Picker.ArrayWheelAdapter;
import com.hn.library.view.Picker.LineConfig;
import com.hn.library.view.Picker.Widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DataPickerDialog extends Dialog  {

    public Params params;

    public DataPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    /**
     * Only works on a dialog returned by Builder.create, because params is set there. An empty
     * list or a value not in the list leaves the selection unchanged, and the first equal entry
     * wins.
     */
    public void setSelection(String value) {
        if (params.dataList.size()>0){
            int position = params.dataList.indexOf(value);
            if (position>=0){
                params.initSelection = position;
                params.loopData.setCurrentItem(params.initSelection);
            }
        }
    }

    /**
     * textSize, textColorNormal and canLoop are read in create, so they must be set before calling
     * it.
     */
    public  static class Builder {
        public final Context context;
        public final Params params;
        public int textSize=16;
        public int textColorNormal=0xFFBBBBBB;
        public int textColorFocus=0xFF0288CE;
        public int offset=3;
        public boolean canLoop=false;
        public boolean wheelModeEnable=false;
        public boolean weightEnable=false;


        /**
         * params.loopData is assigned only at the end of create. This is safe to call from the
         * click handlers, which can only fire after create returns.
         */
        private String getCurrDateValue() {
           return params.loopData.getCurrentItem();
        }


        public Builder(Context context) {
            this.context = context;
            params = new Params();
        }

        /**
         * Copies the elements into Params' own list, so later changes to the caller's list do not
         * show in the wheel.
         */
        public Builder setData(List<String> list) {
            params.dataList.clear();
            params.dataList.addAll(list);
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * This index is not range-checked here; it goes straight to the wheel in create.
         */
        public Builder setSelection(int selection) {
            params.initSelection = selection;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener callback) {
            params.callback = callback;
            return this;
        }

        public DataPickerDialog create() {
            // shadow defaults to true, which picks the themed dialog with a shadow.
            final DataPickerDialog dialog = new DataPickerDialog(context, params.shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.layout_picker_data, null);

            //标题
            if (!TextUtils.isEmpty(params.title)) {
                // Set only for a non-empty title; otherwise the layout's own text stays.
                TextView tvTitle = layout.findViewById(R.id.tvTitle);
                tvTitle.setText(params.title);
            }

            final WheelView loopData = layout.findViewById(R.id.loop_data);

            loopData.setCanLoop(canLoop);

            loopData.setTextSize(textSize);
            //选中颜色
            loopData.setSelectedTextColor(0xFF333333);
            loopData.setUnSelectedTextColor(textColorNormal);

            // The adapter wraps params.dataList, the same list that setSelection later searches.
            loopData.setAdapter(new ArrayWheelAdapter<String>(params.dataList));
            loopData.setCurrentItem(params.initSelection);

            loopData.setDividerType(LineConfig.DividerType.FILL);

            //设置选中值
            if (params.dataList.size()>0) {

                loopData.setCurrentItem(params.initSelection);
            }
            final TextView tvConfirm = layout.findViewById(com.imlibrary.R.id.tvConfirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                        // There is no null check, so setOnDataSelectedListener must have been
                        // called before a confirm button is tapped.
                        params.callback.onDataSelected(getCurrDateValue(), loopData.getCurrentPosition());
                }
            });

            final TextView tvConfirmBottom = layout.findViewById(R.id.tvConfirmBottom);
            tvConfirmBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    params.callback.onDataSelected(getCurrDateValue(), loopData.getCurrentPosition());
                }
            });

          final TextView tvCancel = layout.findViewById(com.imlibrary.R.id.tvCancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only dismisses; nothing is reported to the callback.
                    dialog.dismiss();

                }
            });

            Window window = dialog.getWindow();
            // Zero padding and MATCH_PARENT width let the sheet span the full screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);

            dialog.setContentView(layout);
            // canCancel controls both outside touches and the back key.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            // Stored so that getCurrDateValue and setSelection can reach the wheel after create
            // returns.
            params.loopData = loopData;

            dialog.setParams(params);

            return dialog;
        }
    }

    /**
     * Holds the state shared by the Builder, its click handlers and the built dialog. The private
     * constructor means only Builder creates it.
     */
    public static final class Params {
        public final List<String> dataList = new ArrayList<>();
        public String unit;
        public String title;
        public boolean shadow = true;
        public boolean canCancel = true;
        public int initSelection;
        public WheelView loopData;
        public OnDataSelectedListener callback;

        private Params() {}
    }

    public interface OnDataSelectedListener {
        /**
         * result is the displayed string and index is its position in the data list.
         */
        void onDataSelected(String result, int index);
        void onCancel();
    }

}
