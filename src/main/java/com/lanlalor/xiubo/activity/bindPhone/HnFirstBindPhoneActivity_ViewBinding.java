/*
 * Connects the phone-binding activity to its layout. The constructor finds six views by id, stores
 * them in the activity's fields, and attaches a debounced click listener to the send-code button,
 * the eye icon and the bind text. Each listener passes the clicked view to the activity's onClick.
 * The three clickable views are also kept in this object, so that unbind can detach their
 * listeners and null the activity's fields.
 */
package com.lanlalor.xiubo.activity.bindPhone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;

public class HnFirstBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks that the bindings were already cleared.
   */
  public HnFirstBindPhoneActivity target;

  public View view7f0a05c2;

  public View view7f0a0607;

  public View view7f0a05d3;

  @UiThread
  public HnFirstBindPhoneActivity_ViewBinding(HnFirstBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnFirstBindPhoneActivity_ViewBinding(final HnFirstBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an HnEditText, and the
    // quoted text names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", HnEditText.class);
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, com.luskk.jskg.R.id.mBtnSendCode, "field 'mBtnSendCode'", HnSendVerifyCodeButton.class);
    view7f0a05c2 = view;
    // All three listeners pass the view itself, so onClick must tell the clicked views apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", HnEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.mEtPwd, "field 'mEtPwd'", HnEditText.class);
    view = Utils.findRequiredView(source, R.id.mIvEye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.mIvEye, "field 'mIvEye'", ImageView.class);
    view7f0a0607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEtBind, "field 'mTvBindView' and method 'onClick'");
    target.mTvBindView = Utils.castView(view, R.id.mEtBind, "field 'mTvBindView'", TextView.class);
    view7f0a05d3 = view;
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
    HnFirstBindPhoneActivity target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mBtnSendCode = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mIvEye = null;
    target.mTvBindView = null;

    view7f0a05c2.setOnClickListener(null);
    view7f0a05c2 = null;
    view7f0a0607.setOnClickListener(null);
    view7f0a0607 = null;
    view7f0a05d3.setOnClickListener(null);
    view7f0a05d3 = null;
  }
}
