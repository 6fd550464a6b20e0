/*
 * Connects the music search screen's views to the activity's fields, and connects its cancel
 * button to the activity's onClick, using ButterKnife lookups. Either constructor does the wiring
 * and keeps the cancel view so that unbind can later remove its listener. unbind works only once,
 * and a second call throws.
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

public class HnMusicSearchActivity_ViewBinding implements Unbinder {
  public HnMusicSearchActivity target;

  public View view7f0a0707;

  @UiThread
  public HnMusicSearchActivity_ViewBinding(HnMusicSearchActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMusicSearchActivity_ViewBinding(final HnMusicSearchActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and the quoted text names the field
    // in the error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
    target.mTvUsed = Utils.findRequiredViewAsType(source, R.id.mTvUsed, "field 'mTvUsed'", TextView.class);
    // These ids come from the library's R class rather than this app's.
    target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
    view7f0a0707 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMusicSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvUsed = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadingLayout = null;

    // Removing the listener breaks the view's reference to the anonymous listener, which captures
    // target.
    view7f0a0707.setOnClickListener(null);
    view7f0a0707 = null;
  }
}
