/*
 * Fills the platform list activity's radio group, view pager and time text fields from its view
 * tree, and nulls all three on unbind so the activity stops holding them after teardown.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnPlatformListActivity_ViewBinding implements Unbinder {
    public HnPlatformListActivity target;

    @UiThread
    public HnPlatformListActivity_ViewBinding(HnPlatformListActivity target) {
        // Uses the decor view as the search root, which needs the content view set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnPlatformListActivity_ViewBinding(HnPlatformListActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given class,
        // naming the field in the message.
        target.mRg = Utils.findRequiredViewAsType(source, R.id.mRg, "field 'mRg'", RadioGroup.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnPlatformListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a second unbind into the exception above instead of a silent
        // repeat.
        this.target = null;

        target.mRg = null;
        target.mVp = null;
        target.mTvTime = null;
    }
}
