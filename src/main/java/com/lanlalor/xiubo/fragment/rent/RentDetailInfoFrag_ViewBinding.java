/*
 * Binds the info fragment's sixteen annotated view fields to views in its inflated layout and
 * clears them again on unbind. The constructor looks up each view by id and expected type and
 * stores it on the target. unbind nulls the same fields and drops the target reference, and it can
 * succeed only once per binding.
 */
package com.lanlalor.xiubo.fragment.rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.NoScrollRecyclerView;

public class RentDetailInfoFrag_ViewBinding implements Unbinder {
    public RentDetailInfoFrag target;

    @UiThread
    public RentDetailInfoFrag_ViewBinding(RentDetailInfoFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when source
        // lacks the id or the view is not of the requested class, so a layout change that removes
        // or retypes one of these views fails here when binding.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        // The recycler is looked up with the com.imlibrary id, matching the annotation on the
        // fragment field.
        target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", NoScrollRecyclerView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
        target.rlHeight = Utils.findRequiredViewAsType(source, R.id.rlHeight, "field 'rlHeight'", RelativeLayout.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.rlWeight = Utils.findRequiredViewAsType(source, R.id.rlWeight, "field 'rlWeight'", RelativeLayout.class);
        target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
        target.rlSchedule = Utils.findRequiredViewAsType(source, R.id.rlSchedule, "field 'rlSchedule'", RelativeLayout.class);
        target.tvOffenHome = Utils.findRequiredViewAsType(source, R.id.tvOffenHome, "field 'tvOffenHome'", TextView.class);
        target.rlOffenHome = Utils.findRequiredViewAsType(source, R.id.rlOffenHome, "field 'rlOffenHome'", RelativeLayout.class);
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
        target.mRecyclerSign = Utils.findRequiredViewAsType(source, R.id.mRecyclerSign, "field 'mRecyclerSign'", NoScrollRecyclerView.class);
        target.ivHobby = Utils.findRequiredViewAsType(source, R.id.ivHobby, "field 'ivHobby'", ImageView.class);
        target.mRecyclerHobby = Utils.findRequiredViewAsType(source, R.id.mRecyclerHobby, "field 'mRecyclerHobby'", NoScrollRecyclerView.class);
        target.rlSign = Utils.findRequiredViewAsType(source, R.id.rlSign, "field 'rlSign'", RelativeLayout.class);
        target.rlHobby = Utils.findRequiredViewAsType(source, R.id.rlHobby, "field 'rlHobby'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentDetailInfoFrag target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled, any code that reads these fields from the fragment gets null
        // rather than a view from the old tree.
        target.mScrollView = null;
        target.mRecycler = null;
        target.tvHeight = null;
        target.rlHeight = null;
        target.tvWeight = null;
        target.rlWeight = null;
        target.tvSchedule = null;
        target.rlSchedule = null;
        target.tvOffenHome = null;
        target.rlOffenHome = null;
        target.ivSign = null;
        target.mRecyclerSign = null;
        target.ivHobby = null;
        target.mRecyclerHobby = null;
        target.rlSign = null;
        target.rlHobby = null;
    }
}
