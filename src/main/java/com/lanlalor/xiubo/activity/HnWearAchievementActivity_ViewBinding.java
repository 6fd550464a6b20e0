/*
 * Binds the recycler view of HnWearAchievementActivity from its layout and clears it again on
 * unbind. The one-argument constructor searches the window's decor view, and a second unbind
 * throws.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.luskk.jskg.R;

public class HnWearAchievementActivity_ViewBinding implements Unbinder {
  public HnWearAchievementActivity target;

  @UiThread
  public HnWearAchievementActivity_ViewBinding(HnWearAchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnWearAchievementActivity_ViewBinding(final HnWearAchievementActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, so a layout without mRecyclerView fails
    // at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnWearAchievementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
