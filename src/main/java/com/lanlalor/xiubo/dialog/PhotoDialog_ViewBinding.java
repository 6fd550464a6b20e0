/*
 * Forwards clicks on a PhotoDialog's cancel, take-photo and gallery views to its single onClick
 * method, and detaches them again on request. The constructor looks up each view in the given
 * source view, keeps it in a field and attaches a debouncing listener that calls the target.
 * unbind releases the target and all three listeners, and can run only once per binding.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class PhotoDialog_ViewBinding implements Unbinder {
    public PhotoDialog target;
    public View view7f0a0c87;
    public View view7f0a0d76;
    public View view7f0a0ccb;

    @UiThread
    public PhotoDialog_ViewBinding(final PhotoDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in source; the text names the bound method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f0a0c87 = view;
        // The debouncing listener drops a repeated click that arrives before the previous one is
        // reset, so one quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onClick'");
        view7f0a0d76 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_galley, "method 'onClick'");
        view7f0a0ccb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind on the same binding fails here, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener breaks the reference from the view back to the dialog, so the
        // dialog can be freed while the views live on.
        view7f0a0c87.setOnClickListener(null);
        view7f0a0c87 = null;
        view7f0a0d76.setOnClickListener(null);
        view7f0a0d76 = null;
        view7f0a0ccb.setOnClickListener(null);
        view7f0a0ccb = null;
    }
}
