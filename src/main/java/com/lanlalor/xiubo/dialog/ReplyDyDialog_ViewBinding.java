/*
 * Binds a ReplyDyDialog to its inflated view. The constructor runs once per inflated view: it
 * looks up seven views, stores each in a field on the dialog, and gives the cancel and send views
 * debounced click listeners. The binding also keeps those two views so that unbind can detach
 * their listeners. unbind then nulls the dialog's fields and works only once per binding.
 */
package com.lanlalor.xiubo.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.imlibrary.R;

/**
 * Binds the dialog's views and routes taps on tvCancel and tvSend to ReplyDyDialog.onClick. Ids
 * come from both com.imlibrary.R and com.lanlalor.xiubo.R, so the inflated layout must hold all of
 * them.
 */
public class ReplyDyDialog_ViewBinding implements Unbinder {
  /**
   * Cleared to null at the start of unbind, so a second unbind call finds null and throws.
   */
  public ReplyDyDialog target;

  /**
   * Kept only so unbind can remove the listener from this view after the dialog's own field has
   * been nulled.
   */
  public View view7f0a0b09;

  public View view7f0a0c01;

  @UiThread
  public ReplyDyDialog_ViewBinding(final ReplyDyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view7f0a0b09 = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the two last ids come from com.lanlalor.xiubo.R, while the others come from
    // com.imlibrary.R.
    view = Utils.findRequiredView(source, com.lanlalor.xiubo.R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, com.lanlalor.xiubo.R.id.tvSend, "field 'tvSend'", TextView.class);
    view7f0a0c01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup also checks the view's class and fails if the layout holds a different type
    // under that id.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    target.etReply = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.etReply, "field 'etReply'", EditText.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, com.lanlalor.xiubo.R.id.tvReplyNum, "field 'tvReplyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes the already-cleared check above hold on any
    // repeated call.
    this.target = null;

    target.tvCancel = null;
    target.tvSend = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.etReply = null;
    target.tvReplyNum = null;

    // The dialog's fields are already null here, so the stored view references are the only way
    // left to reach these views.
    view7f0a0b09.setOnClickListener(null);
    view7f0a0b09 = null;
    view7f0a0c01.setOnClickListener(null);
    view7f0a0c01 = null;
  }
}
