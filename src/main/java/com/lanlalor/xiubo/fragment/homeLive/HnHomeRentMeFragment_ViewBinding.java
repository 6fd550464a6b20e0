/*
 * Binds three fragment fields to views found by ID in the given root: the constructor looks each
 * one up as a required view of the stated type, and unbind sets the same fields back to null.
 * unbind clears target first, so a second call throws IllegalStateException.
 */
package com.lanlalor.xiubo.fragment.homeLive;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.NoScrollRecyclerView;
import com.luskk.jskg.R;

public class HnHomeRentMeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  public HnHomeRentMeFragment target;

  @UiThread
  public HnHomeRentMeFragment_ViewBinding(HnHomeRentMeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", NoScrollRecyclerView.class);
    target.fivInvite = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.fivInvite, "field 'fivInvite'", FrescoImageView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnHomeRentMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.fivInvite = null;
    target.mPtr = null;
  }
}
