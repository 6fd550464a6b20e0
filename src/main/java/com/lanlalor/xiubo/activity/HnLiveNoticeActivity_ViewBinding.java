/*
 * Copies four views from a layout root into the activity's fields and clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as that root. Each lookup
 * fails at once if its id is missing from the layout or has another view type, and the error
 * message names the field.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class HnLiveNoticeActivity_ViewBinding implements Unbinder {
  public HnLiveNoticeActivity target;

  @UiThread
  public HnLiveNoticeActivity_ViewBinding(HnLiveNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnLiveNoticeActivity_ViewBinding(HnLiveNoticeActivity target, View source) {
    this.target = target;

    // The ids come from three different R classes. All four must resolve inside source, or
    // construction throws before the activity can use any of the fields.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.mTvSeting = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mTvSeting, "field 'mTvSeting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnLiveNoticeActivity target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop holding the views after it is unbound.
    target.mRecyclerview = null;
    target.mRefreshView = null;
    target.mLoading = null;
    target.mTvSeting = null;
  }
}
