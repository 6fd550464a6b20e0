/*
 * Connects HnSettingActivity's layout to its fields and click handler. The constructor looks up
 * each required view by id, writes the typed reference into the activity's field where one exists,
 * and installs a debouncing listener that forwards to target.onClick. Each listening view is also
 * kept here so unbind can detach it. unbind reverses this by nulling the activity's fields and the
 * listeners, and a second call throws. The one-argument constructor searches the window's decor
 * view, so the content view must already be set.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public HnSettingActivity target;

    public View view7f0a096d;
    public View view7f0a0931;
    public View view7f0a093f;
    public View view7f0a093a;
    public View view7f0a0941;
    public View view7f0a0930;
    public View view7f0a0984;
    public View view7f0a0957;
    public View view7f0a0974;
    public View view7f0a0945;
    public View view7f0a098d;
    public View view7f0a093d;
    public View view7f0a097d;
    public View view7f0a095f;
    public View view7f0a0936;
    public View view7f0a096a;
    public View view7f0a097c;

    @UiThread
    public HnSettingActivity_ViewBinding(HnSettingActivity target) {
        // Uses the whole window's decor view as the search root, so every id below must be present
        // in the activity's current layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnSettingActivity_ViewBinding(final HnSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method for that error. castView then checks that the view is a RelativeLayout before
        // it is stored.
        view = Utils.findRequiredView(source, R.id.rlRemind, "field 'rlRemind' and method 'onClick'");
        target.rlRemind = Utils.castView(view, R.id.rlRemind, "field 'rlRemind'", RelativeLayout.class);
        view7f0a096d = view;
        // The debouncing listener drops a tap that comes before the previous one has been handled,
        // so a quick double tap cannot run onClick twice. Without it, a screen could open twice or
        // two logout dialogs could stack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAccountBind, "field 'rlAccountBind' and method 'onClick'");
        target.rlAccountBind = Utils.castView(view, R.id.rlAccountBind, "field 'rlAccountBind'", RelativeLayout.class);
        view7f0a0931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlChangePw, "field 'rlChangePw' and method 'onClick'");
        target.rlChangePw = Utils.castView(view, R.id.rlChangePw, "field 'rlChangePw'", RelativeLayout.class);
        view7f0a093f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBlackList, "field 'rlBlackList' and method 'onClick'");
        target.rlBlackList = Utils.castView(view, R.id.rlBlackList, "field 'rlBlackList'", RelativeLayout.class);
        view7f0a093a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvCache takes no clicks, so it is looked up by type only and is not kept in a field
        // here.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlClearCache, "field 'rlClearCache' and method 'onClick'");
        target.rlClearCache = Utils.castView(view, R.id.rlClearCache, "field 'rlClearCache'", RelativeLayout.class);
        view7f0a0941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAboutus, "field 'rlAboutus' and method 'onClick'");
        target.rlAboutus = Utils.castView(view, R.id.rlAboutus, "field 'rlAboutus'", RelativeLayout.class);
        view7f0a0930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like tvCache, the version label has no click binding and only a typed lookup.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlVersionUpdate, "field 'rlVersionUpdate' and method 'onClick'");
        target.rlVersionUpdate = Utils.castView(view, R.id.rlVersionUpdate, "field 'rlVersionUpdate'", RelativeLayout.class);
        view7f0a0984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlLoginOut, "field 'rlLoginOut' and method 'onClick'");
        target.rlLoginOut = Utils.castView(view, R.id.rlLoginOut, "field 'rlLoginOut'", RelativeLayout.class);
        view7f0a0957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlService, "field 'rlService' and method 'onClick'");
        target.rlService = Utils.castView(view, R.id.rlService, "field 'rlService'", RelativeLayout.class);
        view7f0a0974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlDebug, "field 'rlDebug' and method 'onClick'");
        target.rlDebug = Utils.castView(view, R.id.rlDebug, "field 'rlDebug'", RelativeLayout.class);
        view7f0a0945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlXiaofei, "field 'rlXiaofei' and method 'onClick'");
        target.rlXiaofei = Utils.castView(view, R.id.rlXiaofei, "field 'rlXiaofei'", RelativeLayout.class);
        view7f0a098d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the rows have no field on the activity. Only the listener is wired, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.rlCancellation, "method 'onClick'");
        view7f0a093d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTeen, "method 'onClick'");
        view7f0a097d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMsgSetting, "method 'onClick'");
        view7f0a095f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAgreement, "method 'onClick'");
        view7f0a0936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPrivacyPolicy, "method 'onClick'");
        view7f0a096a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSwitchAccount, "method 'onClick'");
        view7f0a097c = view;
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
        HnSettingActivity target = this.target;
        // Guards against a double unbind; target is read into a local first so that the field can
        // be cleared before the work below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the 13 view fields set in the constructor so that the activity stops holding views
        // after unbinding.
        target.rlRemind = null;
        target.rlAccountBind = null;
        target.rlChangePw = null;
        target.rlBlackList = null;
        target.tvCache = null;
        target.rlClearCache = null;
        target.rlAboutus = null;
        target.tvVersion = null;
        target.rlVersionUpdate = null;
        target.rlLoginOut = null;
        target.rlService = null;
        target.rlDebug = null;
        target.rlXiaofei = null;

        // Each listener is cleared before its reference is dropped. Otherwise the view would keep
        // the anonymous listener, which refers to the activity.
        view7f0a096d.setOnClickListener(null);
        view7f0a096d = null;
        view7f0a0931.setOnClickListener(null);
        view7f0a0931 = null;
        view7f0a093f.setOnClickListener(null);
        view7f0a093f = null;
        view7f0a093a.setOnClickListener(null);
        view7f0a093a = null;
        view7f0a0941.setOnClickListener(null);
        view7f0a0941 = null;
        view7f0a0930.setOnClickListener(null);
        view7f0a0930 = null;
        view7f0a0984.setOnClickListener(null);
        view7f0a0984 = null;
        view7f0a0957.setOnClickListener(null);
        view7f0a0957 = null;
        view7f0a0974.setOnClickListener(null);
        view7f0a0974 = null;
        view7f0a0945.setOnClickListener(null);
        view7f0a0945 = null;
        view7f0a098d.setOnClickListener(null);
        view7f0a098d = null;
        view7f0a093d.setOnClickListener(null);
        view7f0a093d = null;
        view7f0a097d.setOnClickListener(null);
        view7f0a097d = null;
        view7f0a095f.setOnClickListener(null);
        view7f0a095f = null;
        view7f0a0936.setOnClickListener(null);
        view7f0a0936 = null;
        view7f0a096a.setOnClickListener(null);
        view7f0a096a = null;
        view7f0a097c.setOnClickListener(null);
        view7f0a097c = null;
    }
}
