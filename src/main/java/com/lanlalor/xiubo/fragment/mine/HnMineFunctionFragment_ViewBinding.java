/*
 * Binds the views of a layout to fields of HnMineFunctionFragment, routes clicks on eight of them
 * to the fragment's onClick, and undoes all of this on unbind. The constructor looks up each
 * required view in the source view, casts it to the field's type and stores it on the target.
 * Clickable views are also kept in this object's own view fields so their listeners can be removed
 * later. unbind must follow the constructor and runs once: it clears the target's fields, detaches
 * the listeners and nulls the held views, and a second call throws.
 */
package com.lanlalor.xiubo.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.reslibrarytwo.HnSkinTextView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can release all of its bindings through one
 * call.
 */
public class HnMineFunctionFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It is null after unbind, which is how a repeated unbind is
     * detected.
     */
    public HnMineFunctionFragment target;

    /**
     * Each of these eight clickable views is set in the constructor and kept here only so unbind
     * can detach its listener.
     */
    public View view7f0a06fb;
    public View view7f0a077f;
    public View view7f0a0764;
    public View view7f0a09a8;
    public View view7f0a06c1;
    public View view7f0a06d9;
    public View view7f0a099c;
    public View view7f0a09b0;

    @UiThread
    public HnMineFunctionFragment_ViewBinding(final HnMineFunctionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an error naming this field and method if the id is absent, so a
        // layout lacking any of these ids cannot be bound. The description string is used only in
        // that message.
        view = Utils.findRequiredView(source, R.id.mTvAnchorRelated, "field 'mTvAnchorRelated' and method 'onClick'");
        target.mTvAnchorRelated = Utils.castView(view, R.id.mTvAnchorRelated, "field 'mTvAnchorRelated'", TextView.class);
        view7f0a06fb = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onClick once. All eight clickable views share target.onClick, which must
        // tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvPlatFormList, "field 'mTvPlatFormList' and method 'onClick'");
        target.mTvPlatFormList = Utils.castView(view, R.id.mTvPlatFormList, "field 'mTvPlatFormList'", TextView.class);
        view7f0a077f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvMember, "field 'mTvMember' and method 'onClick'");
        target.mTvMember = Utils.castView(view, R.id.mTvMember, "field 'mTvMember'", TextView.class);
        view7f0a0764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A view bound with findRequiredViewAsType gets only a field and no click listener. It is
        // therefore not stored in this object, and unbind only nulls the fragment's field.
        target.mTvMyAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'mTvMyAccount'", HnSkinTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_account, "field 'mRlMyAccount' and method 'onClick'");
        target.mRlMyAccount = Utils.castView(view, R.id.rl_my_account, "field 'mRlMyAccount'", RelativeLayout.class);
        view7f0a09a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.mTvInvite, "field 'mTvInvite'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRlInVite, "field 'mRlInVite' and method 'onClick'");
        target.mRlInVite = Utils.castView(view, R.id.mRlInVite, "field 'mRlInVite'", RelativeLayout.class);
        view7f0a06c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvSign = Utils.findRequiredViewAsType(source, R.id.mTvSign, "field 'mTvSign'", TextView.class);
        target.mIvSign = Utils.findRequiredViewAsType(source, R.id.mIvSign, "field 'mIvSign'", ImageView.class);
        target.mTvSignState = Utils.findRequiredViewAsType(source, R.id.mTvSignState, "field 'mTvSignState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRlSign, "field 'mRlSign' and method 'onClick'");
        target.mRlSign = Utils.castView(view, R.id.mRlSign, "field 'mRlSign'", RelativeLayout.class);
        view7f0a06d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'mTvHelp'", HnSkinTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_help, "field 'mRlHelp' and method 'onClick'");
        target.mRlHelp = Utils.castView(view, R.id.rl_help, "field 'mRlHelp'", RelativeLayout.class);
        view7f0a099c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onClick'");
        target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
        view7f0a09b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Lookups run in order, so an id missing anywhere leaves every field assigned before it
        // already set on the target.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnMineFunctionFragment target = this.target;
        // The target is read into a local and the field is nulled before anything else. A second
        // call therefore fails here instead of calling into views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the views of the layout.
        target.mTvAnchorRelated = null;
        target.mTvPlatFormList = null;
        target.mTvMember = null;
        target.mTvMyAccount = null;
        target.mRlMyAccount = null;
        target.mTvInvite = null;
        target.mRlInVite = null;
        target.mTvSign = null;
        target.mIvSign = null;
        target.mTvSignState = null;
        target.mRlSign = null;
        target.mTvHelp = null;
        target.mRlHelp = null;
        target.rlSet = null;
        target.mScrollView = null;

        // Each listener is an anonymous class that holds the target. Clearing it keeps the
        // fragment from staying reachable through views that are still alive.
        view7f0a06fb.setOnClickListener(null);
        view7f0a06fb = null;
        view7f0a077f.setOnClickListener(null);
        view7f0a077f = null;
        view7f0a0764.setOnClickListener(null);
        view7f0a0764 = null;
        view7f0a09a8.setOnClickListener(null);
        view7f0a09a8 = null;
        view7f0a06c1.setOnClickListener(null);
        view7f0a06c1 = null;
        view7f0a06d9.setOnClickListener(null);
        view7f0a06d9 = null;
        view7f0a099c.setOnClickListener(null);
        view7f0a099c = null;
        view7f0a09b0.setOnClickListener(null);
        view7f0a09b0 = null;
    }
}
