/*
 * ButterKnife view binding for WriteWxActivity. It assigns the four view fields and sends clicks
 * on the btn and tvConfirm views to the activity's single OnClick method, which switches on the
 * view id. It also keeps its own references to those two views so unbind can detach their
 * listeners after the activity's fields are cleared.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.HnEditText;

public class WriteWxActivity_ViewBinding implements Unbinder {
  public WriteWxActivity target;

  /**
   * Kept apart from target.btnWritePhone because unbind nulls the activity field first and still
   * needs the view to remove its listener.
   */
  public View btnWritePhoneView;

  public View tvConfirmView;

  @UiThread
  public WriteWxActivity_ViewBinding(WriteWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteWxActivity_ViewBinding(final WriteWxActivity target, View source) {
    this.target = target;

    target.etWx = Utils.findRequiredViewAsType(source, R.id.etWx, "field 'etWx'", HnEditText.class);
    target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tvPhoneInfo, "field 'tvPhoneInfo'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the same instance feeds the field, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btnWritePhone' and method 'OnClick'");
    target.btnWritePhone = Utils.castView(view, R.id.btn, "field 'btnWritePhone'", Button.class);
    btnWritePhoneView = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach OnClick, which limits
    // duplicate writeWX requests from double taps on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.imlibrary.R.id.tvConfirm, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = Utils.castView(view, com.imlibrary.R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteWxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWx = null;
    target.tvPhoneInfo = null;
    target.btnWritePhone = null;
    target.tvConfirm = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    btnWritePhoneView.setOnClickListener(null);
    btnWritePhoneView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
