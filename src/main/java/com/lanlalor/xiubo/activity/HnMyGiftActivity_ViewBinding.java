/*
 * Connects HnMyGiftActivity to its layout: it finds the three tab labels, their paired views and
 * the pager under a root view, stores them in the activity, and sends clicks on the labels to
 * onViewClicked. The clickable views are also kept here, so unbind can remove their listeners
 * after it clears the activity's fields.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnMyGiftActivity_ViewBinding implements Unbinder {
  public HnMyGiftActivity target;

  /**
   * Holding these views lets unbind detach the click listeners even after the activity's fields
   * have been set to null.
   */
  public View tvMyGetGiftLiveView;

  public View tvMyGetGiftFriendView;

  public View tvMySendGiftView;

  @UiThread
  public HnMyGiftActivity_ViewBinding(HnMyGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyGiftActivity_ViewBinding(final HnMyGiftActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the message names both; it throws
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvMyGetGift_live, "field 'tvMyGetGiftLive' and method 'onViewClicked'");
    // castView throws if the view that was found is not a TextView.
    target.tvMyGetGiftLive = Utils.castView(view, R.id.tvMyGetGift_live, "field 'tvMyGetGiftLive'", TextView.class);
    tvMyGetGiftLiveView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, then passes
    // the clicked view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMyGetGiftLive = Utils.findRequiredView(source, R.id.vMyGetGift_live, "field 'vMyGetGiftLive'");
    view = Utils.findRequiredView(source, R.id.tvMyGetGift_friend, "field 'tvMyGetGiftFriend' and method 'onViewClicked'");
    target.tvMyGetGiftFriend = Utils.castView(view, R.id.tvMyGetGift_friend, "field 'tvMyGetGiftFriend'", TextView.class);
    tvMyGetGiftFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMyGetGiftFriend = Utils.findRequiredView(source, R.id.vMyGetGift_friend, "field 'vMyGetGiftFriend'");
    view = Utils.findRequiredView(source, R.id.tvMySendGift, "field 'tvMySendGift' and method 'onViewClicked'");
    target.tvMySendGift = Utils.castView(view, R.id.tvMySendGift, "field 'tvMySendGift'", TextView.class);
    tvMySendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMySendGift = Utils.findRequiredView(source, R.id.vMySendGift, "field 'vMySendGift'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyGetGiftLive = null;
    target.vMyGetGiftLive = null;
    target.tvMyGetGiftFriend = null;
    target.vMyGetGiftFriend = null;
    target.tvMySendGift = null;
    target.vMySendGift = null;
    target.vp = null;

    // Clearing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer reference the activity.
    tvMyGetGiftLiveView.setOnClickListener(null);
    tvMyGetGiftLiveView = null;
    tvMyGetGiftFriendView.setOnClickListener(null);
    tvMyGetGiftFriendView = null;
    tvMySendGiftView.setOnClickListener(null);
    tvMySendGiftView = null;
  }
}
