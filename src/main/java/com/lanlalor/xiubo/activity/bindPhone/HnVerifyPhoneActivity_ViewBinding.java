/*
 * Binds the phone-verification activity's views to its fields and sends clicks on the next button
 * and the send-code button to the activity's onClick through debounced listeners. The two-argument
 * constructor does every lookup under the given root view. unbind reverses this by clearing the
 * activity's four view fields and both listeners, and it can succeed only once per binding.
 */
package com.lanlalor.xiubo.activity.bindPhone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;

public class HnVerifyPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks this binding as already
     * released.
     */
    public HnVerifyPhoneActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view instance it was set on,
     * after the activity's own field has been nulled.
     */
    public View mTvNextView;
    public View mBtnSendCodeView;

    @UiThread
    public HnVerifyPhoneActivity_ViewBinding(HnVerifyPhoneActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnVerifyPhoneActivity_ViewBinding(final HnVerifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvNext, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.mTvNext, "field 'mTvNext'", TextView.class);

        mTvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", HnEditText.class);
        view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onClick'");
        target.mBtnSendCode = Utils.castView(view, com.luskk.jskg.R.id.mBtnSendCode, "field 'mBtnSendCode'", HnSendVerifyCodeButton.class);

        mBtnSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HnVerifyPhoneActivity target = this.target;
        // A second call to unbind fails here, before it reaches the listener views that the first
        // call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhone = null;
        target.mTvNext = null;
        target.mEtCode = null;
        target.mBtnSendCode = null;


        mTvNextView.setOnClickListener(null);
        mTvNextView = null;

        mBtnSendCodeView.setOnClickListener(null);
        mBtnSendCodeView = null;
    }
}
