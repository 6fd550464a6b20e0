/*
 * Looks up the fans-contribution screen's tab texts, underline views, back button and pager by id
 * under a root view and stores them in the activity's fields. unbind clears those fields again. No
 * click listeners are set here, because the activity registers its own in onCreateNew.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnFansContributeListActivity_ViewBinding implements Unbinder {
  public HnFansContributeListActivity target;

  @UiThread
  public HnFansContributeListActivity_ViewBinding(HnFansContributeListActivity target) {
    // With the decor view as root, the lookups span the whole window, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnFansContributeListActivity_ViewBinding(HnFansContributeListActivity target,
      View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    // The underline views need no cast, so the plain View lookup is enough.
    target.llDay = Utils.findRequiredView(source, R.id.line_day, "field 'llDay'");
    target.llWeek = Utils.findRequiredView(source, R.id.line_week, "field 'llWeek'");
    target.llAll = Utils.findRequiredView(source, R.id.line_all, "field 'llAll'");
    target.iv_back = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnFansContributeListActivity target = this.target;
    // unbind works once: target is cleared first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvWeek = null;
    target.tvAll = null;
    target.llDay = null;
    target.llWeek = null;
    target.llAll = null;
    target.iv_back = null;
    target.mVp = null;
  }
}
