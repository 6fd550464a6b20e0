/*
 * Looks up twenty-six views of an order detail screen by id and stores each one in the matching
 * field of a HnRentOrderDetailAcitvity. unbind nulls all of those fields. No click listeners are
 * attached here, so unbind has nothing to detach besides the fields. Every lookup is required and
 * typed, so construction fails if the activity's layout is not yet set or if a view is missing or
 * has another type.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.NoScrollRecyclerView;

public class HnRentOrderDetailAcitvity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which relies on the null value to reject a repeated call.
     */
    public HnRentOrderDetailAcitvity target;

    @UiThread
    public HnRentOrderDetailAcitvity_ViewBinding(HnRentOrderDetailAcitvity target) {
        // Uses the decor view as the search root so that ids anywhere in the activity's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnRentOrderDetailAcitvity_ViewBinding(HnRentOrderDetailAcitvity target, View source) {
        this.target = target;

        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        // The field tvOrderStatus is filled from the view with id tvOrderOngoing. Because the
        // names differ, renaming either one must keep them paired.
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderOngoing, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
        target.tvAppointmentContent = Utils.findRequiredViewAsType(source, R.id.tvAppointmentContent, "field 'tvAppointmentContent'", TextView.class);
        target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tvStarTime, "field 'tvStarTime'", TextView.class);
        target.tvMeetAddr = Utils.findRequiredViewAsType(source, R.id.tvMeetAddr, "field 'tvMeetAddr'", TextView.class);
        // This id, and the ids of tvConfirm and tvCancel, come from com.luskk.jskg.R or
        // com.imlibrary.R, while the rest come from this package's R. Each id must exist in the
        // merged resources.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.mRecyclerView, "field 'mRecyclerView'", NoScrollRecyclerView.class);
        target.tvOverdue = Utils.findRequiredViewAsType(source, R.id.tvOverdue, "field 'tvOverdue'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.clBottom, "field 'clBottom'", ConstraintLayout.class);
        // mIvHead must be a FrescoImageView in the layout, or the typed lookup fails.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
        target.tvLv = Utils.findRequiredViewAsType(source, R.id.tvLv, "field 'tvLv'", TextView.class);
        target.tvPriceHour = Utils.findRequiredViewAsType(source, R.id.tvPriceHour, "field 'tvPriceHour'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
        target.tvAmountTotalHint = Utils.findRequiredViewAsType(source, R.id.tvAmountTotalHint, "field 'tvAmountTotalHint'", TextView.class);
        target.tvAdvanceHint = Utils.findRequiredViewAsType(source, R.id.tvAdvanceHint, "field 'tvAdvanceHint'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvAdvancePrice = Utils.findRequiredViewAsType(source, R.id.tvAdvancePrice, "field 'tvAdvancePrice'", TextView.class);
        target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tvNeedPay, "field 'tvNeedPay'", TextView.class);
        target.tvSkills = Utils.findRequiredViewAsType(source, R.id.tvSkills, "field 'tvSkills'", TextView.class);
        target.rlNeedPay = Utils.findRequiredViewAsType(source, R.id.rlNeedPay, "field 'rlNeedPay'", RelativeLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.tvOrderHint = Utils.findRequiredViewAsType(source, R.id.tvOrderHint, "field 'tvOrderHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnRentOrderDetailAcitvity target = this.target;
        // Calling unbind twice throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is nulled here. A new field added above needs a
        // matching line in this list.
        target.tvOrderId = null;
        target.tvOrderStatus = null;
        target.tvOrderCreateTime = null;
        target.tvAppointmentContent = null;
        target.tvStarTime = null;
        target.tvMeetAddr = null;
        target.mRecyclerView = null;
        target.tvOverdue = null;
        target.tvConfirm = null;
        target.clBottom = null;
        target.mIvHead = null;
        target.tvNickName = null;
        target.ivSex = null;
        target.tvLv = null;
        target.tvPriceHour = null;
        target.tvPayTime = null;
        target.tvAmountTotalHint = null;
        target.tvAdvanceHint = null;
        target.tvTotalPrice = null;
        target.tvAdvancePrice = null;
        target.tvNeedPay = null;
        target.tvSkills = null;
        target.rlNeedPay = null;
        target.tvCancel = null;
        target.tvRemark = null;
        target.tvOrderHint = null;
    }
}
