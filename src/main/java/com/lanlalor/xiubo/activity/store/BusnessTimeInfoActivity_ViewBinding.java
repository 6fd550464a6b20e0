/*
 * Looks up the activity's RecyclerView by com.imlibrary.R.id.mRecycler in the window's decor view
 * and assigns it to mRecycler; the lookup throws if the id is missing. unbind nulls the field and
 * the stored target, and a second call throws IllegalStateException.
 */
package com.lanlalor.xiubo.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.imlibrary.R;

public class BusnessTimeInfoActivity_ViewBinding implements Unbinder {
  public BusnessTimeInfoActivity target;

  @UiThread
  public BusnessTimeInfoActivity_ViewBinding(BusnessTimeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusnessTimeInfoActivity_ViewBinding(BusnessTimeInfoActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusnessTimeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
