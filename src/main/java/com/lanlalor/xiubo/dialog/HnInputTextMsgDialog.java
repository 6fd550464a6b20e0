/*
 * Uses a plain Dialog whose constructor wires both the send button and the keyboard's send action
 * to the same send method. send trims the text, rejects an empty result with a toast, then passes
 * it with the current flag to the listener, clears the field and closes. dismiss is overridden to
 * hide the soft keyboard first.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;

/**
 * 底部评论输入框。setHintText 设提示语和标记（true = 回复某条评论，false = 新评论），发送时
 * OnTextSendListener.onTextSend(内容, 该标记)，然后清空并收起。
 */
public class HnInputTextMsgDialog extends Dialog implements View.OnClickListener {

    public EditText mEtInput;
    public TextView mTvSend;
    /**
     * Keeps its value until the next setHintText call, so reusing the dialog without that call
     * sends the previous flag again.
     */
    public boolean mFlag;
    public OnTextSendListener mOnTextSendListener;

    public HnInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_input_text_msg);
        getWindow().setGravity(Gravity.BOTTOM);
        mEtInput = findViewById(R.id.etInput);
        mTvSend = findViewById(R.id.tvSend);
        mTvSend.setOnClickListener(this);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled; other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
    }

    public void setHintText(String hint, boolean flag) {
        mEtInput.setHint(hint);
        mFlag = flag;
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.mOnTextSendListener = listener;
    }

    @Override
    public void onClick(View v) {
        send();
    }

    private void send() {
        // Leading and trailing spaces are dropped; for example, "  hi " sends "hi", and input of
        // only spaces counts as empty.
        String msg = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            HnToastUtils.showToastShort(getContext().getString(R.string.dlg_input_content));
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, mFlag);
        }
        // The field is cleared only after a successful send; a rejected empty input shows the
        // toast and keeps the dialog open.
        mEtInput.setText("");
        dismiss();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the input still has a window token;
        // afterwards the call may have no effect.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean flag);
    }
}
