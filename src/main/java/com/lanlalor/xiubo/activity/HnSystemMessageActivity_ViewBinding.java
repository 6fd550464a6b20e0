/*
 * Binds three views of the system-message screen to the activity's fields by resource id, and
 * clears them again on unbind; the target field is the shared state, so binding happens once in a
 * constructor and unbind may run only once after it.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;

public class HnSystemMessageActivity_ViewBinding implements Unbinder {
    public HnSystemMessageActivity target;

    @UiThread
    public HnSystemMessageActivity_ViewBinding(HnSystemMessageActivity target) {
        // Uses the window's decor view as the search root, so ids resolve anywhere in the window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnSystemMessageActivity_ViewBinding(HnSystemMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted string
        // names the field in that error.
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnSystemMessageActivity target = this.target;
        // A second unbind call fails here, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListview = null;
        target.ptrRefresh = null;
        target.mHnLoadingLayout = null;
    }
}
