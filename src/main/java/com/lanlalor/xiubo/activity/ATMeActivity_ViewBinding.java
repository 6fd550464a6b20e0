/*
 * Binds three views of an ATMeActivity from a view tree into its fields when constructed and nulls
 * them again in unbind; the one-argument constructor uses the activity window's decor view as that
 * tree.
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

public class ATMeActivity_ViewBinding implements Unbinder {
    public ATMeActivity target;

    @UiThread
    public ATMeActivity_ViewBinding(ATMeActivity target) {
        // Delegates to the two-argument constructor, so both ways of binding look the views up the
        // same way.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ATMeActivity_ViewBinding(ATMeActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        // The refresh layout id comes from a different R class than the other two views, so it
        // must exist in that package's resources.
        target.mRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ATMeActivity target = this.target;
        // Unbinding is one-shot: target is cleared right after this check, so a second call throws
        // instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoading = null;
    }
}
