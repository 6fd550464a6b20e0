/*
 * Binds HnVideoAuthStatueActivity's status image, texts, submit view and loading layout to its
 * fields, and sends clicks on the submit and back views to its onClick. The constructor finds each
 * view by id, casts it and attaches debouncing listeners. unbind nulls the fields, detaches both
 * listeners and may be called only once.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;

public class HnVideoAuthStatueActivity_ViewBinding implements Unbinder {
  public HnVideoAuthStatueActivity target;

  public View mTvSumbitView;

  public View mIvBackView;

  @UiThread
  public HnVideoAuthStatueActivity_ViewBinding(HnVideoAuthStatueActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnVideoAuthStatueActivity_ViewBinding(final HnVideoAuthStatueActivity target, View source) {
    this.target = target;

    View view;
    target.mIvStatue = Utils.findRequiredViewAsType(source, R.id.mIvStatue, "field 'mIvStatue'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.mTvState, "field 'mTvState'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.mTvDetail, "field 'mTvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvSumbit, "field 'mTvSumbit' and method 'onClick'");
    target.mTvSumbit = Utils.castView(view, R.id.mTvSumbit, "field 'mTvSumbit'", TextView.class);
    mTvSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the com.imlibrary R class rather than this module's R, so the layout must
    // contain a view with that library id.
    target.loading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.loading, "field 'loading'", HnLoadingLayout.class);
    // The back view has no field in the activity; mIvBackView alone keeps it so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onClick'");
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnVideoAuthStatueActivity target = this.target;
    // Throws on a second call because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatue = null;
    target.mTvState = null;
    target.mTvDetail = null;
    target.mTvSumbit = null;
    target.loading = null;

    mTvSumbitView.setOnClickListener(null);
    mTvSumbitView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
