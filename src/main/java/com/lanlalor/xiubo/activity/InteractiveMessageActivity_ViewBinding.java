/*
 * Binds the tab strip and the pager of InteractiveMessageActivity from its layout and releases
 * both on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.hn.library.tab.SlidingTabLayout;
import com.lanlalor.xiubo.R;

public class InteractiveMessageActivity_ViewBinding implements Unbinder {
  public InteractiveMessageActivity target;

  @UiThread
  public InteractiveMessageActivity_ViewBinding(InteractiveMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractiveMessageActivity_ViewBinding(final InteractiveMessageActivity target, View source) {
    this.target = target;

    // The layout id mTab fills the field mSlidTab. Both lookups throw if the view is missing or
    // has the wrong type.
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveMessageActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.viewPager = null;
  }
}
