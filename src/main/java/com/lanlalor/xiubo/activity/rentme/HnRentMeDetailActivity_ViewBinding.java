/*
 * Binds the views of a HnRentMeDetailActivity into its fields and sends taps on six views to the
 * activity's single onViewClicked(View) method. The constructor looks up each view by id inside a
 * source view and casts it to the field's type. It keeps every clicked view in one of the view7f…
 * fields so that unbind can detach their listeners later. unbind clears the fields and the
 * listeners and works only once, because it sets target to null. Construction needs the activity's
 * layout already in place, since every lookup is required and fails when a view is missing or has
 * another type.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.scollorlayout.ScrollableLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.tab.SlidingTabLayout;

public class HnRentMeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses the null value to reject a second
     * call.
     */
    public HnRentMeDetailActivity target;

    /**
     * These six fields hold the views that get click listeners. ivMore is bound but gets no
     * listener, and rlMore gets a listener but has no field on the activity.
     */
    public View view7f0a03fc;
    public View view7f0a0441;
    public View view7f0a0bda;
    public View view7f0a0c04;
    public View view7f0a0bf1;
    public View view7f0a095a;

    @UiThread
    public HnRentMeDetailActivity_ViewBinding(HnRentMeDetailActivity target) {
        // Searching from the window's decor view finds ids anywhere in the activity's view tree,
        // which works only after the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnRentMeDetailActivity_ViewBinding(final HnRentMeDetailActivity target, View source) {
        // The final target parameter is captured by the anonymous click handlers below, so they
        // keep the activity reachable until unbind detaches them.
        this.target = target;

        target.vpTop = Utils.findRequiredViewAsType(source, R.id.vpTop, "field 'vpTop'", ViewPager.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
        target.mTvLv = Utils.findRequiredViewAsType(source, R.id.mTvAnchorLv, "field 'mTvLv'", TextView.class);
        target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tvAttentionNum, "field 'tvAttentionNum'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.ivTitleBg, "field 'ivTitleBg'", ImageView.class);
        View view;
        // The plain lookup comes first because the same View serves two purposes: it is cast into
        // the field and it gets the click listener. This id is taken from com.luskk.jskg.R rather
        // than this module's R.
        view = Utils.findRequiredView(source, com.luskk.jskg.R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, com.luskk.jskg.R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f0a03fc = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a
        // quick double tap normally reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler in this constructor forwards to the same method, so onViewClicked
                // must tell the buttons apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
        view7f0a0441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivate, "field 'tvPrivate' and method 'onViewClicked'");
        target.tvPrivate = Utils.castView(view, R.id.tvPrivate, "field 'tvPrivate'", TextView.class);
        view7f0a0bda = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSendGift, "field 'tvSendGift' and method 'onViewClicked'");
        target.tvSendGift = Utils.castView(view, R.id.tvSendGift, "field 'tvSendGift'", TextView.class);
        view7f0a0c04 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRentTA, "field 'tvRentTA' and method 'onViewClicked'");
        target.tvRentTA = Utils.castView(view, R.id.tvRentTA, "field 'tvRentTA'", TextView.class);
        view7f0a0bf1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.rlFaceCertification = Utils.findRequiredViewAsType(source, R.id.rlFaceCertification, "field 'rlFaceCertification'", RelativeLayout.class);
        // mRefresh's id is resolved through com.imlibrary.R, so that module's resources must
        // define it.
        target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        // rlBottom is stored as a plain View, so no cast is done and any view type is accepted.
        target.rlBottom = Utils.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
        // rlMore is looked up only to attach the handler, and its View is kept solely so that
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.rlMore, "method 'onViewClicked'");
        view7f0a095a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HnRentMeDetailActivity target = this.target;
        // A second unbind fails here because the first one already cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object stays
        // referenced.
        target.vpTop = null;
        target.tvNickName = null;
        target.ivSex = null;
        target.mTvLv = null;
        target.tvAttentionNum = null;
        target.tvFansNum = null;
        target.tvNum = null;
        target.mTab = null;
        target.mViewPager = null;
        target.scrollableLayout = null;
        target.ivTitleBg = null;
        target.ivBack = null;
        target.ivMore = null;
        target.ivShare = null;
        target.tvPrivate = null;
        target.tvSendGift = null;
        target.tvRentTA = null;
        target.tvDistance = null;
        target.tvTime = null;
        target.rlFaceCertification = null;
        target.mRefresh = null;
        target.rlBottom = null;

        // Removing the listeners drops the anonymous handlers' hold on target, so the views no
        // longer keep the activity reachable.
        view7f0a03fc.setOnClickListener(null);
        view7f0a03fc = null;
        view7f0a0441.setOnClickListener(null);
        view7f0a0441 = null;
        view7f0a0bda.setOnClickListener(null);
        view7f0a0bda = null;
        view7f0a0c04.setOnClickListener(null);
        view7f0a0c04 = null;
        view7f0a0bf1.setOnClickListener(null);
        view7f0a0bf1 = null;
        view7f0a095a.setOnClickListener(null);
        view7f0a095a = null;
    }
}
