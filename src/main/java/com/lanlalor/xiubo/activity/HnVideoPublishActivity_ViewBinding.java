/*
 * Binds the views of a publishing screen, which shows progress through a square progress bar and a
 * percentage text, into fields of its activity, and sends clicks on five image views to the
 * activity's single onClick. The constructor looks up every view by id under a source view and
 * keeps the five clickable ones in fields. unbind then reverses that work: it clears the
 * activity's view fields and removes each listener. It may run only once per binding.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.squprogress.SquareProgressBar;

public class HnVideoPublishActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    public HnVideoPublishActivity target;

    /**
     * Kept only so unbind can remove the click listener from the back view. The four fields below
     * serve the same purpose for the other clickable views.
     */
    public View view7f0a05f3;

    public View view7f0a062b;

    public View view7f0a0643;

    public View view7f0a0635;

    public View view7f0a060e;

    @UiThread
    public HnVideoPublishActivity_ViewBinding(HnVideoPublishActivity target) {
        // Searches from the window's decor view, so the activity's content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnVideoPublishActivity_ViewBinding(final HnVideoPublishActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted text names the field in that error.
        target.mSp = Utils.findRequiredViewAsType(source
                , R.id.mSp
                , "field 'mSp'"
                , SquareProgressBar.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source
                , R.id.mTvProgress
                , "field 'mTvProgress'"
                , TextView.class);
        target.mLlPublishing = Utils.findRequiredViewAsType(source
                , R.id.mLlPublishing
                , "field 'mLlPublishing'"
                , LinearLayout.class);
        target.mLlPublished = Utils.findRequiredViewAsType(source
                , R.id.mLlPublished
                , "field 'mLlPublished'"
                , LinearLayout.class);
        target.imgPushState = Utils.findRequiredViewAsType(source
                , R.id.img_push_state
                , "field 'imgPushState'"
                , ImageView.class);
        // The error text names the method, because this view is bound only for clicks and gets no
        // field.
        view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onClick'");
        view7f0a05f3 = view;
        // The debouncing listener ignores a rapid repeat click, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five views share this one handler, so the activity has to tell them apart by
                // the clicked view's id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvQq, "method 'onClick'");
        view7f0a062b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvWx, "method 'onClick'");
        view7f0a0643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvSina, "method 'onClick'");
        view7f0a0635 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvFrind, "method 'onClick'");
        view7f0a060e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HnVideoPublishActivity target = this.target;
        // A second call fails here instead of reaching the view fields below, which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that any later unbind hits the check above.
        this.target = null;

        target.mSp = null;
        target.mTvProgress = null;
        target.mLlPublishing = null;
        target.mLlPublished = null;
        target.imgPushState = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity.
        view7f0a05f3.setOnClickListener(null);
        view7f0a05f3 = null;
        view7f0a062b.setOnClickListener(null);
        view7f0a062b = null;
        view7f0a0643.setOnClickListener(null);
        view7f0a0643 = null;
        view7f0a0635.setOnClickListener(null);
        view7f0a0635 = null;
        view7f0a060e.setOnClickListener(null);
        view7f0a060e = null;
    }
}
