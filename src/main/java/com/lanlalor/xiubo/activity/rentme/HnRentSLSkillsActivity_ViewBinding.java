/*
 * Binds the recycler view, pull-to-refresh frame and loading layout of a HnRentSLSkillsActivity by
 * id, and nulls those three fields in unbind. Each lookup is required and typed, so construction
 * fails if the layout lacks a view or holds one of another type.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class HnRentSLSkillsActivity_ViewBinding implements Unbinder {
    public HnRentSLSkillsActivity target;

    @UiThread
    public HnRentSLSkillsActivity_ViewBinding(HnRentSLSkillsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnRentSLSkillsActivity_ViewBinding(HnRentSLSkillsActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        // ptrRefresh's id comes from com.luskk.jskg.R, while the other two ids come from the
        // imported com.imlibrary.R.
        target.ptrRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnRentSLSkillsActivity target = this.target;
        // A repeated unbind throws here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.ptrRefresh = null;
        target.mLoading = null;
    }
}
