/*
 * Butter Knife binding for SmallVideoNewFragment. The constructor looks up four required views by
 * id and stores them in the fragment's fields. unbind sets those fields back to null, and
 * SmallVideoNewFragment relies on that null mRecycler to ignore late responses.
 */
package com.lanlalor.xiubo.fragment.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

public class SmallVideoNewFragment_ViewBinding implements Unbinder {
	public SmallVideoNewFragment target;

	@UiThread
	public SmallVideoNewFragment_ViewBinding(SmallVideoNewFragment target, View source) {
		this.target = target;

		target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
		target.mPtr = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
		target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
		target.mRecyclerVideoCategory = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.mRecyclerVideoCategory, "field 'mRecyclerVideoCategory'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SmallVideoNewFragment target = this.target;
		// The target is cleared on the first call, so a second unbind throws here instead of
		// quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecycler = null;
		target.mPtr = null;
		target.mLoading = null;
		target.mRecyclerVideoCategory = null;
	}
}
