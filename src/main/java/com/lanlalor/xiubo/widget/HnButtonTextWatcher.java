/*
 * Enables a button only while every watched field holds non-blank text. The constructor adds this
 * one watcher to all the fields and sets the first state, and each later edit rechecks all of
 * them.
 */
package com.lanlalor.xiubo.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * Watches a form's fields and enables its button only while every field holds text.
 */
public class HnButtonTextWatcher implements TextWatcher {

    public View mButton;
    public List<? extends EditText> mEts;

    public HnButtonTextWatcher(View button, List<? extends EditText> ets) {
        mButton = button;
        mEts = ets;
        for (EditText et : ets) {
            et.addTextChangedListener(this);
        }
        // Sets the button's state at once, before any edit.
        update();
    }

    private void update() {
        boolean all = true;
        for (EditText et : mEts) {
            // Trimmed, so a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                all = false;
                break;
            }
        }
        mButton.setEnabled(all);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
