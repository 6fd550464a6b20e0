/*
 * Connects the live-type chooser screen's views to fields of HnChooseLiveTypeActivity, and later
 * releases them. A constructor looks up each view by id under a root view and assigns it to the
 * matching field. unbind() sets those same fields back to null, and it may run only once per
 * binding.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;

public class HnChooseLiveTypeActivity_ViewBinding implements Unbinder {
  public HnChooseLiveTypeActivity target;

  @UiThread
  public HnChooseLiveTypeActivity_ViewBinding(HnChooseLiveTypeActivity target) {
    // With no explicit root, the views are looked up under the activity window's decor view, so
    // the content view must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnChooseLiveTypeActivity_ViewBinding(HnChooseLiveTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has another type; the
    // quoted text names the field in that error.
    target.mTvNowType = Utils.findRequiredViewAsType(source, R.id.mTvNowType, "field 'mTvNowType'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    target.mRG = Utils.findRequiredViewAsType(source, R.id.mRG, "field 'mRG'", RadioGroup.class);
    // Layout ids mRb1 and mRb2 fill mRbLive and mRbGame, so swapping the ids in the layout swaps
    // which button each field holds.
    target.mRbLive = Utils.findRequiredViewAsType(source, R.id.mRb1, "field 'mRbLive'", RadioButton.class);
    target.mRbGame = Utils.findRequiredViewAsType(source, R.id.mRb2, "field 'mRbGame'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnChooseLiveTypeActivity target = this.target;
    // target also serves as the bound flag, so a second unbind() call finds it null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNowType = null;
    target.mRecycler = null;
    target.mLoadingLayout = null;
    target.mRG = null;
    target.mRbLive = null;
    target.mRbGame = null;
  }
}
