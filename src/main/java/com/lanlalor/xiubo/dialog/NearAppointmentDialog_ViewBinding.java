/*
 * Wires NearAppointmentDialog's seven view fields to an inflated layout and sends taps on the
 * cancel and commit views to its onClick. Every lookup is required: a missing id, or a view of the
 * wrong class, throws at bind time with a message naming the field. The two clickable views are
 * kept in fields so that unbind can remove their listeners. unbind then nulls every field on the
 * target, so the dialog holds no views once its view is destroyed.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class NearAppointmentDialog_ViewBinding implements Unbinder {
  public NearAppointmentDialog target;

  public View view7f0a0b09;

  public View view7f0a0b22;

  @UiThread
  public NearAppointmentDialog_ViewBinding(NearAppointmentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; views used only for display
    // need no listener and are not stored here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    // Clickable views are found and cast in two steps, so that the raw view can also be kept for
    // unbind.
    view = Utils.findRequiredView(source, com.imlibrary.R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, com.imlibrary.R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view7f0a0b09 = view;
    // Debounced: a second tap arriving before the first is handled is dropped, so onClick runs
    // once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonContent = Utils.findRequiredViewAsType(source, R.id.tvCommonContent, "field 'tvCommonContent'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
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
    NearAppointmentDialog target = this.target;
    // target is cleared before the views, so a second unbind fails here instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitle = null;
    target.tvCommonTitle = null;
    target.tvCancel = null;
    target.tvCommonContent = null;
    target.ivGift = null;
    target.tvCommit = null;

    // Removing the listeners drops the anonymous classes' reference to the dialog.
    view7f0a0b09.setOnClickListener(null);
    view7f0a0b09 = null;
    view7f0a0b22.setOnClickListener(null);
    view7f0a0b22 = null;
  }
}
