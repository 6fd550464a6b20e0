/*
 * Binds HnRentScheduleActivity's three period toggles to its fields and routes their clicks to
 * onViewClicked. For each view, the constructor looks it up, casts it and stores it on the target,
 * keeps its own reference and installs a debouncing listener. unbind reverses this and releases
 * the activity and the views.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnRentScheduleActivity_ViewBinding implements Unbinder {
  public HnRentScheduleActivity target;

  /**
   * Kept so unbind can detach this view's listener after the target's field has been cleared.
   */
  public View view2131364768;

  public View view2131364574;

  public View view2131364674;

  @UiThread
  public HnRentScheduleActivity_ViewBinding(HnRentScheduleActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentScheduleActivity_ViewBinding(final HnRentScheduleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view; the description string names the field and the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tvMorning, "field 'tvMorning' and method 'onViewClicked'");
    target.tvMorning = Utils.castView(view, R.id.tvMorning, "field 'tvMorning'", TextView.class);
    view2131364768 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAfternoon, "field 'tvAfternoon' and method 'onViewClicked'");
    target.tvAfternoon = Utils.castView(view, R.id.tvAfternoon, "field 'tvAfternoon'", TextView.class);
    view2131364574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEvening, "field 'tvEvening' and method 'onViewClicked'");
    target.tvEvening = Utils.castView(view, R.id.tvEvening, "field 'tvEvening'", TextView.class);
    view2131364674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRentScheduleActivity target = this.target;
    // A second unbind call fails here instead of touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMorning = null;
    target.tvAfternoon = null;
    target.tvEvening = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    view2131364768.setOnClickListener(null);
    view2131364768 = null;
    view2131364574.setOnClickListener(null);
    view2131364574 = null;
    view2131364674.setOnClickListener(null);
    view2131364674 = null;
  }
}
