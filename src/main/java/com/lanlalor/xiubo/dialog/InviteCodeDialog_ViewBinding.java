/*
 * Connects InviteCodeDialog's view fields to views in an inflated layout and routes taps on the
 * close icon and the commit button to its onClick. The constructor looks up each view by id and
 * fails at once if a view is missing or of the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners later.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.imlibrary.R;

public class InviteCodeDialog_ViewBinding implements Unbinder {
  public InviteCodeDialog target;

  public View view7f0a0408;

  public View view7f0a0b22;

  @UiThread
  public InviteCodeDialog_ViewBinding(InviteCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the exception message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view7f0a0408 = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled on the
    // main thread, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInviteCode = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.tvCommit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, com.lanlalor.xiubo.R.id.tvCommit, "field 'tvCommit'", TextView.class);
    view7f0a0b22 = view;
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
    InviteCodeDialog target = this.target;
    // Guards against unbinding twice: target is cleared first, so any repeat call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etInviteCode = null;
    target.tvCommit = null;

    // Removing the listeners drops the anonymous classes' reference to the dialog.
    view7f0a0408.setOnClickListener(null);
    view7f0a0408 = null;
    view7f0a0b22.setOnClickListener(null);
    view7f0a0b22 = null;
  }
}
