/*
 * Finds the submit view, phone and name text views, code entry field and send-code button in the
 * verification activity's view tree and writes them into its fields. Both clickable views share
 * one route: each forwards the clicked view to the activity's onClick(View), which must tell them
 * apart by id. unbind reverses this once, nulling the fields and detaching both listeners, and a
 * second call throws IllegalStateException.
 */
package com.lanlalor.xiubo.activity.withdraw;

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

public class HnWithDrawVerificationActivity_ViewBinding implements Unbinder {
  public HnWithDrawVerificationActivity target;

  public View mTvSubmitView;

  public View mBtnSendCodeView;

  @UiThread
  public HnWithDrawVerificationActivity_ViewBinding(HnWithDrawVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnWithDrawVerificationActivity_ViewBinding(final HnWithDrawVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
    mTvSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking
    // after the current one, so a fast double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", HnEditText.class);
    // Looked up through a different generated R class than the other views, so the id must exist
    // in that resource set for the required lookup to succeed.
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
    HnWithDrawVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a repeat call hits the check above
    // instead of touching the views again.
    this.target = null;

    target.mTvSubmit = null;
    target.mTvPhone = null;
    target.mTvName = null;
    target.mEtCode = null;
    target.mBtnSendCode = null;

    mTvSubmitView.setOnClickListener(null);
    mTvSubmitView = null;
    mBtnSendCodeView.setOnClickListener(null);
    mBtnSendCodeView = null;
  }
}
