/*
 * Looks up the back text view and the list view in an activity's view tree, stores them in the
 * activity's fields, and sends clicks on the back view to the activity's no-argument onClick. The
 * constructor runs first. unbind then clears those fields and the listener, and it may run only
 * once, since a second call throws IllegalStateException.
 */
package com.lanlalor.xiubo.activity.withdraw;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;

public class HnWithDrawDetailActivity_ViewBinding implements Unbinder {
  public HnWithDrawDetailActivity target;

  public View mTvBackView;

  @UiThread
  public HnWithDrawDetailActivity_ViewBinding(HnWithDrawDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnWithDrawDetailActivity_ViewBinding(final HnWithDrawDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTvBack, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.mTvBack, "field 'mTvBack'", TextView.class);
    // Kept so unbind can detach the click listener after the activity's field has been nulled.
    mTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnWithDrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mListView = null;

    mTvBackView.setOnClickListener(null);
    mTvBackView = null;
  }
}
