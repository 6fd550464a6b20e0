/*
 * Wires the business-time setting screen's views into the fields of a SettingBusinessTimeActiviy
 * instance and releases them again. The constructor looks up each view by id in a source view tree
 * and stores it on the target. unbind clears the same sixteen fields and forgets the target, so it
 * may run only once, after the views are no longer needed.
 */
package com.lanlalor.xiubo.activity.store;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class SettingBusinessTimeActiviy_ViewBinding implements Unbinder {
	/**
	 * Held until unbind sets it to null; a null here marks the binding as already released.
	 */
	public SettingBusinessTimeActiviy target;

	@UiThread
	public SettingBusinessTimeActiviy_ViewBinding(SettingBusinessTimeActiviy target) {
		// Uses the activity window's decor view as the search root, so any view in the activity's
		// layout can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SettingBusinessTimeActiviy_ViewBinding(SettingBusinessTimeActiviy target, View source) {
		this.target = target;

		// Each lookup fails with an exception if the id is absent from the tree or the view is not
		// of the given class. The quoted field name is what the failure message reports.
		target.tvMorningBTime = Utils.findRequiredViewAsType(source, R.id.tvMorningBTime, "field 'tvMorningBTime'", TextView.class);
		target.tvMorningBTimeStart = Utils.findRequiredViewAsType(source, R.id.tvMorningBTimeStart, "field 'tvMorningBTimeStart'", TextView.class);
		target.rlMorningBTimeStart = Utils.findRequiredViewAsType(source, R.id.rlMorningBTimeStart, "field 'rlMorningBTimeStart'", RelativeLayout.class);
		target.rlMorningDivider = Utils.findRequiredViewAsType(source, R.id.rlMorningDivider, "field 'rlMorningDivider'", RelativeLayout.class);
		target.tvMorningBTimeEnd = Utils.findRequiredViewAsType(source, R.id.tvMorningBTimeEnd, "field 'tvMorningBTimeEnd'", TextView.class);
		target.rlMorningBTimeEnd = Utils.findRequiredViewAsType(source, R.id.rlMorningBTimeEnd, "field 'rlMorningBTimeEnd'", RelativeLayout.class);
		target.tvAfternoonBTime = Utils.findRequiredViewAsType(source, R.id.tvAfternoonBTime, "field 'tvAfternoonBTime'", TextView.class);
		target.tvAfternoonBTimeStart = Utils.findRequiredViewAsType(source, R.id.tvAfternoonBTimeStart, "field 'tvAfternoonBTimeStart'", TextView.class);
		target.rlAfternoonBTimeStart = Utils.findRequiredViewAsType(source, R.id.rlAfternoonBTimeStart, "field 'rlAfternoonBTimeStart'", RelativeLayout.class);
		target.rlAfternoonDivider = Utils.findRequiredViewAsType(source, R.id.rlAfternoonDivider, "field 'rlAfternoonDivider'", RelativeLayout.class);
		target.tvAfternoonBTimeEnd = Utils.findRequiredViewAsType(source, R.id.tvAfternoonBTimeEnd, "field 'tvAfternoonBTimeEnd'", TextView.class);
		target.rlAfternoonBTimeEnd = Utils.findRequiredViewAsType(source, R.id.rlAfternoonBTimeEnd, "field 'rlAfternoonBTimeEnd'", RelativeLayout.class);
		target.tvBDayHint = Utils.findRequiredViewAsType(source, R.id.tvBDayHint, "field 'tvBDayHint'", TextView.class);
		target.mRecyclerDay = Utils.findRequiredViewAsType(source, R.id.mRecyclerDay, "field 'mRecyclerDay'", RecyclerView.class);
		target.tvDayMA = Utils.findRequiredViewAsType(source, R.id.tvDayMA, "field 'tvDayMA'", TextView.class);
		target.tvDaySelect = Utils.findRequiredViewAsType(source, R.id.tvDaySelect, "field 'tvDaySelect'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reads the target into a local first, so the field can be cleared before the target's
		// views are nulled.
		SettingBusinessTimeActiviy target = this.target;
		// A second call to unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every bound field stops the activity from keeping references to views it no
		// longer shows.
		target.tvMorningBTime = null;
		target.tvMorningBTimeStart = null;
		target.rlMorningBTimeStart = null;
		target.rlMorningDivider = null;
		target.tvMorningBTimeEnd = null;
		target.rlMorningBTimeEnd = null;
		target.tvAfternoonBTime = null;
		target.tvAfternoonBTimeStart = null;
		target.rlAfternoonBTimeStart = null;
		target.rlAfternoonDivider = null;
		target.tvAfternoonBTimeEnd = null;
		target.rlAfternoonBTimeEnd = null;
		target.tvBDayHint = null;
		target.mRecyclerDay = null;
		target.tvDayMA = null;
		target.tvDaySelect = null;
	}
}
