/*
 * Binds HnMusicLoclActivity's search field, status text, list, refresh and loading views, and
 * routes taps on the cancel view to target.onClick. The constructor assigns the fields from the
 * source tree and keeps the cancel view in view7f0a0707 so that unbind can detach its listener.
 * unbind clears the fields and the listener, and may run only once because a second call throws.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.HnEditText;

public class HnMusicLoclActivity_ViewBinding implements Unbinder {
  public HnMusicLoclActivity target;

  public View view7f0a0707;

  @UiThread
  public HnMusicLoclActivity_ViewBinding(HnMusicLoclActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMusicLoclActivity_ViewBinding(final HnMusicLoclActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
    target.mTvUsed = Utils.findRequiredViewAsType(source, R.id.mTvUsed, "field 'mTvUsed'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    // The description string names the bound method and appears in the exception thrown if
    // mTvCancel is absent.
    View view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
    view7f0a0707 = view;
    // ButterKnife's debouncing listener drops taps that arrive while one is still being handled,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Captures the final constructor argument rather than this.target, so the call does not
        // depend on whether unbind has run.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMusicLoclActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvUsed = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadingLayout = null;

    // Removes the listener before nulling the field, so the anonymous listener stops pointing at
    // the activity and stops calling it.
    view7f0a0707.setOnClickListener(null);
    view7f0a0707 = null;
  }
}
