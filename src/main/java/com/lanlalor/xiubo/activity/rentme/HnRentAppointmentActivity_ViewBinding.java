/*
 * ButterKnife view binding for HnRentAppointmentActivity. The constructor looks up each view by id
 * under the source view and stores it in the matching activity field. It wires nine of those views
 * to one DebouncingOnClickListener each, all calling target.onViewClicked. It keeps its own
 * reference to those nine views so that unbind can detach their listeners after the activity's
 * fields have been cleared. unbind must run at most once: it clears the activity fields and
 * listeners, and a second call throws.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

/**
 * Holds the activity being bound; unbind nulls it, and that null is how a repeated unbind is
 * detected.
 */
public class HnRentAppointmentActivity_ViewBinding implements Unbinder {
  public HnRentAppointmentActivity target;

  /**
   * Root views of the clickable items, kept here rather than read back from the activity because
   * unbind nulls the activity's fields before it removes the listeners.
   */
  public View rlSlThemeView;
  public View rlAppointmentTimeView;
  public View rlDurationView;
  public View rlSlAddrView;
  public View rlWXPayView;
  public View rlAlipayView;
  public View llPriceView;
  public View tvRentTAView;
  public View rlWalletView;

  @UiThread
  public HnRentAppointmentActivity_ViewBinding(HnRentAppointmentActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole window;
    // the layout must already be inflated or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentAppointmentActivity_ViewBinding(final HnRentAppointmentActivity target, View source) {
    this.target = target;

    // Reused for each clickable item: the untyped view is needed both for the typed field and for
    // attaching the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout change surfaces here rather than as a later
    // null.
    target.tvSkillsName = Utils.findRequiredViewAsType(source, R.id.tvSkillsName, "field 'tvSkillsName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // Lookup and cast are split for clickable items; the description names both the field and the
    // method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rlSlTheme, "field 'rlSlTheme' and method 'onViewClicked'");
    target.rlSlTheme = Utils.castView(view, R.id.rlSlTheme, "field 'rlSlTheme'", RelativeLayout.class);
    // Saved so unbind can still reach this view and clear its listener.
    rlSlThemeView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so rapid double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine items route to the same onViewClicked; the activity can only tell them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tvAppointmentTime, "field 'tvAppointmentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAppointmentTime, "field 'rlAppointmentTime' and method 'onViewClicked'");
    target.rlAppointmentTime = Utils.castView(view, R.id.rlAppointmentTime, "field 'rlAppointmentTime'", RelativeLayout.class);
    rlAppointmentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDuration, "field 'rlDuration' and method 'onViewClicked'");
    target.rlDuration = Utils.castView(view, R.id.rlDuration, "field 'rlDuration'", RelativeLayout.class);
    rlDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSlAddr, "field 'rlSlAddr' and method 'onViewClicked'");
    target.rlSlAddr = Utils.castView(view, R.id.rlSlAddr, "field 'rlSlAddr'", RelativeLayout.class);
    rlSlAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWXPay = Utils.findRequiredViewAsType(source, R.id.ivWXPay, "field 'ivWXPay'", ImageView.class);
    target.ivWXPaySL = Utils.findRequiredViewAsType(source, R.id.ivWXPaySL, "field 'ivWXPaySL'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlWXPay, "field 'rlWXPay' and method 'onViewClicked'");
    target.rlWXPay = Utils.castView(view, R.id.rlWXPay, "field 'rlWXPay'", RelativeLayout.class);
    rlWXPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.ivAlipay, "field 'ivAlipay'", ImageView.class);
    target.ivAlipaySL = Utils.findRequiredViewAsType(source, R.id.ivAlipaySL, "field 'ivAlipaySL'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlAlipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = Utils.castView(view, R.id.rlAlipay, "field 'rlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdvancePrice = Utils.findRequiredViewAsType(source, R.id.tvAdvancePrice, "field 'tvAdvancePrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a TextView but wired exactly like the layout rows, so it also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvRentTA, "field 'tvRentTA' and method 'onViewClicked'");
    target.tvRentTA = Utils.castView(view, R.id.tvRentTA, "field 'tvRentTA'", TextView.class);
    tvRentTAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWallet = Utils.findRequiredViewAsType(source, R.id.ivWallet, "field 'ivWallet'", ImageView.class);
    target.ivWalletSL = Utils.findRequiredViewAsType(source, R.id.ivWalletSL, "field 'ivWalletSL'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlWallet, "field 'rlWallet' and method 'onViewClicked'");
    target.rlWallet = Utils.castView(view, R.id.rlWallet, "field 'rlWallet'", RelativeLayout.class);
    rlWalletView = view;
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
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    HnRentAppointmentActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's 23 view references lets the view tree be released with the activity.
    target.tvSkillsName = null;
    target.ivArrow = null;
    target.rlSlTheme = null;
    target.tvAppointmentTime = null;
    target.rlAppointmentTime = null;
    target.tvDuration = null;
    target.rlDuration = null;
    target.tvCity = null;
    target.tvAddr = null;
    target.rlSlAddr = null;
    target.ivWXPay = null;
    target.ivWXPaySL = null;
    target.rlWXPay = null;
    target.ivAlipay = null;
    target.ivAlipaySL = null;
    target.rlAlipay = null;
    target.tvAdvancePrice = null;
    target.tvTotalPrice = null;
    target.llPrice = null;
    target.tvRentTA = null;
    target.ivWallet = null;
    target.ivWalletSL = null;
    target.rlWallet = null;

    // Each listener is an anonymous class that captures target, so removing it stops the views
    // from keeping the activity reachable.
    rlSlThemeView.setOnClickListener(null);
    rlSlThemeView = null;
    rlAppointmentTimeView.setOnClickListener(null);
    rlAppointmentTimeView = null;
    rlDurationView.setOnClickListener(null);
    rlDurationView = null;
    rlSlAddrView.setOnClickListener(null);
    rlSlAddrView = null;
    rlWXPayView.setOnClickListener(null);
    rlWXPayView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    tvRentTAView.setOnClickListener(null);
    tvRentTAView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
  }
}
