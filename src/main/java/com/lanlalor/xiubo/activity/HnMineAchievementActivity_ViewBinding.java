/*
 * Finds each annotated view of HnMineAchievementActivity by id inside a root view and assigns it
 * to the matching field, and unbind later sets those fields back to null. The one-argument
 * constructor uses the window's decor view as the root, so it has to run after the content view is
 * set. findRequiredViewAsType throws if an id is missing or the view is of another type.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.NoScrollRecyclerView;

/**
 * HnMineAchievementActivity_ViewBinding（我的成就）
 */
public class HnMineAchievementActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; unbind checks it to detect a second call.
     */
    public HnMineAchievementActivity target;

    @UiThread
    public HnMineAchievementActivity_ViewBinding(HnMineAchievementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnMineAchievementActivity_ViewBinding(HnMineAchievementActivity target, View source) {
        this.target = target;

        target.fivHead = Utils.findRequiredViewAsType(source, R.id.fivHead, "field 'fivHead'", FrescoImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
        target.tvWear = Utils.findRequiredViewAsType(source, R.id.tvWear, "field 'tvWear'", TextView.class);
        target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tvDesignation, "field 'tvDesignation'", TextView.class);
        target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tvExperience, "field 'tvExperience'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.rcvWear = Utils.findRequiredViewAsType(source, R.id.rcvWear, "field 'rcvWear'", NoScrollRecyclerView.class);
        target.rcvAchievement = Utils.findRequiredViewAsType(source, R.id.rcvAchievement, "field 'rcvAchievement'", NoScrollRecyclerView.class);
        // These two ids come from other modules' R classes, so the inflated layout must contain
        // views with those ids.
        target.iv_back = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnMineAchievementActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the binding counts as spent even while its views
        // are being released.
        this.target = null;

        target.fivHead = null;
        target.tvNick = null;
        target.tvWear = null;
        target.tvDesignation = null;
        target.tvExperience = null;
        target.progressBar = null;
        target.tvLevel = null;
        target.rcvWear = null;
        target.rcvAchievement = null;
        target.iv_back = null;
        target.tv_title = null;
    }
}
