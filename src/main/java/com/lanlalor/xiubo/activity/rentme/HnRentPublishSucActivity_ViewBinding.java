/*
 * Binds the one field of HnRentPublishSucActivity, tvBack, to the view with the same id from
 * com.luskk.jskg.R, and nulls it in unbind. Construction fails if that view is missing or is not a
 * TextView.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luskk.jskg.R;

public class HnRentPublishSucActivity_ViewBinding implements Unbinder {
    public HnRentPublishSucActivity target;

    @UiThread
    public HnRentPublishSucActivity_ViewBinding(HnRentPublishSucActivity target) {
        // The decor view is the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnRentPublishSucActivity_ViewBinding(HnRentPublishSucActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnRentPublishSucActivity target = this.target;
        // unbind works only once: the first call sets target to null, and any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
    }
}
