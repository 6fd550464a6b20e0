/*
 * Looks up the pager and indicator views of the photo pager activity and stores them in its
 * fields, then nulls them again on unbind; a binding can be unbound only once, and a second unbind
 * throws.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.imagepager.CircleIndicator;
import com.lanlalor.xiubo.widget.imagepager.PinchImageViewPager;

public class HnPhotoPagerActivity_ViewBinding implements Unbinder {
    public HnPhotoPagerActivity target;

    @UiThread
    public HnPhotoPagerActivity_ViewBinding(HnPhotoPagerActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnPhotoPagerActivity_ViewBinding(HnPhotoPagerActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", PinchImageViewPager.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator_view, "field 'mCircleIndicator'", CircleIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnPhotoPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat unbind hit the check above.
        this.target = null;

        target.mViewPager = null;
        target.mCircleIndicator = null;
    }
}
