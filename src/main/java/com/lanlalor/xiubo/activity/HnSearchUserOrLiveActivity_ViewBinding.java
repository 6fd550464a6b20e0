/*
 * Looks up the search activity's edit text, pager and tab strip by id and stores them in its
 * fields, and routes clicks on the cancel button to its onClick through a debouncing listener.
 * unbind clears the fields and the listener, and it may be called only once.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.HnEditText;

public class HnSearchUserOrLiveActivity_ViewBinding implements Unbinder {
  public HnSearchUserOrLiveActivity target;

  public View mTvCancelView;

  @UiThread
  public HnSearchUserOrLiveActivity_ViewBinding(HnSearchUserOrLiveActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnSearchUserOrLiveActivity_ViewBinding(final HnSearchUserOrLiveActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
    mTvCancelView = view;
    // The debouncing listener drops rapid repeat clicks before handing the view to onClick.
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
    HnSearchUserOrLiveActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mViewPager = null;
    target.mSlidTab = null;

    // The listener is detached so the button no longer calls back into the finished activity.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
  }
}
