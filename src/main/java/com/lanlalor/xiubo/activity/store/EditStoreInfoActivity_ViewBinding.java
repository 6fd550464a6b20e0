/*
 * Binds the editor activity's three views by id and clears them again in unbind. The one-argument
 * constructor searches under the window's decor view. Each lookup fails if the view is missing or
 * of another type.
 */
package com.lanlalor.xiubo.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class EditStoreInfoActivity_ViewBinding implements Unbinder {
    public EditStoreInfoActivity target;

    @UiThread
    public EditStoreInfoActivity_ViewBinding(EditStoreInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditStoreInfoActivity_ViewBinding(EditStoreInfoActivity target, View source) {
        this.target = target;

        target.mEdSingle = Utils.findRequiredViewAsType(source, R.id.mEdSingle, "field 'mEdSingle'", EditText.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
        target.tvUnitPriceHint = Utils.findRequiredViewAsType(source, R.id.tvUnitPriceHint, "field 'tvUnitPriceHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditStoreInfoActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdSingle = null;
        target.mTvNum = null;
        target.tvUnitPriceHint = null;
    }
}
