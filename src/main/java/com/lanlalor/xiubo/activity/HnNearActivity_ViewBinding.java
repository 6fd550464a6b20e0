/*
 * Binds the tab strip and view pager of HnNearActivity to its fields and sends clicks on the back
 * button to onViewClicked. unbind clears the fields and detaches the listener, and it may be
 * called only once.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.tab.SlidingTabLayout;

public class HnNearActivity_ViewBinding implements Unbinder {
    public HnNearActivity target;

    public View view7f0a05e9;

    @UiThread
    public HnNearActivity_ViewBinding(HnNearActivity target) {
        // Uses the window decor view as the search root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnNearActivity_ViewBinding(final HnNearActivity target, View source) {
        this.target = target;

        View view;
        target.mTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mTab'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
        // The back button has no field and is kept only here so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.mIbBack, "method 'onViewClicked'");
        view7f0a05e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HnNearActivity target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mVp = null;

        view7f0a05e9.setOnClickListener(null);
        view7f0a05e9 = null;
    }
}
