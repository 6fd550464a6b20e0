/*
 * Binds the voice and shake views of MsgSettingActivity into its fields and sends clicks on either
 * view to its onViewClicked. unbind undoes all of this. Each view is also kept in a field of its
 * own, so unbind can remove the listener it set.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.reslibrarytwo.HnSkinTextView;

public class MsgSettingActivity_ViewBinding implements Unbinder {
    public MsgSettingActivity target;

    /**
     * These hold the clicked views until unbind, when their listeners are removed.
     */
    public View view7f0a07c3;
    public View view7f0a079b;

    @UiThread
    public MsgSettingActivity_ViewBinding(MsgSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgSettingActivity_ViewBinding(final MsgSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout. castView then checks that
        // the view is an HnSkinTextView.
        view = Utils.findRequiredView(source, R.id.mTvVoive, "field 'mTvVoive' and method 'onViewClicked'");
        target.mTvVoive = Utils.castView(view, R.id.mTvVoive, "field 'mTvVoive'", HnSkinTextView.class);
        view7f0a07c3 = view;
        // The debouncing listener skips rapid repeat clicks, so one tap toggles a setting once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvShake, "field 'mTvShake' and method 'onViewClicked'");
        target.mTvShake = Utils.castView(view, R.id.mTvShake, "field 'mTvShake'", HnSkinTextView.class);
        view7f0a079b = view;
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
        MsgSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any later unbind call throws.
        this.target = null;

        target.mTvVoive = null;
        target.mTvShake = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // the bindings are cleared.
        view7f0a07c3.setOnClickListener(null);
        view7f0a07c3 = null;
        view7f0a079b.setOnClickListener(null);
        view7f0a079b = null;
    }
}
