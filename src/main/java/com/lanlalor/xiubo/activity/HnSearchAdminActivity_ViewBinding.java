/*
 * Binds the search field, list, refresh container and loading layout of HnSearchAdminActivity, and
 * routes clicks on mTvCancel to target.onClick(). The clicked view is kept in view7f0a0707 so
 * unbind can detach its listener. unbind nulls the target first and then clears every bound field.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.HnEditText;

/**
 * Title: HnSearchAdminActivity_ViewBinding
 * Project:xiubo
 */
public class HnSearchAdminActivity_ViewBinding implements Unbinder {
    public HnSearchAdminActivity target;

    /**
     * Holds the view that carries the click listener so unbind can remove it.
     */
    public View view7f0a0707;

    @UiThread
    public HnSearchAdminActivity_ViewBinding(HnSearchAdminActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnSearchAdminActivity_ViewBinding(final HnSearchAdminActivity target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
        // These three ids come from com.imlibrary.R, while mEtSearch and mTvCancel use the app's
        // own R.
        target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
        view7f0a0707 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so onClick is not
        // fired several times by one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HnSearchAdminActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadingLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity captured in
        // the constructor.
        view7f0a0707.setOnClickListener(null);
        view7f0a0707 = null;
    }
}
