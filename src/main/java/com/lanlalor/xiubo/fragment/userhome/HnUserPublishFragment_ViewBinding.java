/*
 * Binds the fragment's three view fields to views in the inflated layout and clears them on
 * unbind. Each lookup throws if the id is missing or has another type, naming the field in the
 * message. unbind runs once; a second call throws.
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

public class HnUserPublishFragment_ViewBinding implements Unbinder {
    public HnUserPublishFragment target;

    @UiThread
    public HnUserPublishFragment_ViewBinding(HnUserPublishFragment target, View source) {
        this.target = target;
        target.mRecycler = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = (PtrClassicFrameLayout) Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoading = (HnLoadingLayout) Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnUserPublishFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeat call hit the check above.
        this.target = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoading = null;
    }
}
