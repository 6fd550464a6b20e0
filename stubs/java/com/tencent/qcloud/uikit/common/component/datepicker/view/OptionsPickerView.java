// Replacement for the unpublished Tencent UI kit's OptionsPickerView: a bottom dialog with up to
// three linked wheels (each level's choices depend on the ones before) and a confirm button.
package com.tencent.qcloud.uikit.common.component.datepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.common.component.datepicker.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> level1;
    private List<? extends List<T>> level2;
    private List<? extends List<? extends List<T>>> level3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.tencent_options_picker, null);
        ((TextView) view.findViewById(R.id.options_title)).setText(title);
        wheels[0] = view.findViewById(R.id.options1);
        wheels[1] = view.findViewById(R.id.options2);
        wheels[2] = view.findViewById(R.id.options3);
        view.findViewById(R.id.options_divider).setBackgroundColor(dividerColor);
        for (NumberPicker wheel : wheels) {
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            if (textColorCenter != 0) wheel.setTextColor(textColorCenter);
            if (contentTextSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
        }
        wheels[0].setOnValueChangedListener((p, o, n) -> fill(1));
        wheels[1].setOnValueChangedListener((p, o, n) -> fill(2));
        dialog = new Dialog(context, R.style.PXDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.options_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.options_submit).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        });
        Window window = dialog.getWindow();
        if (window != null) window.setGravity(Gravity.BOTTOM);
    }

    public void setPicker(List<T> options1, List<? extends List<T>> options2, List<? extends List<? extends List<T>>> options3) {
        level1 = options1;
        level2 = options2;
        level3 = options3;
        fill(0);
    }

    public void show() {
        dialog.show();
    }

    /** Refills the wheel at level and the ones after it, from the current choices before it. */
    private void fill(int level) {
        for (int i = level; i < 3; i++) {
            List<T> items = items(i);
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(0, items.size() - 1));
            if (!items.isEmpty()) {
                String[] labels = new String[items.size()];
                for (int j = 0; j < labels.length; j++) labels[j] = String.valueOf(items.get(j));
                wheel.setDisplayedValues(labels);
            }
            wheel.setValue(0);
            wheel.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private List<T> items(int level) {
        int a = wheels[0].getValue();
        int b = wheels[1].getValue();
        if (level == 0) return level1 == null ? java.util.Collections.emptyList() : level1;
        if (level == 1) return level2 != null && a < level2.size() ? level2.get(a) : java.util.Collections.emptyList();
        if (level3 == null || a >= level3.size() || b >= level3.get(a).size()) return java.util.Collections.emptyList();
        return level3.get(a).get(b);
    }
}
