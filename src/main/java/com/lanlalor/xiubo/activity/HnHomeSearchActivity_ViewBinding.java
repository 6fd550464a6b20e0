/*
 * Looks up the search screen's views in a root view, stores them in fields of
 * HnHomeSearchActivity, and sends clicks on the cancel, search and delete views to its onClick.
 * The constructor does all lookups and wiring, and unbind undoes them. unbind may run only once
 * per binding, and it clears both the activity fields and the listeners.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.HnEditText;
import com.hn.library.view.flow.TagFlowLayout;

public class HnHomeSearchActivity_ViewBinding implements Unbinder {
    public HnHomeSearchActivity target;
    /**
     * The three clicked views are kept in these fields so that unbind can detach their listeners;
     * views without a listener are not stored here.
     */
    public View view7f0a09f0;
    public View view7f0a09ef;
    public View view7f0a0cad;

    @UiThread
    public HnHomeSearchActivity_ViewBinding(HnHomeSearchActivity target) {
        // Searches from the window's decor view, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnHomeSearchActivity_ViewBinding(final HnHomeSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string is used in
        // that error message.
        view = Utils.findRequiredView(source, R.id.search_tv_cancel, "field 'mSearchCancel' and method 'onClick'");
        target.mSearchCancel = Utils.castView(view, R.id.search_tv_cancel, "field 'mSearchCancel'", TextView.class);
        view7f0a09f0 = view;
        // Butter Knife's debouncing listener ignores further clicks that arrive while one click is
        // still being handled, which blocks rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views call the same target.onClick, so it has to tell them
                // apart by view id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onClick'");
        target.mSearchTv = Utils.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
        view7f0a09ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast into one call.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", HnEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", ImageView.class);
        view7f0a0cad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'mRecyclerSearch'", RecyclerView.class);
        target.mPtrRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mPtrRefresh'", PtrClassicFrameLayout.class);
        target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete_history, "field 'mRlDelete'", RelativeLayout.class);
        target.flsearchCustomTag = Utils.findRequiredViewAsType(source, R.id.flsearchCustomTag, "field 'flsearchCustomTag'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnHomeSearchActivity target = this.target;
        // A second call to unbind fails here because the first call has already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchCancel = null;
        target.mSearchTv = null;
        target.mSearchEt = null;
        target.mTvDelete = null;
        target.mRecyclerSearch = null;
        target.mPtrRefresh = null;
        target.mRlDelete = null;
        target.flsearchCustomTag = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners after unbinding.
        view7f0a09f0.setOnClickListener(null);
        view7f0a09f0 = null;
        view7f0a09ef.setOnClickListener(null);
        view7f0a09ef = null;
        view7f0a0cad.setOnClickListener(null);
        view7f0a0cad = null;
    }
}
