/*
 * Binds StoreCategoryActivity's list and loading-state views from the library R ids and clears
 * them on unbind, which throws if called twice.
 */
package com.lanlalor.xiubo.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.imlibrary.R;

public class StoreCategoryActivity_ViewBinding implements Unbinder {
	public StoreCategoryActivity target;

	@UiThread
	public StoreCategoryActivity_ViewBinding(StoreCategoryActivity target) {
		// Searches the whole window's decor view, so both views must exist somewhere in the
		// activity's layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StoreCategoryActivity_ViewBinding(StoreCategoryActivity target, View source) {
		this.target = target;

		target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
		target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StoreCategoryActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind call hit the exception above.
		this.target = null;

		target.mRecycler = null;
		target.mLoading = null;
	}
}
