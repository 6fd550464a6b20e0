/*
 * Binds the account screen's views to its fields and routes taps on thirteen views to the
 * activity's single onClick(View); unbind() undoes all of it. The two-argument constructor finds
 * each view by id under the given root. It keeps the clickable views in its own fields so their
 * listeners can be removed later. It also assigns btnPay, the three SuperTextView payment options,
 * the RecyclerView and the DancingNumberView onto the target. unbind() may run only once: it
 * clears the target reference first, so a second call throws.
 */
package com.lanlalor.xiubo.activity.account;

import android.view.View;
import android.widget.Button;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.coorchice.library.SuperTextView;
import com.lanlalor.xiubo.R;
import me.trojx.dancingnumber.DancingNumberView;

public class HnMyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(), and null afterwards; unbind() uses that null to detect a
   * repeated call.
   */
  public HnMyAccountActivity target;

  /**
   * Each view field keeps a view that received a click listener, so unbind() can detach exactly
   * those listeners.
   */
  public View viewMTvRentMe;
  public View viewMTvExpense;
  public View viewMTvEarnings;
  public View viewMIvBack;
  public View viewMTvWithdraw;
  public View viewMTvOther;
  public View viewMTvRecharge;
  public View viewTvcombo;
  public View viewBtnpay;
  public View viewTvCustomRecharge;
  public View viewSuperwx;
  public View viewSuperzfb;
  public View viewSuperhtml;

  @UiThread
  public HnMyAccountActivity_ViewBinding(HnMyAccountActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyAccountActivity_ViewBinding(final HnMyAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.mTvRentMe, "method 'onClick'");
    viewMTvRentMe = view;
    // DebouncingOnClickListener ignores taps that come too soon after an earlier one, so rapid
    // repeated taps reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvExpense, "method 'onClick'");
    viewMTvExpense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvEarnings, "method 'onClick'");
    viewMTvEarnings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onClick'");
    viewMIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvWithdraw, "method 'onClick'");
    viewMTvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvOther, "method 'onClick'");
    viewMTvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is read from the com.luskk.jskg R class, not the app's own R, so the inflated layout
    // must contain a view with that id.
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mTvRecharge, "method 'onClick'");
    viewMTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_combo, "method 'onClick'");
    viewTvcombo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A single lookup serves both the field and the listener; castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomRecharge, "method 'onClick'");
    viewTvCustomRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_wx, "field 'super_wx' and method 'onClick'");
    // The three payment options follow the same pattern: they are stored on the target as
    // SuperTextView and also forward taps.
    target.super_wx = Utils.castView(view, R.id.super_wx, "field 'super_wx'", SuperTextView.class);
    viewSuperwx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_zfb, "field 'super_zfb' and method 'onClick'");
    target.super_zfb = Utils.castView(view, R.id.super_zfb, "field 'super_zfb'", SuperTextView.class);
    viewSuperzfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_html, "field 'super_html' and method 'onClick'");
    target.super_html = Utils.castView(view, R.id.super_html, "field 'super_html'", SuperTextView.class);
    viewSuperhtml = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only, with no click handling; the RecyclerView id also comes
    // from the com.luskk.jskg R class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredViewAsType looks up and casts in one step, and fails if the view is missing or
    // has another type.
    target.mTvCion = Utils.findRequiredViewAsType(source, R.id.mTvCion, "field 'mTvCion'", DancingNumberView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyAccountActivity target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so that it holds none of these views after unbinding.
    target.btnPay = null;
    target.mRecyclerView = null;
    target.mTvCion = null;
    target.super_html = null;
    target.super_zfb = null;
    target.super_wx = null;

    // Removing each listener drops that listener's reference to the target before the stored view
    // is released.
    viewMTvRentMe.setOnClickListener(null);
    viewMTvRentMe = null;

    viewMTvExpense.setOnClickListener(null);
    viewMTvExpense = null;

    viewMTvEarnings.setOnClickListener(null);
    viewMTvEarnings = null;

    viewMIvBack.setOnClickListener(null);
    viewMIvBack = null;

    viewMTvWithdraw.setOnClickListener(null);
    viewMTvWithdraw = null;

    viewMTvOther.setOnClickListener(null);
    viewMTvOther = null;

    viewMTvRecharge.setOnClickListener(null);
    viewMTvRecharge = null;

    viewTvcombo.setOnClickListener(null);
    viewTvcombo = null;

    viewBtnpay.setOnClickListener(null);
    viewBtnpay = null;

    viewTvCustomRecharge.setOnClickListener(null);
    viewTvCustomRecharge = null;

    viewSuperwx.setOnClickListener(null);
    viewSuperwx = null;

    viewSuperzfb.setOnClickListener(null);
    viewSuperzfb = null;

    viewSuperhtml.setOnClickListener(null);
    viewSuperhtml = null;
  }
}
