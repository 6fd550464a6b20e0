/*
 * Binds the store-publishing form of PublishDiscStoreActivity: text fields, hint labels, two
 * NoScrollRecyclerViews and five clickable views. Each clickable view gets a debouncing listener
 * that forwards to the activity's onViewClicked. These views are also kept in fields here so
 * unbind can detach the listeners later. unbind clears the target first, so a second call throws,
 * then nulls every bound field and removes the five listeners.
 */
package com.lanlalor.xiubo.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.NoScrollRecyclerView;

public class PublishDiscStoreActivity_ViewBinding implements Unbinder {
    public PublishDiscStoreActivity target;

    /**
     * Raw views kept only so unbind can remove the click listeners of the five views wired to
     * onViewClicked.
     */
    public View tvBusinessTimeView;
    public View tvCityView;
    public View tvAddrView;
    public View tvCommitView;
    public View tvStoreCategoryView;

    @UiThread
    public PublishDiscStoreActivity_ViewBinding(PublishDiscStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishDiscStoreActivity_ViewBinding(final PublishDiscStoreActivity target, View source) {
        this.target = target;

        target.tvStoreNameHint = Utils.findRequiredViewAsType(source, R.id.tvStoreNameHint, "field 'tvStoreNameHint'", TextView.class);
        target.etStoreName = Utils.findRequiredViewAsType(source, R.id.etStoreName, "field 'etStoreName'", EditText.class);
        target.etUnitPrice = Utils.findRequiredViewAsType(source, R.id.etUnitPrice, "field 'etUnitPrice'", EditText.class);
        View view;
        // findRequiredView plus castView keeps a plain View reference for the listener and the
        // field above, besides the typed field on the target.
        view = Utils.findRequiredView(source, R.id.tvBusinessTime, "field 'tvBusinessTime' and method 'onViewClicked'");
        target.tvBusinessTime = Utils.castView(view, R.id.tvBusinessTime, "field 'tvBusinessTime'", TextView.class);
        tvBusinessTimeView = view;
        // Every clickable view forwards to the same onViewClicked, which therefore has to branch
        // on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
        tvCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddr, "field 'tvAddr' and method 'onViewClicked'");
        target.tvAddr = Utils.castView(view, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        tvAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id comes from com.luskk.jskg.R, while the other ids here come from
        // com.lanlalor.xiubo.R.
        target.etPhone = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etAddrdetail = Utils.findRequiredViewAsType(source, R.id.etAddrdetail, "field 'etAddrdetail'", EditText.class);
        target.rcvPic = Utils.findRequiredViewAsType(source, R.id.rcvPic, "field 'rcvPic'", NoScrollRecyclerView.class);
        target.rcvVideo = Utils.findRequiredViewAsType(source, R.id.rcvVideo, "field 'rcvVideo'", NoScrollRecyclerView.class);
        // The commit view is wired the same way, so submitting also goes through onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStoreCategoryHint = Utils.findRequiredViewAsType(source, R.id.tvStoreCategoryHint, "field 'tvStoreCategoryHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvStoreCategory, "field 'tvStoreCategory' and method 'onViewClicked'");
        target.tvStoreCategory = Utils.castView(view, R.id.tvStoreCategory, "field 'tvStoreCategory'", TextView.class);
        tvStoreCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishDiscStoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStoreNameHint = null;
        target.etStoreName = null;
        target.etUnitPrice = null;
        target.tvBusinessTime = null;
        target.tvCity = null;
        target.tvAddr = null;
        target.etPhone = null;
        target.etAddrdetail = null;
        target.rcvPic = null;
        target.rcvVideo = null;
        target.tvCommit = null;
        target.tvStoreCategoryHint = null;
        target.tvStoreCategory = null;

        // The stored views still point at the form's views until they are set to null here, after
        // their listeners have been removed.
        tvBusinessTimeView.setOnClickListener(null);
        tvBusinessTimeView = null;
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvAddrView.setOnClickListener(null);
        tvAddrView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        tvStoreCategoryView.setOnClickListener(null);
        tvStoreCategoryView = null;
    }
}
