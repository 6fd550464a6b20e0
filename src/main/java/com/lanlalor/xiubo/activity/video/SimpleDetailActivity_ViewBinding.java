/*
 * Binds the views of a SimpleDetailActivity by id and clears them again, through ButterKnife's
 * Unbinder contract. The constructor finds each required view in the given source and writes it
 * into the activity's fields. unbind later sets those same fields to null, so the two lists must
 * be changed together when a field is added or removed.
 */
package com.lanlalor.xiubo.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.HnEditText;
import com.hn.library.view.VideoPlayer;

public class SimpleDetailActivity_ViewBinding implements Unbinder {
  public SimpleDetailActivity target;

  @UiThread
  public SimpleDetailActivity_ViewBinding(SimpleDetailActivity target) {
    // With no source given, views are searched in the activity's window decor view, so the content
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleDetailActivity_ViewBinding(SimpleDetailActivity target, View source) {
    this.target = target;

    target.mRlScreen = Utils.findRequiredViewAsType(source, R.id.mRlScreen, "field 'mRlScreen'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    // This id and the loading layout's id come from the imlibrary resource class, not the app's
    // own R, so the layout must contain views with those library ids.
    target.mRecycler = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.mPlayer, "field 'mPlayer'", VideoPlayer.class);
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.mEdInput, "field 'mEdInput'", HnEditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.mTvSend, "field 'mTvSend'", TextView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    // Fetched as a plain View with no cast, so a view of any type with this id satisfies the
    // lookup.
    target.edit_top_view = Utils.findRequiredView(source, R.id.edit_top_view, "field 'edit_top_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleDetailActivity target = this.target;
    // A second unbind fails loudly, because clearing target on the first call marks the binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlScreen = null;
    target.mIvBack = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mPlayer = null;
    target.mEdInput = null;
    target.mTvSend = null;
    target.mHnLoadingLayout = null;
    target.edit_top_view = null;
  }
}
