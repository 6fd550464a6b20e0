/*
 * Butter Knife binding for HnRentSLThemeActivity: the one-argument constructor binds against the
 * window's decor view, the two-argument one finds mRecyclerView by id and throws if that view is
 * missing, and unbind clears both the field and the target.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.luskk.jskg.R;

public class HnRentSLThemeActivity_ViewBinding implements Unbinder {
  public HnRentSLThemeActivity target;

  @UiThread
  public HnRentSLThemeActivity_ViewBinding(HnRentSLThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentSLThemeActivity_ViewBinding(final HnRentSLThemeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRentSLThemeActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
