/*
 * Fills HnMyScheduleOrderActivity's view fields with views found by id under a source view, and
 * sends clicks on the four tab containers to target.onViewClicked. The one-argument constructor
 * uses the activity window's decor view as the source. Each tab container is also kept in its own
 * field so that unbind can remove its click listener. unbind then nulls every bound field and can
 * succeed only once.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;

public class HnMyScheduleOrderActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here is how a second unbind is detected.
     */
    public HnMyScheduleOrderActivity target;

    /**
     * The four tab containers that got click listeners, in the order all, ongoing, no-evaluate,
     * end. They are kept only so unbind can detach those listeners.
     */
    public View view7f0a0938;
    public View view7f0a0963;
    public View view7f0a0961;
    public View view7f0a094a;

    @UiThread
    public HnMyScheduleOrderActivity_ViewBinding(HnMyScheduleOrderActivity target) {
        // Uses the decor view, so the lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnMyScheduleOrderActivity_ViewBinding(final HnMyScheduleOrderActivity target, View source) {
        this.target = target;

        target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tvAllOrder, "field 'tvAllOrder'", TextView.class);
        target.vAllOrder = Utils.findRequiredView(source, R.id.vAllOrder, "field 'vAllOrder'");
        // The container is found once as a plain View, cast for the field, then kept as the
        // listener holder. The same local variable is reused for each later tab.
        View view = Utils.findRequiredView(source, R.id.rlAllOrder, "field 'rlAllOrder' and method 'onViewClicked'");
        target.rlAllOrder = Utils.castView(view, R.id.rlAllOrder, "field 'rlAllOrder'", RelativeLayout.class);
        view7f0a0938 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOnGoingOrder = Utils.findRequiredViewAsType(source, R.id.tvOnGoingOrder, "field 'tvOnGoingOrder'", TextView.class);
        target.vOnGoingOrder = Utils.findRequiredView(source, R.id.vOnGoingOrder, "field 'vOnGoingOrder'");
        view = Utils.findRequiredView(source, R.id.rlOnGoingOrder, "field 'rlOnGoingOrder' and method 'onViewClicked'");
        target.rlOnGoingOrder = Utils.castView(view, R.id.rlOnGoingOrder, "field 'rlOnGoingOrder'", RelativeLayout.class);
        view7f0a0963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNoEvaluateOrder = Utils.findRequiredViewAsType(source, R.id.tvNoEvaluateOrder, "field 'tvNoEvaluateOrder'", TextView.class);
        target.vNoEvaluateOrder = Utils.findRequiredView(source, R.id.vNoEvaluateOrder, "field 'vNoEvaluateOrder'");
        view = Utils.findRequiredView(source, R.id.rlNoEvaluateOrder, "field 'rlNoEvaluateOrder' and method 'onViewClicked'");
        target.rlNoEvaluateOrder = Utils.castView(view, R.id.rlNoEvaluateOrder, "field 'rlNoEvaluateOrder'", RelativeLayout.class);
        view7f0a0961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEndOrder = Utils.findRequiredViewAsType(source, R.id.tvEndOrder, "field 'tvEndOrder'", TextView.class);
        target.vEndOrder = Utils.findRequiredView(source, R.id.vEndOrder, "field 'vEndOrder'");
        view = Utils.findRequiredView(source, R.id.rlEndOrder, "field 'rlEndOrder' and method 'onViewClicked'");
        target.rlEndOrder = Utils.castView(view, R.id.rlEndOrder, "field 'rlEndOrder'", RelativeLayout.class);
        view7f0a094a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        // The list, refresh and loading views use com.imlibrary's R ids, not the app's R.
        target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target and then clears it, so a repeated unbind throws IllegalStateException
        // instead of running a second time.
        HnMyScheduleOrderActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAllOrder = null;
        target.vAllOrder = null;
        target.rlAllOrder = null;
        target.tvOnGoingOrder = null;
        target.vOnGoingOrder = null;
        target.rlOnGoingOrder = null;
        target.tvNoEvaluateOrder = null;
        target.vNoEvaluateOrder = null;
        target.rlNoEvaluateOrder = null;
        target.tvEndOrder = null;
        target.vEndOrder = null;
        target.rlEndOrder = null;
        target.llTop = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoading = null;

        // Removing the listeners lets go of the anonymous click listeners, which each hold a
        // reference to target.
        view7f0a0938.setOnClickListener(null);
        view7f0a0938 = null;
        view7f0a0963.setOnClickListener(null);
        view7f0a0963 = null;
        view7f0a0961.setOnClickListener(null);
        view7f0a0961 = null;
        view7f0a094a.setOnClickListener(null);
        view7f0a094a = null;
    }
}
