/*
 * Binds HnPublishVRActivtity's mRecycler to the view with id mRecycler. By default the lookup runs
 * through the activity's decor view, and unbind clears the field.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.imlibrary.R;

/**
 * Title: HnPublishVRActivtity_ViewBinding
 * Project:xiubo
 */
public class HnPublishVRActivtity_ViewBinding implements Unbinder {
    public HnPublishVRActivtity target;

    @UiThread
    public HnPublishVRActivtity_ViewBinding(HnPublishVRActivtity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnPublishVRActivtity_ViewBinding(HnPublishVRActivtity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnPublishVRActivtity target = this.target;
        // target is nulled before the field is cleared, so a second unbind call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
