/*
 * Binds the tab strip, pager and the two text fields of RentMeAccountActivity from a view tree,
 * and routes clicks on the back and withdraw views to target.onClick. The one-argument constructor
 * uses the window's decor view as the source. The two clickable views are kept in fields so unbind
 * can detach their listeners. unbind clears every bound field and may run only once.
 */
package com.lanlalor.xiubo.activity.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.tab.SlidingTabLayout;

public class RentMeAccountActivity_ViewBinding implements Unbinder {
  public RentMeAccountActivity target;

  /**
   * Kept only so unbind can remove the click listener from these views.
   */
  public View mIvBackView;
  public View mTvWithdrawView;

  @UiThread
  public RentMeAccountActivity_ViewBinding(RentMeAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentMeAccountActivity_ViewBinding(final RentMeAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_bill, "field 'mViewPager'", ViewPager.class);
    target.mTvCion = Utils.findRequiredViewAsType(source, R.id.mTvCion, "field 'mTvCion'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onClick'");
    mIvBackView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, then
    // forwards it to the activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvWithdraw, "method 'onClick'");
    mTvWithdrawView = view;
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
    RentMeAccountActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.mTvCion = null;
    target.mTvBalance = null;

    // Removing the listeners drops the anonymous classes' hold on the final target captured in the
    // constructor.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvWithdrawView.setOnClickListener(null);
    mTvWithdrawView = null;
  }
}
