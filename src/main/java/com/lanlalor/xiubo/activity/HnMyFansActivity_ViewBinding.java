/*
 * Finds the fans screen's list, refresh container and loading view under a root view and stores
 * them in the activity's fields; unbind sets those fields back to null, and each binding can be
 * unbound only once.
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

public class HnMyFansActivity_ViewBinding implements Unbinder {
    public HnMyFansActivity target;

    @UiThread
    public HnMyFansActivity_ViewBinding(HnMyFansActivity target) {
        // The decor view is the window's root, so every view from the activity's content layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnMyFansActivity_ViewBinding(HnMyFansActivity target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnMyFansActivity target = this.target;
        // Target is set to null before the fields are cleared, so a second unbind call fails here
        // with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.mRefreshView = null;
        target.loading = null;
    }
}
