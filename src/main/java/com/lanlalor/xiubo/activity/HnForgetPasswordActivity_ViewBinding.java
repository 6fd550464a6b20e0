/*
 * Binds the forgot-password screen's views: it looks up three input fields and three clickable
 * views in a root view, stores them in the activity's fields, and sends taps on each clickable
 * view to the activity's one onClick method. The three view fields hold the clickable views so
 * that unbind can detach their listeners later. unbind clears the activity's fields and this
 * object's references, and it can run only once per binding.
 */
package com.lanlalor.xiubo.activity;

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

public class HnForgetPasswordActivity_ViewBinding implements Unbinder {
  public HnForgetPasswordActivity target;

  public View view7f0a047a;

  public View view7f0a030b;

  public View view7f0a05c2;

  @UiThread
  public HnForgetPasswordActivity_ViewBinding(HnForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnForgetPasswordActivity_ViewBinding(final HnForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here rather than later.
    target.mForPhoneEt = Utils.findRequiredViewAsType(source, R.id.for_phone_et, "field 'mForPhoneEt'", HnEditText.class);
    target.mForCodeEt = Utils.findRequiredViewAsType(source, R.id.for_code_et, "field 'mForCodeEt'", HnEditText.class);
    target.mForPasswordEt = Utils.findRequiredViewAsType(source, R.id.for_password_et, "field 'mForPasswordEt'", HnEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onClick'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    view7f0a047a = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.for_longin_btn, "field 'mForLonginBtn' and method 'onClick'");
    target.mForLonginBtn = Utils.castView(view, R.id.for_longin_btn, "field 'mForLonginBtn'", TextView.class);
    view7f0a030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from a different R class than the other views; the layout must still contain
    // it, or the lookup throws.
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, com.luskk.jskg.R.id.mBtnSendCode, "field 'mBtnSendCode'", HnSendVerifyCodeButton.class);
    view7f0a05c2 = view;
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
    HnForgetPasswordActivity target = this.target;
    // A second call to unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForPhoneEt = null;
    target.mForCodeEt = null;
    target.mForPasswordEt = null;
    target.mIvCheck = null;
    target.mForLonginBtn = null;
    target.mBtnSendCode = null;

    // Clearing the listeners removes the anonymous listeners, which hold the activity.
    view7f0a047a.setOnClickListener(null);
    view7f0a047a = null;
    view7f0a030b.setOnClickListener(null);
    view7f0a030b = null;
    view7f0a05c2.setOnClickListener(null);
    view7f0a05c2 = null;
  }
}
