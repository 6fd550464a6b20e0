/*
 * Binds the views of a fragment's user-info layout to that fragment's fields and wires two click
 * targets, then undoes it all in unbind. The constructor finds each required view in the source
 * view, casts it and stores it on the target. The gift row and the album row both send their
 * clicks to the target's onClick. The binding keeps the target and both clickable views so that
 * unbind, which may run only once, can null the fields and detach the listeners.
 */
package com.lanlalor.xiubo.fragment.userhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnUserHomeInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  public HnUserHomeInfoFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  public View mLlGiftView;

  public View mRlAlbmView;

  @UiThread
  public HnUserHomeInfoFragment_ViewBinding(final HnUserHomeInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view has another type, so
    // a layout lacking any of these ids fails at binding time.
    target.mRecyclerAblm = Utils.findRequiredViewAsType(source, R.id.mRecyclerAblm, "field 'mRecyclerAblm'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", TextView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.mTvNick, "field 'mTvNick'", TextView.class);
    target.mTvRegistTime = Utils.findRequiredViewAsType(source, R.id.mTvRegistTime, "field 'mTvRegistTime'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.mTvAge, "field 'mTvAge'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mTvArea, "field 'mTvArea'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mTvStar, "field 'mTvStar'", TextView.class);
    target.mTvLove = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mTvLove, "field 'mTvLove'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mTvJob, "field 'mTvJob'", TextView.class);
    target.mTvFelling = Utils.findRequiredViewAsType(source, R.id.mTvFelling, "field 'mTvFelling'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.mTvGiftNum, "field 'mTvGiftNum'", TextView.class);
    target.mRecyclerGift = Utils.findRequiredViewAsType(source, R.id.mRecyclerGift, "field 'mRecyclerGift'", RecyclerView.class);
    // The gift row is both a field and a click target, so it is found once and then cast, not
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.mLlGift, "field 'mLlGift' and method 'onClick'");
    target.mLlGift = Utils.castView(view, R.id.mLlGift, "field 'mLlGift'", LinearLayout.class);
    mLlGiftView = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The album row gets no field on the target, so target.onClick must tell the two rows apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.mRlAlbm, "method 'onClick'");
    mRlAlbmView = view;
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
    HnUserHomeInfoFragment target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerAblm = null;
    target.mScrollView = null;
    target.mTvId = null;
    target.mTvNick = null;
    target.mTvRegistTime = null;
    target.mTvAge = null;
    target.mTvArea = null;
    target.mTvStar = null;
    target.mTvLove = null;
    target.mTvJob = null;
    target.mTvFelling = null;
    target.mTvSign = null;
    target.mTvGiftNum = null;
    target.mRecyclerGift = null;
    target.mLlGift = null;

    // Dropping the listeners frees the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable.
    mLlGiftView.setOnClickListener(null);
    mLlGiftView = null;
    mRlAlbmView.setOnClickListener(null);
    mRlAlbmView = null;
  }
}
