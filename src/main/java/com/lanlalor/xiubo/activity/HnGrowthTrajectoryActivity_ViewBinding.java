package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.FrescoImageView;

/**
 * Binds the growth-trajectory screen's views. The constructor looks up each view in the root view
 * by id and stores it in the matching field of the activity. unbind sets those fields back to null
 * and stops this binding from being used again. None of the views get click listeners here.
 */
public class HnGrowthTrajectoryActivity_ViewBinding implements Unbinder {
  public HnGrowthTrajectoryActivity target;

  @UiThread
  public HnGrowthTrajectoryActivity_ViewBinding(HnGrowthTrajectoryActivity target) {
    // The decor view is the root, so all views in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnGrowthTrajectoryActivity_ViewBinding(HnGrowthTrajectoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type.
    target.ivAchievementLogo = Utils.findRequiredViewAsType(source, R.id.ivAchievementLogo, "field 'ivAchievementLogo'", FrescoImageView.class);
    target.tvAchievementTopName = Utils.findRequiredViewAsType(source, R.id.tvAchievementTopName, "field 'tvAchievementTopName'", TextView.class);
    target.tvTopLv = Utils.findRequiredViewAsType(source, R.id.tvTopLv, "field 'tvTopLv'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", FrescoImageView.class);
    target.tvAchievementName = Utils.findRequiredViewAsType(source, R.id.tvAchievementName, "field 'tvAchievementName'", TextView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tvLv, "field 'tvLv'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tvExperience, "field 'tvExperience'", TextView.class);
    target.tvSendGift = Utils.findRequiredViewAsType(source, R.id.tvSendGift, "field 'tvSendGift'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    // vLock is stored as a plain View, so no type check is made.
    target.vLock = Utils.findRequiredView(source, R.id.vLock, "field 'vLock'");
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    // The loading layout's id comes from another module's R class, so the layout must include that
    // view.
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnGrowthTrajectoryActivity target = this.target;
    // unbind can run only once, because the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.ivAchievementLogo = null;
    target.tvAchievementTopName = null;
    target.tvTopLv = null;
    target.ivLogo = null;
    target.tvAchievementName = null;
    target.tvLv = null;
    target.tvExperience = null;
    target.tvSendGift = null;
    target.tvProgress = null;
    target.vLock = null;
    target.ivLock = null;
    target.mHnLoadingLayout = null;
  }
}
