/*
 * Wires CarDetailActivity's layout views into the activity's public fields and routes taps on
 * tvSend and tvBuy to its onClick. The constructor looks up each view in the source view by id and
 * stores it on the target. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind then nulls every field it set. It may run only once per binding.
 */
package com.lanlalor.xiubo.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.RatingBar;
import com.hn.library.loadstate.HnLoadingLayout;

public class CarDetailActivity_ViewBinding implements Unbinder {
    public CarDetailActivity target;

    /**
     * Holds the tvSend view so unbind can remove its click listener; view7f0a0afe does the same
     * for tvBuy.
     */
    public View view7f0a0c01;
    public View view7f0a0afe;

    @UiThread
    public CarDetailActivity_ViewBinding(CarDetailActivity target) {
        // Uses the window's decor view as the root, so every id must be in the activity's content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout change that drops a view fails here at bind time.
        target.vpTop = Utils.findRequiredViewAsType(source, R.id.vpTop, "field 'vpTop'", ViewPager.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvRare = Utils.findRequiredViewAsType(source, R.id.tvRare, "field 'tvRare'", TextView.class);
        target.rbEv = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.rbEv, "field 'rbEv'", RatingBar.class);
        target.vHint = Utils.findRequiredView(source, R.id.vHint, "field 'vHint'");
        target.tvCarIntroHint = Utils.findRequiredViewAsType(source, R.id.tvCarIntroHint, "field 'tvCarIntroHint'", TextView.class);
        target.tvCarIntro = Utils.findRequiredViewAsType(source, R.id.tvCarIntro, "field 'tvCarIntro'", TextView.class);
        target.tvCarCost = Utils.findRequiredViewAsType(source, R.id.tvCarCost, "field 'tvCarCost'", TextView.class);
        // One lookup feeds both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
        view7f0a0c01 = view;
        // The debouncing listener drops repeated taps that arrive in quick succession before
        // passing the tap to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        view7f0a0afe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.loading, "field 'loading'", HnLoadingLayout.class);
        target.ivCarType = Utils.findRequiredViewAsType(source, R.id.ivCarType, "field 'ivCarType'", ImageView.class);
        target.loPageTurningPoint = Utils.findRequiredViewAsType(source, R.id.loPageTurningPoint, "field 'loPageTurningPoint'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarDetailActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any repeat call hits the check above.
        this.target = null;

        target.vpTop = null;
        target.tvCarName = null;
        target.tvCarType = null;
        target.tvTime = null;
        target.tvRare = null;
        target.rbEv = null;
        target.vHint = null;
        target.tvCarIntroHint = null;
        target.tvCarIntro = null;
        target.tvCarCost = null;
        target.tvSend = null;
        target.tvBuy = null;
        target.loading = null;
        target.ivCarType = null;
        target.loPageTurningPoint = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        view7f0a0c01.setOnClickListener(null);
        view7f0a0c01 = null;
        view7f0a0afe.setOnClickListener(null);
        view7f0a0afe = null;
    }
}
