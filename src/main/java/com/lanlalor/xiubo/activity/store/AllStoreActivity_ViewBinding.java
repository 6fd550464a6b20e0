/*
 * Finds the three views AllStoreActivity uses in its window and assigns them to its fields; unbind
 * clears them and throws IllegalStateException on a second call. The loading layout's id comes
 * from com.imlibrary.R, while the tab bar and pager use com.lanlalor.xiubo.R, matching the
 * activity's @BindView ids.
 */
package com.lanlalor.xiubo.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;

public class AllStoreActivity_ViewBinding implements Unbinder {
  public AllStoreActivity target;

  @UiThread
  public AllStoreActivity_ViewBinding(AllStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllStoreActivity_ViewBinding(AllStoreActivity target, View source) {
    this.target = target;

    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mLoading = null;
    target.viewPager = null;
  }
}
