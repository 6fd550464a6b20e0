/*
 * Binds HnProfessionSLActivity's two RecyclerViews and its loading layout by id, and throws
 * IllegalStateException if any view is missing or of the wrong type. unbind clears these bindings,
 * and a second unbind throws.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;

public class HnProfessionSLActivity_ViewBinding implements Unbinder {
  public HnProfessionSLActivity target;

  @UiThread
  public HnProfessionSLActivity_ViewBinding(HnProfessionSLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnProfessionSLActivity_ViewBinding(HnProfessionSLActivity target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
    // The loading layout's id comes from com.imlibrary.R, the same class the activity's @BindView
    // uses for it, while both lists use com.lanlalor.xiubo.R.
    target.loading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.loading, "field 'loading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnProfessionSLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
    target.loading = null;
  }
}
