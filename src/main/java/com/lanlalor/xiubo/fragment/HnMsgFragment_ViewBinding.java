/*
 * Binds an HnMsgFragment to views under a source view: the constructor finds six required views by
 * id, stores them in the fragment's fields and sets a debounced click listener on the ignore text
 * that calls the fragment's onClick. unbind undoes this once by clearing those fields and the
 * listener, and a second call throws.
 */
package com.lanlalor.xiubo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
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

public class HnMsgFragment_ViewBinding implements Unbinder {
  public HnMsgFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's fields are
   * cleared.
   */
  public View mIgnoreView;

  @UiThread
  public HnMsgFragment_ViewBinding(final HnMsgFragment target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a missing id fails at once with a message that names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'mTvIgnore' and method 'onClick'");
    target.mTvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
    mIgnoreView = view;
    // The debouncing listener ignores taps that repeat in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mMsgTitleTv = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tv_title, "field 'mMsgTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mTvIgnore = null;
    target.mMsgTitleTv = null;
    target.mRecyclerView = null;
    target.mPtr = null;
    target.mHnLoadingLayout = null;
    target.mRlTitle = null;

    mIgnoreView.setOnClickListener(null);
    mIgnoreView = null;
  }
}
