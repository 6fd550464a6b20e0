/*
 * ButterKnife-style binder that looks up a list activity's views by id and assigns them to its
 * fields. Views come from the window's decor view, or from a given root. The recycler, refresh and
 * loading views use the library's ids, and the header text uses the app's own ids. unbind() clears
 * every field, and calling it a second time fails.
 */
package com.lanlalor.xiubo.base;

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

public class CommListActivity_ViewBinding implements Unbinder {
    public CommListActivity target;

    @UiThread
    public CommListActivity_ViewBinding(CommListActivity target) {
        // With no root given, the lookups search the whole window, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommListActivity_ViewBinding(CommListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout change surfaces here at bind time.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mTvHead = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mTvHead, "field 'mTvHead'", TextView.class);
        target.mSpring = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mSpring'", PtrClassicFrameLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommListActivity target = this.target;
        // Guards against double unbinding, since the reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected once the activity is done with them.
        target.mRecycler = null;
        target.mTvHead = null;
        target.mSpring = null;
        target.mLoadingLayout = null;
    }
}
