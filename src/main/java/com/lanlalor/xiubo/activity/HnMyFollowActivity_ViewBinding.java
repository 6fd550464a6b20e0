/*
 * Finds the follow screen's list, refresh container, loading view and header text under a root
 * view and stores them in the activity's fields; unbind sets all four back to null, so the
 * activity no longer holds them after teardown.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class HnMyFollowActivity_ViewBinding implements Unbinder {
    public HnMyFollowActivity target;

    @UiThread
    public HnMyFollowActivity_ViewBinding(HnMyFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnMyFollowActivity_ViewBinding(HnMyFollowActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException that quotes the field name if the id is
        // missing under source or the view found is not of the requested class, so a wrong layout
        // fails here and not on first use.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", HnLoadingLayout.class);
        target.mTvHead = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mTvHead, "field 'mTvHead'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnMyFollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes any repeated unbind fail on the null check above.
        this.target = null;

        target.mRecyclerview = null;
        target.mRefreshView = null;
        target.loading = null;
        target.mTvHead = null;
    }
}
