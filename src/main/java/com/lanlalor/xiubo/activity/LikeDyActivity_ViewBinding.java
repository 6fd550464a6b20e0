/*
 * Binds three views of a LikeDyActivity into its fields and clears them again on unbind: a
 * recycler view, a pull-to-refresh layout and a loading layout. The one-argument constructor
 * searches the activity's whole decor view. findRequiredViewAsType fails if an id is absent or its
 * view has another type.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class LikeDyActivity_ViewBinding implements Unbinder {
    public LikeDyActivity target;

    @UiThread
    public LikeDyActivity_ViewBinding(LikeDyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LikeDyActivity_ViewBinding(LikeDyActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        // This id comes from a different R class than the other two, so the refresh layout must
        // carry the id defined there.
        target.mRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikeDyActivity target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoading = null;
    }
}
