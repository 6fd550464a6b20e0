/*
 * Binds the views of HnHomeMineFrag's layout into the fragment's fields and routes clicks from
 * fifteen views to one handler, target.onViewClicked. unbind undoes all of this binding. The
 * constructor looks up each view in source and casts it to its field's type. For each clickable
 * view it also keeps the uncast View in one of this class's own fields, so that unbind can detach
 * the listener later. Seventeen fragment fields are filled. Seven of the clickable views have no
 * fragment field and are referenced only here. unbind can succeed only once per instance.
 */
package com.lanlalor.xiubo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlalor.xiubo.R;
import com.coorchice.library.SuperTextView;
import com.youth.banner.Banner;

public class HnHomeMineFrag_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set by the constructor and cleared first thing in unbind, so a null
   * value marks the bindings as already released.
   */
  public HnHomeMineFrag target;

  /**
   * Holds the rlVip view, and each view7f0a… field below holds one clickable view. They are kept
   * only so unbind can remove their click listeners; nothing else here reads them.
   */
  public View view7f0a0986;

  public View view7f0a0631;

  public View view7f0a0b14;

  public View view7f0a0708;

  public View view7f0a0649;

  public View view7f0a072d;

  public View view7f0a0a50;

  public View view7f0a0b5d;

  public View view7f0a0ce8;

  public View view7f0a0be9;

  public View view7f0a09a9;

  public View view7f0a09aa;

  public View view7f0a0b3d;

  public View view7f0a0ae4;

  public View view7f0a0d33;

  /**
   * Every lookup is required. If source lacks an id, or the view found is of another class, Butter
   * Knife throws IllegalStateException with the quoted description in its message. Binding
   * therefore fails at once instead of leaving a null field.
   */
  @UiThread
  public HnHomeMineFrag_ViewBinding(final HnHomeMineFrag target, View source) {
    this.target = target;

    // Reused for each clickable lookup. It is copied into its view7f0a… field before the next
    // lookup overwrites it.
    View view;
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    // The lookup and the cast are split so the uncast View can be stored for unbind. The
    // description names both the field and the click method for the error message.
    view = Utils.findRequiredView(source, R.id.rlVip, "field 'mRlVip' and method 'onViewClicked'");
    target.mRlVip = Utils.castView(view, R.id.rlVip, "field 'mRlVip'", RelativeLayout.class);
    view7f0a0986 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls onViewClicked once. The listener captures the final
    // parameter target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view through, so onViewClicked has to tell the fifteen
        // sources apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mTvMemberStyle = Utils.findRequiredViewAsType(source, R.id.tv_member_style, "field 'mTvMemberStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvSet, "field 'mIvSet' and method 'onViewClicked'");
    target.mIvSet = Utils.castView(view, R.id.mIvSet, "field 'mIvSet'", ImageView.class);
    view7f0a0631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", SuperTextView.class);
    view7f0a0b14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCare, "field 'mTvCare' and method 'onViewClicked'");
    target.mTvCare = Utils.castView(view, R.id.mTvCare, "field 'mTvCare'", TextView.class);
    view7f0a0708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVideoLike = Utils.findRequiredViewAsType(source, R.id.mTvVideoLike, "field 'mTvVideoLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLLCare, "field 'mLLCare' and method 'onViewClicked'");
    target.mLLCare = Utils.castView(view, R.id.mLLCare, "field 'mLLCare'", RelativeLayout.class);
    view7f0a0649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCareNum = Utils.findRequiredViewAsType(source, R.id.tv_care_num, "field 'tvCareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvFans, "field 'mTvFans' and method 'onViewClicked'");
    target.mTvFans = Utils.castView(view, R.id.mTvFans, "field 'mTvFans'", TextView.class);
    view7f0a072d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get a field but no listener. unbind nulls them but has nothing to detach.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", ImageView.class);
    target.tvBuyVip = Utils.findRequiredViewAsType(source, R.id.tvBuyVip, "field 'tvBuyVip'", TextView.class);
    target.mRvFollowLive = Utils.findRequiredViewAsType(source, R.id.rv_follow_live, "field 'mRvFollowLive'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.stvNoble, "field 'stvNoble' and method 'onViewClicked'");
    target.stvNoble = Utils.castView(view, R.id.stvNoble, "field 'stvNoble'", SuperTextView.class);
    view7f0a0a50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGuard, "field 'tvGuard' and method 'onViewClicked'");
    target.tvGuard = Utils.castView(view, R.id.tvGuard, "field 'tvGuard'", SuperTextView.class);
    view7f0a0b5d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are click sources only. The fragment gets no field for them, so the
    // view7f0a… field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onViewClicked'");
    view7f0a0ce8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onViewClicked'");
    view7f0a0be9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_like, "method 'onViewClicked'");
    view7f0a09a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_video, "method 'onViewClicked'");
    view7f0a09aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEarnings, "method 'onViewClicked'");
    view7f0a0b3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onViewClicked'");
    view7f0a0ae4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the fifteen listeners. All of them call the same handler method.
    view = Utils.findRequiredView(source, R.id.tv_pack, "method 'onViewClicked'");
    view7f0a0d33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is copied to a local and this.target is nulled before anything else. A second call
   * then hits the null check and throws "Bindings already cleared." instead of calling
   * setOnClickListener on view fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HnHomeMineFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object lives on. Later reads of these fields in the fragment give null.
    target.mImgBg = null;
    target.mRlVip = null;
    target.mTvMemberStyle = null;
    target.mIvSet = null;
    target.tvChat = null;
    target.mTvName = null;
    target.mTvCare = null;
    target.mTvVideoLike = null;
    target.mLLCare = null;
    target.tvCareNum = null;
    target.mTvFans = null;
    target.mIvHead = null;
    target.tvBuyVip = null;
    target.mRvFollowLive = null;
    target.mBanner = null;
    target.stvNoble = null;
    target.tvGuard = null;

    // Each listener is removed before its field is nulled. This drops the views' references to the
    // anonymous listeners, and with them the captured target. All fifteen views are handled the
    // same way.
    view7f0a0986.setOnClickListener(null);
    view7f0a0986 = null;
    view7f0a0631.setOnClickListener(null);
    view7f0a0631 = null;
    view7f0a0b14.setOnClickListener(null);
    view7f0a0b14 = null;
    view7f0a0708.setOnClickListener(null);
    view7f0a0708 = null;
    view7f0a0649.setOnClickListener(null);
    view7f0a0649 = null;
    view7f0a072d.setOnClickListener(null);
    view7f0a072d = null;
    view7f0a0a50.setOnClickListener(null);
    view7f0a0a50 = null;
    view7f0a0b5d.setOnClickListener(null);
    view7f0a0b5d = null;
    view7f0a0ce8.setOnClickListener(null);
    view7f0a0ce8 = null;
    view7f0a0be9.setOnClickListener(null);
    view7f0a0be9 = null;
    view7f0a09a9.setOnClickListener(null);
    view7f0a09a9 = null;
    view7f0a09aa.setOnClickListener(null);
    view7f0a09aa = null;
    view7f0a0b3d.setOnClickListener(null);
    view7f0a0b3d = null;
    view7f0a0ae4.setOnClickListener(null);
    view7f0a0ae4 = null;
    view7f0a0d33.setOnClickListener(null);
    view7f0a0d33 = null;
  }
}
