/*
 * Binds the five views of WriteTeenagerPswAgainAcitivy by ID onto its public fields and clears
 * them again on unbind. The one-argument constructor searches the window's decor view as the root.
 */
package com.lanlalor.xiubo.activity.teenager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.PwdEditText;

public class WriteTeenagerPswAgainAcitivy_ViewBinding implements Unbinder {
    public WriteTeenagerPswAgainAcitivy target;

    @UiThread
    public WriteTeenagerPswAgainAcitivy_ViewBinding(WriteTeenagerPswAgainAcitivy target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteTeenagerPswAgainAcitivy_ViewBinding(WriteTeenagerPswAgainAcitivy target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType fails if the ID is absent or the view
        // has a different type, and the quoted field name appears in that error.
        target.tvPswTitle = Utils.findRequiredViewAsType(source, R.id.tvPswTitle, "field 'tvPswTitle'", TextView.class);
        target.tvPswTitleHint = Utils.findRequiredViewAsType(source, R.id.tvPswTitleHint, "field 'tvPswTitleHint'", TextView.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", PwdEditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteTeenagerPswAgainAcitivy target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared,
        // which drops this binding's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPswTitle = null;
        target.tvPswTitleHint = null;
        target.etPsw = null;
        target.tvNext = null;
        target.tvForget = null;
    }
}
