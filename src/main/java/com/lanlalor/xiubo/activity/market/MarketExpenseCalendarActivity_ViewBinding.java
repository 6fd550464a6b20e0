/*
 * Fills MarketExpenseCalendarActivity's list, refresh layout and loading layout fields by looking
 * up their ids under a root view, and unbind clears them again. The ids come from com.imlibrary.R,
 * the same class named in the activity's @BindView annotations.
 */
package com.lanlalor.xiubo.activity.market;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class MarketExpenseCalendarActivity_ViewBinding implements Unbinder {
  public MarketExpenseCalendarActivity target;

  @UiThread
  public MarketExpenseCalendarActivity_ViewBinding(MarketExpenseCalendarActivity target) {
    // Using the window's decor view as root means the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketExpenseCalendarActivity_ViewBinding(MarketExpenseCalendarActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with a message naming the field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketExpenseCalendarActivity target = this.target;
    // Unbinding twice throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mHnLoadingLayout = null;
  }
}
