/*
 * Binds the VIP member screen's views to fields of HnMyVipMemberActivity and sends clicks on two
 * of them to the activity's onClick. unbind undoes both steps. Views are looked up once in the
 * constructor, so the layout must already be inflated. The two stored View fields let unbind
 * detach the listeners. unbind may run only once per binding.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.FrescoImageView;

public class HnMyVipMemberActivity_ViewBinding implements Unbinder {
    public HnMyVipMemberActivity target;

    /**
     * Keeps the mTvOpen view so unbind can remove its click listener; the field on the target is
     * cleared separately.
     */
    public View view7f0a0777;
    /**
     * Keeps the title view, which has no field on the activity and is bound only for its click.
     */
    public View view7f0a0d7c;

    @UiThread
    public HnMyVipMemberActivity_ViewBinding(HnMyVipMemberActivity target) {
        // Searches the whole window through its decor view, so this must be called after the
        // activity has set its content view, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnMyVipMemberActivity_ViewBinding(final HnMyVipMemberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not the given class;
        // the quoted text names the field in that error.
        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_vip, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
        target.mTvLong = Utils.findRequiredViewAsType(source, R.id.mTvLong, "field 'mTvLong'", TextView.class);
        // This id and the tv_title id come from com.imlibrary.R, so they must exist in the
        // inflated layout even though they are not app resources.
        target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRecyclerPrivilege = Utils.findRequiredViewAsType(source, R.id.mRecyclerPrivilege, "field 'mRecyclerPrivilege'", RecyclerView.class);
        // Looked up as a plain View first so the same instance can be stored for listener cleanup
        // and also cast into the field.
        view = Utils.findRequiredView(source, R.id.mTvOpen, "field 'mTvOpen' and method 'onClick'");
        target.mTvOpen = Utils.castView(view, R.id.mTvOpen, "field 'mTvOpen'", TextView.class);
        view7f0a0777 = view;
        // The ButterKnife debouncing listener ignores a click that arrives before earlier
        // debounced clicks have been released, which prevents double handling.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlMeal = Utils.findRequiredViewAsType(source, R.id.mLlMeal, "field 'mLlMeal'", LinearLayout.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
        target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
        // Both click listeners call the same onClick, so the activity must tell the open button
        // and the title apart by the view it receives.
        view = Utils.findRequiredView(source, com.imlibrary.R.id.tv_title, "method 'onClick'");
        view7f0a0d7c = view;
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
        HnMyVipMemberActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails at once instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHnLoadingLayout = null;
        target.mIvImg = null;
        target.mTvName = null;
        target.mTvLong = null;
        target.mRecycler = null;
        target.mRecyclerPrivilege = null;
        target.mTvOpen = null;
        target.mLlMeal = null;
        target.ivVip = null;
        target.mTvPrice = null;
        target.tv_show = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        view7f0a0777.setOnClickListener(null);
        view7f0a0777 = null;
        view7f0a0d7c.setOnClickListener(null);
        view7f0a0d7c = null;
    }
}
