/*
 * Binds the recycler and loading layout of ChooseSmallVideoTypeActivity to its public fields by
 * ID, and clears them on unbind. The one-argument form searches the window's decor view.
 */
package com.lanlalor.xiubo.activity.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.imlibrary.R;

public class ChooseSmallVideoTypeActivity_ViewBinding implements Unbinder {
  public ChooseSmallVideoTypeActivity target;

  @UiThread
  public ChooseSmallVideoTypeActivity_ViewBinding(ChooseSmallVideoTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSmallVideoTypeActivity_ViewBinding(ChooseSmallVideoTypeActivity target, View source) {
    this.target = target;

    // Both views are required, so a layout without either ID, or with the wrong view type, fails
    // here.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSmallVideoTypeActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mLoading = null;
  }
}
