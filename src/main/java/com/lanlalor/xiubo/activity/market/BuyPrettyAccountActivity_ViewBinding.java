/*
 * Binds the purchase screen's ten view fields by id and sends clicks on the query/switch button
 * and the buy button to onViewClicked through debounced listeners. The two-argument constructor
 * looks everything up under the given root view. unbind clears the same fields and both listeners,
 * and it can succeed at most once per binding.
 */
package com.lanlalor.xiubo.activity.market;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class BuyPrettyAccountActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the top of unbind relies on that.
     */
    public BuyPrettyAccountActivity target;

    /**
     * Kept separately from the target's fields because unbind nulls those fields before it
     * detaches the listeners from these views.
     */
    public View tvSendAccountTFView;
    public View tvBuyPettyAccountView;

    @UiThread
    public BuyPrettyAccountActivity_ViewBinding(BuyPrettyAccountActivity target) {
        // Searches from the decor view, so the activity's layout must already be set when this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyPrettyAccountActivity_ViewBinding(final BuyPrettyAccountActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing, and each typed lookup also throws if the view
        // is not of the stated class. The quoted string is used only in that error message.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvPrettyAccount = Utils.findRequiredViewAsType(source, R.id.tvPrettyAccount, "field 'tvPrettyAccount'", TextView.class);
        target.tvBuyHint = Utils.findRequiredViewAsType(source, R.id.tvBuyHint, "field 'tvBuyHint'", TextView.class);
        target.etAccountF = Utils.findRequiredViewAsType(source, R.id.etAccountF, "field 'etAccountF'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSendAccountTF, "field 'tvSendAccountTF' and method 'onViewClicked'");
        target.tvSendAccountTF = Utils.castView(view, R.id.tvSendAccountTF, "field 'tvSendAccountTF'", TextView.class);

        tvSendAccountTFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
        target.tvNeedPayPrice = Utils.findRequiredViewAsType(source, R.id.tvNeedPayPrice, "field 'tvNeedPayPrice'", TextView.class);
        target.tvBuyMonth = Utils.findRequiredViewAsType(source, R.id.tvBuyMonth, "field 'tvBuyMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBuyPettyAccount, "field 'tvBuyPettyAccount' and method 'onViewClicked'");
        target.tvBuyPettyAccount = Utils.castView(view, R.id.tvBuyPettyAccount, "field 'tvBuyPettyAccount'", TextView.class);

        tvBuyPettyAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMyVId = Utils.findRequiredViewAsType(source, R.id.tvMyVId, "field 'tvMyVId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyPrettyAccountActivity target = this.target;
        // A second call to unbind fails here, before it reaches the listener views that the first
        // call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.tvPrettyAccount = null;
        target.tvBuyHint = null;
        target.etAccountF = null;
        target.tvSendAccountTF = null;
        target.tvNick = null;
        target.tvNeedPayPrice = null;
        target.tvBuyMonth = null;
        target.tvBuyPettyAccount = null;
        target.tvMyVId = null;


        tvSendAccountTFView.setOnClickListener(null);
        tvSendAccountTFView = null;

        tvBuyPettyAccountView.setOnClickListener(null);
        tvBuyPettyAccountView = null;
    }
}
