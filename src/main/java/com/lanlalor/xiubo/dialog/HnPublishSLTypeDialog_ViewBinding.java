/*
 * Connects the four option rows of HnPublishSLTypeDialog to its onClick method and later
 * disconnects them. The constructor looks up each row in the inflated layout, keeps it in a field,
 * and installs a listener that forwards the click to target.onClick. unbind removes the listeners
 * and drops every reference, and it can run only once.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnPublishSLTypeDialog_ViewBinding implements Unbinder {
  public HnPublishSLTypeDialog target;

  public View view7f0a0c87;

  public View view7f0a0d76;

  public View view7f0a0d63;

  public View view7f0a0ccb;

  @UiThread
  public HnPublishSLTypeDialog_ViewBinding(HnPublishSLTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0a0c87 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onClick'");
    view7f0a0d76 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoot_video, "method 'onClick'");
    view7f0a0d63 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_galley, "method 'onClick'");
    view7f0a0ccb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnPublishSLTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the check above and throw.
    this.target = null;

    view7f0a0c87.setOnClickListener(null);
    view7f0a0c87 = null;
    view7f0a0d76.setOnClickListener(null);
    view7f0a0d76 = null;
    view7f0a0d63.setOnClickListener(null);
    view7f0a0d63 = null;
    view7f0a0ccb.setOnClickListener(null);
    view7f0a0ccb = null;
  }
}
