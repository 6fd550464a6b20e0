/*
 * Wires an activity's recycler list and loading layout to views found by resource id under a root
 * view, then clears them on unbind; the one-argument constructor uses the window's decor view as
 * that root.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.imlibrary.R;

public class HnUserPhotoAlbumActivity_ViewBinding implements Unbinder {
  public HnUserPhotoAlbumActivity target;

  @UiThread
  public HnUserPhotoAlbumActivity_ViewBinding(HnUserPhotoAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnUserPhotoAlbumActivity_ViewBinding(HnUserPhotoAlbumActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnUserPhotoAlbumActivity target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mHnLoadingLayout = null;
  }
}
