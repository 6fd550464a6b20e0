/*
 * Connects the update, delete and cancel views of an inflated layout to EditSkillPicDialog.onClick
 * and later disconnects them. The constructor finds each required view, keeps it in a field and
 * gives it a debouncing listener that forwards the tapped view to target.onClick. unbind clears
 * the target and each listener.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class EditSkillPicDialog_ViewBinding implements Unbinder {
    public EditSkillPicDialog target;

    /**
     * Each field keeps one bound view so that unbind can remove its listener. In order, they hold
     * the update, delete and cancel views.
     */
    public View view7f0a0c42;
    public View view7f0a0b38;
    public View view7f0a0b09;

    @UiThread
    public EditSkillPicDialog_ViewBinding(EditSkillPicDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source. The string names the method that
        // needed the view.
        view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onClick'");
        view7f0a0c42 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
        view7f0a0b38 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.imlibrary.R.id.tvCancel, "method 'onClick'");
        view7f0a0b09 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0c42.setOnClickListener(null);
        view7f0a0c42 = null;
        view7f0a0b38.setOnClickListener(null);
        view7f0a0b38 = null;
        view7f0a0b09.setOnClickListener(null);
        view7f0a0b09 = null;
    }
}
