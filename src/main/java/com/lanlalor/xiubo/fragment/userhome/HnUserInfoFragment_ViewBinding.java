/*
 * Assigns HnUserInfoFragment's ten views (the more image, the rank list, seven text views and the
 * scroll view) from the fragment's root view by id, and unbind clears each of them. The fragment
 * may touch these fields only between binding and unbind; afterwards every one of them is null.
 */
package com.lanlalor.xiubo.fragment.userhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnUserInfoFragment_ViewBinding implements Unbinder {
    public HnUserInfoFragment target;

    @UiThread
    public HnUserInfoFragment_ViewBinding(HnUserInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent from the inflated layout or the view
        // found has a different class. Each id below must therefore exist in frag_user_info with a
        // matching view type.
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
        target.mRecyclerRank = Utils.findRequiredViewAsType(source, R.id.mRecyclerRank, "field 'mRecyclerRank'", RecyclerView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
        target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tvConstellation, "field 'tvConstellation'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tvProfession, "field 'tvProfession'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
        target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tvJoinTime, "field 'tvJoinTime'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnUserInfoFragment target = this.target;
        // This uses the same single-use rule as the other binding: target is cleared first, so a
        // repeated unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgMore = null;
        target.mRecyclerRank = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvConstellation = null;
        target.tvProfession = null;
        target.tvLocation = null;
        target.tvIntroduction = null;
        target.tvJoinTime = null;
        target.mScrollView = null;
    }
}
