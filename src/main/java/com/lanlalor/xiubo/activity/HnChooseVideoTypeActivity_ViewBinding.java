/*
 * Binds the video-type chooser screen's views into HnChooseVideoTypeActivity's fields and clears
 * them again. The two-argument constructor does every lookup against a given root view, and the
 * one-argument form passes the activity window's decor view as that root. unbind() resets the same
 * eight fields to null and may run only once per binding.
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

public class HnChooseVideoTypeActivity_ViewBinding implements Unbinder {
  public HnChooseVideoTypeActivity target;

  @UiThread
  public HnChooseVideoTypeActivity_ViewBinding(HnChooseVideoTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnChooseVideoTypeActivity_ViewBinding(HnChooseVideoTypeActivity target, View source) {
    this.target = target;

    target.mTvNowType = Utils.findRequiredViewAsType(source, R.id.mTvNowType, "field 'mTvNowType'", TextView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.mTvHead, "field 'mTvHead'", TextView.class);
    target.mTvHind = Utils.findRequiredViewAsType(source, R.id.mTvHind, "field 'mTvHind'", TextView.class);
    // mRecycler and mLoadingLayout take their ids from the R classes of other modules, so the
    // screen's layout must contain views with exactly those ids.
    target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    target.mRG = Utils.findRequiredViewAsType(source, R.id.mRG, "field 'mRG'", RadioGroup.class);
    // Layout ids mRb1 and mRb2 map to mRbLive and mRbGame in that order.
    target.mRbLive = Utils.findRequiredViewAsType(source, R.id.mRb1, "field 'mRbLive'", RadioButton.class);
    target.mRbGame = Utils.findRequiredViewAsType(source, R.id.mRb2, "field 'mRbGame'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnChooseVideoTypeActivity target = this.target;
    // A null target means unbind() already ran, so a double unbind fails loudly here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views once unbinding is
    // done.
    target.mTvNowType = null;
    target.mTvHead = null;
    target.mTvHind = null;
    target.mRecycler = null;
    target.mLoadingLayout = null;
    target.mRG = null;
    target.mRbLive = null;
    target.mRbGame = null;
  }
}
