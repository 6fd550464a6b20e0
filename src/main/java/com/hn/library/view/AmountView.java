/*
 * Builds its three children in code, with a thin rounded border and 28 dp square buttons. The
 * amount field and the EditText text stay in step in both directions. Button clicks change amount
 * and write it into the text, and every text change is parsed back into amount in
 * afterTextChanged, which is the only place the listener is called. So a button click reaches the
 * listener through the TextWatcher, not directly.
 */
package com.hn.library.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity box: "-", an editable count, "+". The count starts at 1 and cannot go below 1; each
 * change (by the buttons or by typing) is reported to the {@link OnAmountChangeListener}.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    /**
     * Last valid count. It stays unchanged while the box is empty or the text parses below 1.
     */
    private int amount = 1;
    private OnAmountChangeListener mListener;
    private final EditText etAmount;
    private final TextView btnDecrease;
    private final TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        // The stroke is at least 1 px: density 1.5 gives 1 px and 3.0 gives 3 px. Corners use 3
        // dp.
        border.setStroke(Math.max(1, (int) density), 0xFFDDDDDD);
        border.setCornerRadius(3 * density);
        setBackground(border);

        btnDecrease = makeButton(context, "-");
        etAmount = new EditText(context);
        etAmount.setBackground(null);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setSingleLine(true);
        etAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        etAmount.setPadding(0, 0, 0, 0);
        etAmount.setMinWidth((int) (40 * density));
        // The text is set before addTextChangedListener, so the initial 1 is not reported to any
        // listener.
        etAmount.setText(String.valueOf(amount));
        btnIncrease = makeButton(context, "+");

        int size = (int) (28 * density);
        addView(btnDecrease, new LayoutParams(size, size));
        addView(etAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        addView(btnIncrease, new LayoutParams(size, size));

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    private static TextView makeButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF333333);
        return tv;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * The count as typed ("" while the box is empty).
     */
    public String getTextEdi() {
        return etAmount.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            // The decrement is ignored at 1. Each branch only writes the text, and
            // afterTextChanged then stores the same value and notifies the listener.
            if (amount > 1) {
                amount--;
                etAmount.setText(String.valueOf(amount));
            }
        } else if (v == btnIncrease) {
            // Incrementing stops at Integer.MAX_VALUE, so amount never wraps to a negative value.
            if (amount < Integer.MAX_VALUE) {
                amount++;
                etAmount.setText(String.valueOf(amount));
            }
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the box is empty, amount keeps its previous value and no callback fires.
        if (TextUtils.isEmpty(s.toString())) {
            return;
        }
        int value;
        try {
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Text too long for an int, such as "99999999999", is treated as Integer.MAX_VALUE.
            value = Integer.MAX_VALUE;
        }
        if (value < 1) {
            // Typing 0 turns back into 1.
            etAmount.setText("1");
            // Setting "1" re-enters afterTextChanged, which then stores 1 and notifies the
            // listener; "0" and "00" both end this way. The cursor is placed after the digit.
            etAmount.setSelection(1);
            return;
        }
        amount = value;
        // Fires on every valid text change, including one that repeats the current value, such as
        // typing 5 over 5.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
