/*
 * Binds the withdrawal form's views from the layout into the activity's fields and sends clicks on
 * two of them to the activity's onClick, then undoes all of this in unbind. The one-argument
 * constructor searches the window's decor view, and the two-argument one does the lookups, each of
 * which fails at once if the id is missing or the view has the wrong type. The two clickable views
 * are kept in fields so that unbind can detach their listeners later. unbind may run only once,
 * because a second call finds target already null and throws.
 */
package com.lanlalor.xiubo.activity.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnWithDrawWriteActivity_ViewBinding implements Unbinder {
  public HnWithDrawWriteActivity target;

  public View view7f0a06f9;

  public View view7f0a076f;

  @UiThread
  public HnWithDrawWriteActivity_ViewBinding(HnWithDrawWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnWithDrawWriteActivity_ViewBinding(final HnWithDrawWriteActivity target, View source) {
    this.target = target;

    View view;
    target.mEtZfb = Utils.findRequiredViewAsType(source, R.id.mEtZfb, "field 'mEtZfb'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.mEtMoney, "field 'mEtMoney'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.mTvAllDraw, "field 'mTvAllDraw' and method 'onClick'");
    target.mTvAllDraw = Utils.castView(view, R.id.mTvAllDraw, "field 'mTvAllDraw'", TextView.class);
    view7f0a06f9 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'mTvRule'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", EditText.class);
    // mTvNext has no field on the activity, so this binding's field is the only handle that unbind
    // can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.mTvNext, "method 'onClick'");
    view7f0a076f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnWithDrawWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes a repeated unbind fail at the null check.
    this.target = null;

    target.mEtZfb = null;
    target.mEtMoney = null;
    target.mTvMoney = null;
    target.mTvAllDraw = null;
    target.mTvRule = null;
    target.mTvName = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view7f0a06f9.setOnClickListener(null);
    view7f0a06f9 = null;
    view7f0a076f.setOnClickListener(null);
    view7f0a076f = null;
  }
}
