/*
 * Attaches four views from a layout to a chat fragment's fields and later detaches them. The
 * constructor finds each view by id under the given root and stores it on the fragment; unbind
 * clears those fields and the held fragment, so it follows construction and works once per
 * binding.
 */
package com.lanlalor.xiubo.fragment.near;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;

public class HnNearChatFragment_ViewBinding implements Unbinder {
  public HnNearChatFragment target;

  @UiThread
  public HnNearChatFragment_ViewBinding(HnNearChatFragment target, View source) {
    this.target = target;

    // Ids come from three resource classes; a missing or wrongly typed view throws, naming the
    // field.
    target.mRlPer = Utils.findRequiredViewAsType(source, R.id.mRlPer, "field 'mRlPer'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnNearChatFragment target = this.target;
    // A repeated unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlPer = null;
    target.mRecyclerView = null;
    target.mPtr = null;
    target.mLoading = null;
  }
}
