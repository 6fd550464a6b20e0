/*
 * Binds the video fragment's recycler, refresh layout and loading layout by id and type, and nulls
 * them again on unbind.
 */
package com.lanlalor.xiubo.fragment.rent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class RentDetailVideoFragment_ViewBinding implements Unbinder {
    public RentDetailVideoFragment target;



    @UiThread
    public RentDetailVideoFragment_ViewBinding(RentDetailVideoFragment target, View source) {
        this.target = target;

        // Each lookup throws when binding if the layout lacks the id or holds a view of another
        // type there.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        // Unlike the other two, this id comes from the com.luskk.jskg R class.
        target.mRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentDetailVideoFragment target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoading = null;

    }
}
