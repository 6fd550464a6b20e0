/*
 * Binds the views of NearAppointUserInfoActivity and routes eight clickable views to its
 * onViewClicked. Each clickable view is looked up, cast into its field where it has one, kept in a
 * view field and given a debouncing listener; the other views are only looked up by type. unbind
 * clears every field on the target, then detaches the listeners through the kept views, and a
 * second call throws.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hn.library.view.NoScrollRecyclerView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.widget.ObservableScrollView;
import com.peltabex.livelibrary.widget.emoji.EmojiIndicatorView;

public class NearAppointUserInfoActivity_ViewBinding implements Unbinder {
  public NearAppointUserInfoActivity target;

  /**
   * One reference per clickable view, kept so unbind can remove its listener after the target's
   * fields are cleared.
   */
  public View viewIvBack;
  public View viewIvChat;
  public View viewTvChat;
  public View viewTvSendGift;
  public View viewIvSendGift;
  public View viewRlMore;
  public View viewIvShare;
  public View viewTvCopy;

  @UiThread
  public NearAppointUserInfoActivity_ViewBinding(NearAppointUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearAppointUserInfoActivity_ViewBinding(final NearAppointUserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each value is stored in its own view field before
    // moving on.
    View view;
    // Looked up first as a plain view, so the same object serves both the cast into the field and
    // the listener.
    view = Utils.findRequiredView(source, com.luskk.jskg.R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.luskk.jskg.R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click that follows right after another, so a fast double tap
    // runs onViewClicked once. All eight views share the same handler, which tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.ivChat, "field 'ivChat'", ImageView.class);
    viewIvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", TextView.class);
    viewTvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendGift, "field 'tvSendGift' and method 'onViewClicked'");
    target.tvSendGift = Utils.castView(view, R.id.tvSendGift, "field 'tvSendGift'", TextView.class);
    viewTvSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSendGift, "field 'ivSendGift' and method 'onViewClicked'");
    target.ivSendGift = Utils.castView(view, R.id.ivSendGift, "field 'ivSendGift'", ImageView.class);
    viewIvSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlMore has no field on the target and is bound only for its click, so its only reference is
    // viewRlMore.
    view = Utils.findRequiredView(source, R.id.rlMore, "method 'onViewClicked'");
    viewRlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are display-only: found by id and type, with no listener.
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.ivTitleBg, "field 'ivTitleBg'", ImageView.class);
    target.vpTop = Utils.findRequiredViewAsType(source, R.id.vpTop, "field 'vpTop'", ViewPager.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", EmojiIndicatorView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tvLv, "field 'tvLv'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tvConstellation, "field 'tvConstellation'", TextView.class);
    target.mRecyclerUserInfo = Utils.findRequiredViewAsType(source, R.id.mRecyclerUserInfo, "field 'mRecyclerUserInfo'", NoScrollRecyclerView.class);
    target.mRecyclerIntent = Utils.findRequiredViewAsType(source, R.id.mRecyclerIntent, "field 'mRecyclerIntent'", NoScrollRecyclerView.class);
    target.tvIntentHint = Utils.findRequiredViewAsType(source, R.id.tvIntentHint, "field 'tvIntentHint'", TextView.class);
    // These fields use the app's own widget classes, so the layout has to use exactly these
    // classes or the typed lookup throws.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.tvTagHint = Utils.findRequiredViewAsType(source, R.id.tvTagHint, "field 'tvTagHint'", TextView.class);
    target.mRecyclerTag = Utils.findRequiredViewAsType(source, R.id.mRecyclerTag, "field 'mRecyclerTag'", NoScrollRecyclerView.class);
    target.mRecyclerHobby = Utils.findRequiredViewAsType(source, R.id.mRecyclerHobby, "field 'mRecyclerHobby'", NoScrollRecyclerView.class);
    target.tvHobbyHint = Utils.findRequiredViewAsType(source, R.id.tvHobbyHint, "field 'tvHobbyHint'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearAppointUserInfoActivity target = this.target;
    // Guards against a second unbind; target is set to null before the fields are cleared, so the
    // binding keeps no reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity no longer holds its views.
    target.ivBack = null;
    target.ivTitleBg = null;
    target.vpTop = null;
    target.tvNum = null;
    target.indicator = null;
    target.tvNickName = null;
    target.tvLv = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvConstellation = null;
    target.mRecyclerUserInfo = null;
    target.mRecyclerIntent = null;
    target.tvIntentHint = null;
    target.mScrollView = null;
    target.tvIntro = null;
    target.tvTagHint = null;
    target.mRecyclerTag = null;
    target.ivChat = null;
    target.mRecyclerHobby = null;
    target.tvHobbyHint = null;
    target.tvSendGift = null;
    target.ivSendGift = null;
    target.ivMore = null;
    target.ivShare = null;
    target.tvCopy = null;
    target.llBottom = null;
    target.tvChat = null;

    // Listeners are removed through the kept references, because the target's fields were just set
    // to null and rlMore never had one.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    viewIvChat.setOnClickListener(null);
    viewIvChat = null;

    viewTvChat.setOnClickListener(null);
    viewTvChat = null;

    viewTvSendGift.setOnClickListener(null);
    viewTvSendGift = null;

    viewIvSendGift.setOnClickListener(null);
    viewIvSendGift = null;

    viewRlMore.setOnClickListener(null);
    viewRlMore = null;

    viewIvShare.setOnClickListener(null);
    viewIvShare = null;

    // The last clickable view is cleared the same way, after which the binding holds no views.
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
