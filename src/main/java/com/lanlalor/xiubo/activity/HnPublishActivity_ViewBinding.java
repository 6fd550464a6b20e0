/*
 * ButterKnife binder for HnPublishActivity: the constructor looks up each bound view under the
 * given root and assigns it to the matching field, and unbind sets those fields back to null.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.NoScrollRecyclerView;

public class HnPublishActivity_ViewBinding implements Unbinder {
    public HnPublishActivity target;

    @UiThread
    public HnPublishActivity_ViewBinding(HnPublishActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnPublishActivity_ViewBinding(HnPublishActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has another type, and puts the
        // quoted field name in the message.
        target.etPublish = Utils.findRequiredViewAsType(source, R.id.etPublish, "field 'etPublish'", EditText.class);
        // This id comes from a different package's R class, so the layout must use that id.
        target.mRecycler = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.recyclerView, "field 'mRecycler'", NoScrollRecyclerView.class);
        target.ivCanSee = Utils.findRequiredViewAsType(source, R.id.ivCanSee, "field 'ivCanSee'", ImageView.class);
        target.tvCanSeeArrow = Utils.findRequiredViewAsType(source, R.id.tvCanSeeArrow, "field 'tvCanSeeArrow'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        target.rlCanSee = Utils.findRequiredViewAsType(source, R.id.rlCanSee, "field 'rlCanSee'", RelativeLayout.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnPublishActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.etPublish = null;
        target.mRecycler = null;
        target.ivCanSee = null;
        target.tvCanSeeArrow = null;
        target.tvAddr = null;
        target.rlCanSee = null;
        target.ivLocation = null;
        target.rlLocation = null;
    }
}
