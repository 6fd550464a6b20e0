/*
 * Binds HnBindListActivity's tvHint, mLoading and mRecyclerView to their layout views when
 * constructed, and nulls them on unbind. No click listeners are attached, so unbind only clears
 * fields.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;

public class HnBindListActivity_ViewBinding implements Unbinder {
  public HnBindListActivity target;

  @UiThread
  public HnBindListActivity_ViewBinding(HnBindListActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnBindListActivity_ViewBinding(HnBindListActivity target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnBindListActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.mLoading = null;
    target.mRecyclerView = null;
  }
}
