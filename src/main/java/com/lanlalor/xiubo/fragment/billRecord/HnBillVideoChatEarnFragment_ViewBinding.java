/*
 * Binds three layout views of HnBillVideoChatEarnFragment into the fields it marks with BindView,
 * and later clears them. The constructor finds each view by id in the root view and casts it to
 * the field's class. unbind drops the target first and then nulls the fields, so the fragment
 * stops holding the views.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class HnBillVideoChatEarnFragment_ViewBinding implements Unbinder {
    public HnBillVideoChatEarnFragment target;

    @UiThread
    public HnBillVideoChatEarnFragment_ViewBinding(HnBillVideoChatEarnFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mSwipeRefresh'", PtrClassicFrameLayout.class);
        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnBillVideoChatEarnFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerview = null;
        target.mSwipeRefresh = null;
        target.mHnLoadingLayout = null;
    }
}
