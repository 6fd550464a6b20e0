/*
 * Attaches a MarketActivity's layout views to its fields and sends clicks on the car-market and
 * pretty-account tab containers to the activity's onViewClicked. The constructor looks up each
 * view by id under a root view, stores it in the matching target field, and keeps the two
 * clickable containers so their listeners can be removed later. unbind reverses all of this and
 * may run only once per binding.
 */
package com.lanlalor.xiubo.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class MarketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its "already unbound" check.
   */
  public MarketActivity target;

  /**
   * Keeps the rlCarMarketTab container so unbind can remove the click listener set on it.
   */
  public View view7f0a093e;

  /**
   * Keeps the rlPrettyAccountTab container for the same listener removal in unbind.
   */
  public View view7f0a0969;

  @UiThread
  public MarketActivity_ViewBinding(MarketActivity target) {
    // Searches the whole window by using its decor view as the root, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketActivity_ViewBinding(final MarketActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has a different type, so a layout change shows up when binding.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tvDeadline, "field 'tvDeadline'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvCarMarket, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCarMarketTab = Utils.findRequiredViewAsType(source, R.id.tvCarMarketTab, "field 'tvCarMarketTab'", TextView.class);
    // Bound as a plain View, so no type check is applied.
    target.vCarMarketTab = Utils.findRequiredView(source, R.id.vCarMarketTab, "field 'vCarMarketTab'");
    // The view is found once, then cast for the field and given the listener; the description
    // names both uses so a failure message covers both.
    view = Utils.findRequiredView(source, R.id.rlCarMarketTab, "field 'rlCarMarketTab' and method 'onViewClicked'");
    target.rlCarMarketTab = Utils.castView(view, R.id.rlCarMarketTab, "field 'rlCarMarketTab'", RelativeLayout.class);
    view7f0a093e = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap switches tabs
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both tabs call the same handler with the clicked view, and the activity tells them apart
        // by id.
        target.onViewClicked(clicked);
      }
    });
    target.tvPrettyAccountTab = Utils.findRequiredViewAsType(source, R.id.tvPrettyAccountTab, "field 'tvPrettyAccountTab'", TextView.class);
    target.vPrettyAccountTab = Utils.findRequiredView(source, R.id.vPrettyAccountTab, "field 'vPrettyAccountTab'");
    view = Utils.findRequiredView(source, R.id.rlPrettyAccountTab, "field 'rlPrettyAccountTab' and method 'onViewClicked'");
    target.rlPrettyAccountTab = Utils.castView(view, R.id.rlPrettyAccountTab, "field 'rlPrettyAccountTab'", RelativeLayout.class);
    view7f0a0969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tvDeadname = Utils.findRequiredViewAsType(source, R.id.tvDeadname, "field 'tvDeadname'", TextView.class);
    target.tvDeadtime = Utils.findRequiredViewAsType(source, R.id.tvDeadtime, "field 'tvDeadtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.tvDeadline = null;
    target.mRecyclerView = null;
    target.tvCarMarketTab = null;
    target.vCarMarketTab = null;
    target.rlCarMarketTab = null;
    target.tvPrettyAccountTab = null;
    target.vPrettyAccountTab = null;
    target.rlPrettyAccountTab = null;
    target.mViewPager = null;
    target.tvDeadname = null;
    target.tvDeadtime = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view7f0a093e.setOnClickListener(null);
    view7f0a093e = null;
    view7f0a0969.setOnClickListener(null);
    view7f0a0969 = null;
  }
}
