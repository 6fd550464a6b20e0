/*
 * Connects the login screen's views to an HnLoginActivity and later disconnects them, meeting
 * ButterKnife's Unbinder contract. The constructor looks up each required view under one root,
 * casts it, and stores it in a field of the activity. It gives thirteen clickable views a
 * debouncing listener, and every one of them forwards to the activity's single onClick. unbind()
 * reverses this: it clears the activity fields, detaches the listeners and drops the views it
 * kept, and it may run only once per binding.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.luskk.jskg.R;

public class HnLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. Null means unbind() has already run.
     */
    public HnLoginActivity target;

    /**
     * Each view7f0a… field holds a view that got a click listener, so unbind() can detach that
     * listener. Views that only fill an activity field are not kept here.
     */
    public View view7f0a075e;
    public View view7f0a06f8;
    public View view7f0a03f6;
    public View view7f0a0741;
    public View view7f0a0473;
    public View view7f0a0ad1;
    public View view7f0a0bee;
    public View view7f0a050c;
    public View view7f0a03c6;
    public View view7f0a0789;
    public View view7f0a07a1;
    public View view7f0a07cb;
    public View view7f0a0783;

    @UiThread
    public HnLoginActivity_ViewBinding(HnLoginActivity target) {
        // The window's decor view is used as the search root, so the activity must already have
        // set its content view. If it has not, the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnLoginActivity_ViewBinding(final HnLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines the lookup with a checked cast. The quoted description
        // goes into the exception message when the id is absent or the view has another type.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", HnEditText.class);
        target.mEdCode = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mEdCode, "field 'mEdCode'", HnEditText.class);
        // The description names both the field and the method, so an error says which binding
        // needed the view.
        view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.mTvLogin, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, com.lanlalor.xiubo.R.id.mTvLogin, "field 'mTvLogin'", TextView.class);
        // The same view is kept here as well as in the activity field. unbind() can then detach
        // the listener after the activity field has been nulled.
        view7f0a075e = view;
        // DebouncingOnClickListener drops further clicks until its pending click is done, so a
        // fast double tap on login calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view itself, so onClick has to use that view
                // to tell the thirteen sources apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvAgree, "field 'mTvAgree' and method 'onClick'");
        target.mTvAgree = Utils.castView(view, R.id.mTvAgree, "field 'mTvAgree'", TextView.class);
        view7f0a06f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlRoot = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mLlRoot, "field 'mLlRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivAgree, "field 'ivAgree' and method 'onClick'");
        target.ivAgree = Utils.castView(view, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
        view7f0a03f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Content container is bound for the activity's use only. It gets no listener and no
        // view7f0a… field.
        target.mLLContent = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mLLContent, "field 'mLLContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mTvGetCode, "field 'mTvGetCode' and method 'onClick'");
        // The get-code control is cast to HnSendVerifyCodeButton rather than TextView. A layout
        // that declares a plain TextView under this id would make castView throw.
        target.mTvGetCode = Utils.castView(view,R.id.mTvGetCode,"field 'mTvGetCode'",HnSendVerifyCodeButton.class);
        view7f0a0741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f0a0473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.tvAccountLogin, "field 'tvAccountLogin' and method 'onClick'");
        target.tvAccountLogin = Utils.castView(view, com.lanlalor.xiubo.R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
        view7f0a0ad1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = Utils.castView(view, com.lanlalor.xiubo.R.id.tvRegister, "field 'tvRegister'", TextView.class);
        view7f0a0bee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.lin_agree, "field 'linAgree' and method 'onClick'");
        target.linAgree = Utils.castView(view, com.lanlalor.xiubo.R.id.lin_agree, "field 'linAgree'", LinearLayout.class);
        view7f0a050c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The code and password rows are bound as RelativeLayouts with no click handling. unbind()
        // only nulls them.
        target.relative_code = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.relative_code, "field 'relative_code'", RelativeLayout.class);
        target.rela_password = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.rela_password, "field 'rela_password'", RelativeLayout.class);
        // img_passwor is the one click target inside the password area. Its taps also go to the
        // shared onClick.
        view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.img_passwor, "field 'img_passwor' and method 'onClick'");
        target.img_passwor = Utils.castView(view, com.lanlalor.xiubo.R.id.img_passwor, "field 'img_passwor'", ImageView.class);
        view7f0a03c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdPassword = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mEdPassword, "field 'mEdPassword'", HnEditText.class);
        // iv_icon is cast to TextView even though its name suggests an image. castView only checks
        // the real view type.
        target.iv_icon = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.iv_icon, "field 'iv_icon'", TextView.class);
        // This view is needed only for its click, so the activity gets no field for it. The
        // view7f0a0789 field is its only reference here.
        view = Utils.findRequiredView(source, R.id.mTvQQ, "method 'onClick'");
        view7f0a0789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSina, "method 'onClick'");
        view7f0a07a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvWx, "method 'onClick'");
        view7f0a07cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Privacy-policy link, the last of the four views bound for clicks only.
        view = Utils.findRequiredView(source, R.id.mTvPrivacyPolicy, "method 'onClick'");
        view7f0a0783 = view;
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
        // Copying target to a local lets the field be cleared first while the old activity's
        // fields can still be reset.
        HnLoginActivity target = this.target;
        // A second call finds target null and throws, so callers must call unbind() exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the seventeen activity fields stops the activity from holding views after
        // unbind().
        target.mEtPhone = null;
        target.mEdCode = null;
        target.mTvLogin = null;
        target.mTvAgree = null;
        target.mLlRoot = null;
        target.ivAgree = null;
        target.mLLContent = null;
        target.mTvGetCode = null;
        target.iv_back = null;
        target.tvAccountLogin = null;
        target.tvRegister = null;
        target.linAgree = null;
        target.relative_code = null;
        target.rela_password = null;
        target.img_passwor = null;
        target.mEdPassword = null;
        target.iv_icon = null;

        // Every listener is removed before its view reference is dropped. The views are non-null
        // here because the constructor only finishes after all thirteen are assigned.
        view7f0a075e.setOnClickListener(null);
        view7f0a075e = null;
        view7f0a06f8.setOnClickListener(null);
        view7f0a06f8 = null;
        view7f0a03f6.setOnClickListener(null);
        view7f0a03f6 = null;
        view7f0a0741.setOnClickListener(null);
        view7f0a0741 = null;
        view7f0a0473.setOnClickListener(null);
        view7f0a0473 = null;
        view7f0a0ad1.setOnClickListener(null);
        view7f0a0ad1 = null;
        view7f0a0bee.setOnClickListener(null);
        view7f0a0bee = null;
        view7f0a050c.setOnClickListener(null);
        view7f0a050c = null;
        view7f0a03c6.setOnClickListener(null);
        view7f0a03c6 = null;
        view7f0a0789.setOnClickListener(null);
        view7f0a0789 = null;
        view7f0a07a1.setOnClickListener(null);
        view7f0a07a1 = null;
        view7f0a07cb.setOnClickListener(null);
        view7f0a07cb = null;
        // Clearing the last kept view releases the final reference to the layout held by this
        // binding.
        view7f0a0783.setOnClickListener(null);
        view7f0a0783 = null;
    }
}
