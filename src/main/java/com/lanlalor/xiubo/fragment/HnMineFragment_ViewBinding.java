/*
 * Binds an HnMineFragment to the views of its inflated layout, and later releases them. The
 * constructor looks up each required view under the given root by id and casts it to the type of
 * the fragment field. It stores the view on the fragment and, for seven views, installs a
 * DebouncingOnClickListener that forwards clicks to the fragment's one onClick(View). Those seven
 * views are also kept in this object's fields so unbind() can detach their listeners. unbind()
 * works once, because it nulls target and throws if target is already null.
 */
package com.lanlalor.xiubo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.FrescoImageView;
import com.reslibrarytwo.HnSkinTextView;

public class HnMineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind() sets it to null, and that null is how a
     * second unbind is detected.
     */
    public HnMineFragment target;

    /**
     * Holds a view that got a click listener, kept only so unbind() can clear that listener; the
     * fragment never sees these fields.
     */
    public View view7f0a04b2;
    public View view7f0a0571;
    public View view7f0a057b;
    public View view7f0a074f;
    public View view7f0a078c;
    public View view7f0a06bc;
    public View view7f0a0602;

    @UiThread
    public HnMineFragment_ViewBinding(final HnMineFragment target, View source) {
        this.target = target;

        View view;
        // ivSkin is both a field and a click source, so it is found as a plain View, cast
        // separately, and also kept in view7f0a04b2 for unbind().
        view = Utils.findRequiredView(source, R.id.iv_skin, "field 'ivSkin' and method 'onClick'");
        target.ivSkin = Utils.castView(view, R.id.iv_skin, "field 'ivSkin'", ImageView.class);
        view7f0a04b2 = view;
        // The debouncing listener drops a click that arrives before ButterKnife re-enables clicks
        // on the main thread after the previous one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same target.onClick, so the fragment must tell the
                // views apart by the View it receives, for example by its id.
                target.onClick(v);
            }
        });
        // Views without a listener are found and cast in one call and are not kept here, since
        // unbind() only needs to null the fragment field.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", FrescoImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", HnSkinTextView.class);
        target.mTvAnchorLv = Utils.findRequiredViewAsType(source, R.id.mTvAnchorLv, "field 'mTvAnchorLv'", HnSkinTextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_care, "field 'llCare' and method 'onClick'");
        target.llCare = Utils.castView(view, R.id.ll_care, "field 'llCare'", LinearLayout.class);
        view7f0a0571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
        target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        view7f0a057b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
        target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.tv_intro, "field 'tvIntro'", TextView.class);
        // The field tvUid is bound to the view with id mTvId; if that view is missing, the error
        // names 'tvUid', not the id.
        view = Utils.findRequiredView(source, R.id.mTvId, "field 'tvUid' and method 'onClick'");
        target.tvUid = Utils.castView(view, R.id.mTvId, "field 'tvUid'", TextView.class);
        view7f0a074f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mTvRecharge, "field 'mTvRecharge' and method 'onClick'");
        target.mTvRecharge = Utils.castView(view, com.luskk.jskg.R.id.mTvRecharge, "field 'mTvRecharge'", TextView.class);
        view7f0a078c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivWithdrawalsuccessful = Utils.findRequiredViewAsType(source, R.id.iv_withdrawalsuccessful, "field 'ivWithdrawalsuccessful'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.llEditUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_edit_user_info, "field 'llEditUserInfo'", LinearLayout.class);
        target.mRlCenter = Utils.findRequiredViewAsType(source, R.id.mRlCenter, "field 'mRlCenter'", RelativeLayout.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);

        // mRlHead and mIvEdit get only a listener and no fragment field, so onClick can identify
        // them only through the View it is passed.
        view = Utils.findRequiredView(source, R.id.mRlHead, "method 'onClick'");
        view7f0a06bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvEdit, "method 'onClick'");
        view7f0a0602 = view;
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
        // target is copied to a local before this.target is nulled, so the fragment's fields can
        // still be cleared below.
        HnMineFragment target = this.target;
        // A second call finds target already null and fails here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the fragment stop holding the old views; using any of
        // these fields after unbind() gives a NullPointerException.
        target.ivSkin = null;
        target.ivIcon = null;
        target.tvNick = null;
        target.ivSex = null;
        target.tvLevel = null;
        target.mTvAnchorLv = null;
        target.llInfo = null;
        target.llCare = null;
        target.llFans = null;
        target.tvCarNumber = null;
        target.tvFansNumber = null;
        target.mHnLoadingLayout = null;
        target.tvIntro = null;
        target.tvUid = null;
        target.mTvTitle = null;
        target.mTvRecharge = null;
        target.ivWithdrawalsuccessful = null;
        target.textView = null;
        target.llEditUserInfo = null;
        target.mRlCenter = null;
        target.mTab = null;
        target.mViewPager = null;
        target.mScrollableLayout = null;
        target.mRefresh = null;

        // Each anonymous listener holds the fragment passed to the constructor, so removing it
        // stops the kept view from holding the fragment; the field is then nulled so this binder
        // does not hold the view.
        view7f0a04b2.setOnClickListener(null);
        view7f0a04b2 = null;
        view7f0a0571.setOnClickListener(null);
        view7f0a0571 = null;
        view7f0a057b.setOnClickListener(null);
        view7f0a057b = null;
        view7f0a074f.setOnClickListener(null);
        view7f0a074f = null;
        view7f0a078c.setOnClickListener(null);
        view7f0a078c = null;
        view7f0a06bc.setOnClickListener(null);
        view7f0a06bc = null;
        view7f0a0602.setOnClickListener(null);
        view7f0a0602 = null;
    }
}
