/*
 * Binds TeenagerMainActivity's tab strip, settings button, title bar and pager from the window
 * decor view or a given root; unbind() nulls them and the target, and throws if the binding was
 * already cleared.
 */
package com.lanlalor.xiubo.activity.teenager;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.luskk.jskg.R;

public class TeenagerMainActivity_ViewBinding implements Unbinder {
  public TeenagerMainActivity target;

  @UiThread
  public TeenagerMainActivity_ViewBinding(TeenagerMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagerMainActivity_ViewBinding(TeenagerMainActivity target, View source) {
    this.target = target;

    // The imported R is com.luskk.jskg.R, so the tab id comes from that class while the other
    // three ids are written out with the full com.lanlalor.xiubo.R name; each must exist in the
    // layout or its lookup throws.
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mIvSet = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mIvSet, "field 'mIvSet'", AppCompatImageButton.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mHomeViewpager = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.home_viewpager, "field 'mHomeViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagerMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mIvSet = null;
    target.rlTitle = null;
    target.mHomeViewpager = null;
  }
}
