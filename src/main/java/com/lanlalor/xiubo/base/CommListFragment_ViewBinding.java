/*
 * Binds a list fragment's recycler, pull-to-refresh frame and loading layout to its fields from
 * the fragment's root view. unbind() nulls them again. Only the two-argument constructor exists,
 * so the caller must pass the already-inflated view.
 */
package com.lanlalor.xiubo.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class CommListFragment_ViewBinding implements Unbinder {
    public CommListFragment target;


    @UiThread
    public CommListFragment_ViewBinding(CommListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the inflated layout or has the wrong view
        // type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mSpring = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mSpring'", PtrClassicFrameLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommListFragment target = this.target;
        // A second unbind() call throws because the target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mSpring = null;
        target.mLoadingLayout = null;
    }
}
