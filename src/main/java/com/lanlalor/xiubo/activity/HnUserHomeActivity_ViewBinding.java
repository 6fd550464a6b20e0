/*
 * Connects an HnUserHomeActivity to the views of its layout. The constructor looks up each
 * required view under a root view, stores it in a field of the activity, and gives fourteen of
 * those views a debouncing click listener that forwards to the activity's single onClick method.
 * Those fourteen views are also kept in this object's own fields so that unbind can later detach
 * their listeners. unbind clears the activity fields the constructor set and then removes the
 * listeners. It may run only once per binding, and a second call throws.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.scollorlayout.ScrollableLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.NoScrollRecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds a strong reference to the activity from construction until unbind, which then drops it
 * along with the view references.
 */
public class HnUserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, so a null here marks a binding that
   * is already cleared.
   */
  public HnUserHomeActivity target;

  /**
   * This field and the thirteen like it each keep one clicked view. unbind uses them to call
   * setOnClickListener(null), because after that point the activity fields no longer lead back to
   * those views.
   */
  public View view7f0a05f3;

  public View view7f0a0732;

  public View view7f0a070d;

  public View view7f0a0623;

  public View view7f0a0633;

  public View view7f0a061b;

  public View view7f0a058a;

  public View view7f0a054a;

  public View view7f0a054e;

  public View view7f0a0551;

  public View view7f0a0716;

  public View view7f0a0959;

  public View view7f0a059d;

  public View view7f0a0597;

  /**
   * Searches the whole window through the decor view, so every view in the activity's content can
   * be found. Call it only after the content view is set, or the required lookups below will fail.
   */
  @UiThread
  public HnUserHomeActivity_ViewBinding(HnUserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must succeed, and the work is done in one pass on the UI thread. If any view is
   * missing or has the wrong type, construction stops at that step with an exception, and the
   * fields assigned before it stay set on the activity.
   */
  @UiThread
  public HnUserHomeActivity_ViewBinding(final HnUserHomeActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view. It keeps the uncast View so that the same
    // object can get a listener and be saved in a binding field.
    View view;
    // The description string only names the field and handler in the error raised when the id is
    // absent from the source view.
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onClick'");
    // castView checks the view against the given class and raises an error naming the field when
    // the type differs, rather than a bare ClassCastException.
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", AppCompatImageButton.class);
    view7f0a05f3 = view;
    // The debouncing base class drops repeated clicks that come in quick succession and passes the
    // rest to doClick. This keeps, for example, a double tap on back from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick, passing the clicked view. The
        // activity must therefore tell the sources apart itself, for instance by the view's id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. No listener is attached, so
    // no binding field keeps this view.
    target.mImgLiveState = Utils.findRequiredViewAsType(source, R.id.img_live_state, "field 'mImgLiveState'", GifImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.tv_nick, "field 'mTvNick'", TextView.class);
    // Same pattern as the back button: the view must exist and be a TextView, and its clicks go to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.mTvFocus, "field 'mTvFocus' and method 'onClick'");
    target.mTvFocus = Utils.castView(view, R.id.mTvFocus, "field 'mTvFocus'", TextView.class);
    view7f0a0732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvChat, "field 'mTvChat' and method 'onClick'");
    target.mTvChat = Utils.castView(view, R.id.mTvChat, "field 'mTvChat'", TextView.class);
    view7f0a070d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.mIvMore, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, com.luskk.jskg.R.id.mIvMore, "field 'mIvMore'", ImageView.class);
    view7f0a0623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvShare, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.mIvShare, "field 'mIvShare'", ImageView.class);
    view7f0a0633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg' and method 'onClick'");
    target.mIvImg = Utils.castView(view, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    view7f0a061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields from here to mFansNum are display-only. The activity fills them in, and this
    // binding never touches them again except to null them in unbind.
    target.ivTitleImg = Utils.findRequiredViewAsType(source, R.id.ivTitleImg, "field 'ivTitleImg'", FrescoImageView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.mRlTop, "field 'mRlTop'", RelativeLayout.class);
    target.mTvFouseNum = Utils.findRequiredViewAsType(source, R.id.mTvFouseNum, "field 'mTvFouseNum'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.mIvSex, "field 'mIvSex'", ImageView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.imlibrary.R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.llTitleContent, "field 'llTitleContent'", LinearLayout.class);
    target.llNick = Utils.findRequiredViewAsType(source, R.id.llNick, "field 'llNick'", LinearLayout.class);
    // The message, care, fan and guard containers are clickable as whole LinearLayouts. A tap
    // anywhere inside one reaches onClick with the container, not with its child text views.
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view7f0a058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCare, "field 'llCare' and method 'onClick'");
    target.llCare = Utils.castView(view, R.id.llCare, "field 'llCare'", LinearLayout.class);
    view7f0a054a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.mTvFansNum, "field 'mTvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFan, "field 'llFan' and method 'onClick'");
    target.llFan = Utils.castView(view, R.id.llFan, "field 'llFan'", LinearLayout.class);
    view7f0a054e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGuardNumber = Utils.findRequiredViewAsType(source, R.id.tvGuardNumber, "field 'tvGuardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGuard, "field 'llGuard' and method 'onClick'");
    target.llGuard = Utils.castView(view, R.id.llGuard, "field 'llGuard'", LinearLayout.class);
    view7f0a0551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clTop = Utils.findRequiredViewAsType(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvChatVideo, "field 'mTvChatVideo' and method 'onClick'");
    target.mTvChatVideo = Utils.castView(view, R.id.mTvChatVideo, "field 'mTvChatVideo'", TextView.class);
    view7f0a0716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMineDeal = Utils.findRequiredViewAsType(source, R.id.ivMineDeal, "field 'ivMineDeal'", ImageView.class);
    target.img_djd = Utils.findRequiredViewAsType(source, R.id.img_djd, "field 'img_djd'", ImageView.class);
    target.tvMineDeal = Utils.findRequiredViewAsType(source, R.id.tvMineDeal, "field 'tvMineDeal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlMineDeal, "field 'rlMineDeal' and method 'onClick'");
    target.rlMineDeal = Utils.castView(view, R.id.rlMineDeal, "field 'rlMineDeal'", RelativeLayout.class);
    view7f0a0959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvWear = Utils.findRequiredViewAsType(source, R.id.rcvWear, "field 'rcvWear'", NoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    view7f0a059d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field rlInfo is bound to the ll_state id and cast to LinearLayout, so the activity sees
    // this view under that field name.
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'rlInfo' and method 'onClick'");
    target.rlInfo = Utils.castView(view, R.id.ll_state, "field 'rlInfo'", LinearLayout.class);
    view7f0a0597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVideo = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, com.luskk.jskg.R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Here no type argument is given, so the line and guard views are assigned as plain View
    // objects without a cast check.
    target.lineVideo = Utils.findRequiredView(source, R.id.line_video, "field 'lineVideo'");
    target.lineState = Utils.findRequiredView(source, R.id.line_state, "field 'lineState'");
    target.lineMessage = Utils.findRequiredView(source, R.id.line_message, "field 'lineMessage'");
    target.flGuard = Utils.findRequiredView(source, R.id.flGuard, "field 'flGuard'");
    target.ivWeekAvatar = Utils.findRequiredViewAsType(source, R.id.ivWeekAvatar, "field 'ivWeekAvatar'", ImageView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_live_level = Utils.findRequiredViewAsType(source, R.id.tv_live_level, "field 'tv_live_level'", TextView.class);
    target.img_head_avard = Utils.findRequiredViewAsType(source, R.id.img_head_avard, "field 'img_head_avard'", ImageView.class);
    // This is the last lookup. When it returns, every field listed in unbind holds a view and all
    // fourteen listeners are attached.
    target.img_guizux = Utils.findRequiredViewAsType(source, R.id.img_guizux, "field 'img_guizux'", ImageView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides it must still call this version; otherwise the
   * activity keeps its view references and the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    HnUserHomeActivity target = this.target;
    // A second unbind finds target already null and throws here, before touching any view field.
    // Those fields were nulled in the first call, so going on would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released. If a later step throws, the binding still
    // counts as unbound and will not run again.
    this.target = null;

    // Nulling these lets the views be garbage collected even if the activity object outlives its
    // window. Any use of these fields after unbind gets a NullPointerException.
    target.mIvBack = null;
    target.mImgLiveState = null;
    target.mTvName = null;
    target.mTvNick = null;
    target.mTvFocus = null;
    target.mTvChat = null;
    target.mIvMore = null;
    target.mIvShare = null;
    target.mIvImg = null;
    target.ivTitleImg = null;
    target.mRlTop = null;
    target.mTvFouseNum = null;
    target.mTvId = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mTvLocation = null;
    target.mTvDescribe = null;
    target.mViewPager = null;
    target.mScrollableLayout = null;
    target.mRefresh = null;
    target.llTitleContent = null;
    target.llNick = null;
    target.llMessage = null;
    target.llCare = null;
    target.mTvFansNum = null;
    target.llFan = null;
    target.tvGuardNumber = null;
    target.llGuard = null;
    target.clTop = null;
    target.mTvChatVideo = null;
    target.ivMineDeal = null;
    target.img_djd = null;
    target.tvMineDeal = null;
    target.rlMineDeal = null;
    target.rcvWear = null;
    target.llVideo = null;
    target.rlInfo = null;
    target.tvVideo = null;
    target.tvState = null;
    target.tvMessage = null;
    target.lineVideo = null;
    target.lineState = null;
    target.lineMessage = null;
    target.flGuard = null;
    target.ivWeekAvatar = null;
    target.tv_level = null;
    target.tv_live_level = null;
    target.img_head_avard = null;
    target.img_guizux = null;

    // Each anonymous listener captures the activity, so leaving it on a view would keep the
    // activity reachable through that view. Clearing the listener first and then the field removes
    // both links.
    view7f0a05f3.setOnClickListener(null);
    view7f0a05f3 = null;
    view7f0a0732.setOnClickListener(null);
    view7f0a0732 = null;
    view7f0a070d.setOnClickListener(null);
    view7f0a070d = null;
    view7f0a0623.setOnClickListener(null);
    view7f0a0623 = null;
    view7f0a0633.setOnClickListener(null);
    view7f0a0633 = null;
    view7f0a061b.setOnClickListener(null);
    view7f0a061b = null;
    view7f0a058a.setOnClickListener(null);
    view7f0a058a = null;
    view7f0a054a.setOnClickListener(null);
    view7f0a054a = null;
    view7f0a054e.setOnClickListener(null);
    view7f0a054e = null;
    view7f0a0551.setOnClickListener(null);
    view7f0a0551 = null;
    view7f0a0716.setOnClickListener(null);
    view7f0a0716 = null;
    view7f0a0959.setOnClickListener(null);
    view7f0a0959 = null;
    view7f0a059d.setOnClickListener(null);
    view7f0a059d = null;
    view7f0a0597.setOnClickListener(null);
    view7f0a0597 = null;
  }
}
