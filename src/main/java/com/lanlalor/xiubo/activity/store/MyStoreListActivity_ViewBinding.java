/*
 * Binds the store-list activity's recycler, refresh frame and loading layout by id, and clears
 * them in unbind. The one-argument constructor looks them up under the window's decor view. The
 * ids come from the same imported library R class the activity's @BindView annotations use, and a
 * missing or mistyped view fails the lookup.
 */
package com.lanlalor.xiubo.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class MyStoreListActivity_ViewBinding implements Unbinder {
    public MyStoreListActivity target;

    @UiThread
    public MyStoreListActivity_ViewBinding(MyStoreListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyStoreListActivity_ViewBinding(MyStoreListActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStoreListActivity target = this.target;
        // The target reference is cleared before the fields, so a second unbind throws instead of
        // nulling them twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoading = null;
    }
}
