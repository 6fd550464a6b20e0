/*
 * Binds the friend-invite activity's text and image views to its fields and sends clicks on four
 * views to its onClick handler. The constructor finds each view under a root and keeps the
 * clickable ones here so unbind can detach their listeners. unbind may run only once, clearing the
 * activity's fields and then every listener.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.FrescoImageView;

// View binding helpers wrap Android view lookups for activity fields.

public class HnInviteFriendActivity_ViewBinding implements Unbinder {
  // Runtime view holder that exposes activity layout elements.

  public HnInviteFriendActivity target;

  /**
   * These views exist only for unbind, since none of them is stored on the activity.
   */
  public View view7f0a065b;
  public View view7f0a0663;
  public View view7f0a0720;
  public View view7f0a0754;

  @UiThread
  public HnInviteFriendActivity_ViewBinding(HnInviteFriendActivity target) {
    // The decor view is the root, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnInviteFriendActivity_ViewBinding(final HnInviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout mismatch
    // stops construction.
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.mTvCode, "field 'mTvCode'", TextView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.mIvBanner, "field 'mIvBanner'", FrescoImageView.class);
    target.mTvCion = Utils.findRequiredViewAsType(source, R.id.mTvCion, "field 'mTvCion'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.mTvPeople, "field 'mTvPeople'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.mTvCoinName, "field 'mTvCoinName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLlCoin, "method 'onClick'");
    view7f0a065b = view;
    // Rapid repeat taps are filtered by the debouncing listener, and all four views share onClick,
    // which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlPeople, "method 'onClick'");
    view7f0a0663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCopy, "method 'onClick'");
    view7f0a0720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvInvite, "method 'onClick'");
    view7f0a0754 = view;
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
    // Mirror setup to detach listeners and release bound fields.
    HnInviteFriendActivity target = this.target;
    // Calling unbind again hits this check because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCode = null;
    target.mIvBanner = null;
    target.mTvCion = null;
    target.mTvPeople = null;
    target.mTvHint = null;
    target.mTvCoinName = null;

    // Removing the listeners breaks the path from the views back to the activity that each
    // anonymous listener holds.
    view7f0a065b.setOnClickListener(null);
    view7f0a065b = null;
    view7f0a0663.setOnClickListener(null);
    view7f0a0663 = null;
    view7f0a0720.setOnClickListener(null);
    view7f0a0720 = null;
    view7f0a0754.setOnClickListener(null);
    view7f0a0754 = null;
  }
}
