/*
 * Connects the login-flow phone-binding activity to its layout. The constructor finds six views,
 * stores them in the activity's fields, and attaches debounced click listeners to the send-code
 * button, the eye icon, the bind text and the back icon. Each listener passes the clicked view to
 * the activity's onClick. The four clickable views are kept in this object so unbind can detach
 * their listeners, and unbind clears the activity's fields and throws if it runs twice.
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

public class HnLoginBindPhoneActivity_ViewBinding implements Unbinder {
  public HnLoginBindPhoneActivity target;

  public View view7f0a05c2;

  public View view7f0a0607;

  public View view7f0a05d3;

  public View view7f0a0473;

  @UiThread
  public HnLoginBindPhoneActivity_ViewBinding(HnLoginBindPhoneActivity target) {
    // Uses the decor view as the search root, so call this only after the activity's content view
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnLoginBindPhoneActivity_ViewBinding(final HnLoginBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", HnEditText.class);
    // The message passed to findRequiredView names both the field and the method, so a missing id
    // reports what depended on it.
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, com.luskk.jskg.R.id.mBtnSendCode, "field 'mBtnSendCode'", HnSendVerifyCodeButton.class);
    view7f0a05c2 = view;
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
    // castView throws if the view found under this id is not a TextView.
    target.mTvBindView = Utils.castView(view, R.id.mEtBind, "field 'mTvBindView'", TextView.class);
    view7f0a05d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon is bound for clicks only, so unbind detaches its listener but has no activity
    // field to clear.
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.iv_back, "method 'onClick'");
    view7f0a0473 = view;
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
    HnLoginBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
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
    view7f0a0473.setOnClickListener(null);
    view7f0a0473 = null;
  }
}
