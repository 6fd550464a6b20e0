/*
 * Binds two required views of HnMyPhotoAlbumActivity by id, the recycler and the loading layout,
 * onto the activity's fields. unbind clears them again and may run only once.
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

public class HnMyPhotoAlbumActivity_ViewBinding implements Unbinder {
    public HnMyPhotoAlbumActivity target;

    @UiThread
    public HnMyPhotoAlbumActivity_ViewBinding(HnMyPhotoAlbumActivity target) {
        // Defaults the lookup root to the window's decor view, so the activity's layout must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnMyPhotoAlbumActivity_ViewBinding(HnMyPhotoAlbumActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnMyPhotoAlbumActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mHnLoadingLayout = null;
    }
}
