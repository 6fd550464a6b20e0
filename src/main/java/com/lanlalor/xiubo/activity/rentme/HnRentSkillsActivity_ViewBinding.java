/*
 * Binds the four views HnRentSkillsActivity uses (the list, the empty panel, the add button and
 * the top label) to its fields, with no click listeners. The lookup root is the window's decor
 * view unless a root is given. unbind nulls the fields and throws if called a second time.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luskk.jskg.R;

public class HnRentSkillsActivity_ViewBinding implements Unbinder {
  public HnRentSkillsActivity target;

  @UiThread
  public HnRentSkillsActivity_ViewBinding(HnRentSkillsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRentSkillsActivity_ViewBinding(HnRentSkillsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlEmptySkills = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.rlEmptySkills, "field 'rlEmptySkills'", RelativeLayout.class);
    target.tvAddSkills = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvAddSkills, "field 'tvAddSkills'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvTop, "field 'tvTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRentSkillsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmptySkills = null;
    target.tvAddSkills = null;
    target.tvTop = null;
  }
}
