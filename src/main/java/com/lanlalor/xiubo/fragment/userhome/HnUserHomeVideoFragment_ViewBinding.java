/*
 * Finds the recycler view, pull-to-refresh frame and loading layout inside the given root view by
 * id and assigns them to the fragment's fields, and unbind sets those fields back to null. The
 * constructor runs on the UI thread once the fragment's view exists.
 */
package com.lanlalor.xiubo.fragment.userhome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class HnUserHomeVideoFragment_ViewBinding implements Unbinder {
    public HnUserHomeVideoFragment target;

    @UiThread
    public HnUserHomeVideoFragment_ViewBinding(HnUserHomeVideoFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnUserHomeVideoFragment target = this.target;
        // A binding can be released only once: the first unbind clears target, so a second call
        // throws here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoading = null;
    }
}
