/*
 * Binds the views of the personal tags screen to fields of HnPersionalTagsActivity and clears them
 * in unbind. Nothing here sets listeners; tag clicks are wired by the activity itself. The
 * constructor must run after the content view exists, and unbind may run only once.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.flow.TagFlowLayout;

public class HnPersionalTagsActivity_ViewBinding implements Unbinder {
    public HnPersionalTagsActivity target;

    @UiThread
    public HnPersionalTagsActivity_ViewBinding(HnPersionalTagsActivity target) {
        // Uses the window decor view as root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnPersionalTagsActivity_ViewBinding(HnPersionalTagsActivity target,
                                               View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, so the layout
        // must contain every view listed here.
        target.tvHasSLTagsNum = Utils.findRequiredViewAsType(source, R.id.tvHasSLTagsNum, "field 'tvHasSLTagsNum'", TextView.class);
        target.flSelectTag = Utils.findRequiredViewAsType(source, R.id.flSelectTag, "field 'flSelectTag'", TagFlowLayout.class);
        // The loading layout's id comes from com.imlibrary.R rather than the app's resources.
        target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
        target.tvHasSLTagsHint = Utils.findRequiredViewAsType(source, R.id.tvHasSLTagsHint, "field 'tvHasSLTagsHint'", TextView.class);
        // VH1 and VH2 are bound as plain views with no cast.
        target.VH1 = Utils.findRequiredView(source, R.id.VH1, "field 'VH1'");
        target.tvSysTagHint = Utils.findRequiredViewAsType(source, R.id.tvSysTagHint, "field 'tvSysTagHint'", TextView.class);
        target.flSysTag = Utils.findRequiredViewAsType(source, R.id.flSysTag, "field 'flSysTag'", TagFlowLayout.class);
        target.VH2 = Utils.findRequiredView(source, R.id.VH2, "field 'VH2'");
        target.tvCustomTagHint = Utils.findRequiredViewAsType(source, R.id.tvCustomTagHint, "field 'tvCustomTagHint'", TextView.class);
        target.flCustomTag = Utils.findRequiredViewAsType(source, R.id.flCustomTag, "field 'flCustomTag'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnPersionalTagsActivity target = this.target;
        // Nulling target first makes a repeated unbind fail instead of acting on a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHasSLTagsNum = null;
        target.flSelectTag = null;
        target.mLoading = null;
        target.tvHasSLTagsHint = null;
        target.VH1 = null;
        target.tvSysTagHint = null;
        target.flSysTag = null;
        target.VH2 = null;
        target.tvCustomTagHint = null;
        target.flCustomTag = null;
    }
}
