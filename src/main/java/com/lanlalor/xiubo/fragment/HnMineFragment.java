/*
 * Shows the signed-in user's profile header above a one-page tab strip of common functions.
 * initView sets fixed titles, wires the ViewPager and tab strip, and makes pull-to-refresh call
 * requestUserInfo. initData first paints the cached user from UserManager and then posts to
 * /user/profile/index, so the header updates when the server replies. Both paths go through
 * showUser, which also keeps the bean in mUserInfo for the click handlers. onClick dispatches on
 * view id, and the ID-copy, head and edit branches do nothing until a non-null user has been
 * shown.
 */
package com.lanlalor.xiubo.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseFragment;
import com.hn.library.daynight.DayNightHelper;
import com.hn.library.global.HnConstants;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnEditInfoActivity;
import com.lanlalor.xiubo.activity.HnMyFansActivity;
import com.lanlalor.xiubo.activity.HnMyFollowActivity;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.fragment.mine.HnMineFunctionFragment;
import com.lanlalor.xiubo.widget.scollorlayout.ScrollableLayout;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;
import com.reslibrarytwo.HnSkinTextView;

/**
 * “我的”页（旧版）：头部是当前用户的头像、昵称、性别、等级、ID、关注数、粉丝数和余额，下拉刷新时从
 * /user/profile/index 重新取；下方标签页是功能列表（HnMineFunctionFragment）。
 */
public class HnMineFragment extends BaseFragment {

    public ImageView ivSkin;
    public FrescoImageView ivIcon;
    public TextView tvNick;
    public ImageView ivSex;
    public HnSkinTextView tvLevel;
    public HnSkinTextView mTvAnchorLv;
    public LinearLayout llInfo;
    public LinearLayout llCare;
    public LinearLayout llFans;
    public TextView tvCarNumber;
    public TextView tvFansNumber;
    public HnLoadingLayout mHnLoadingLayout;
    public TextView tvIntro;
    public TextView tvUid;
    public TextView mTvTitle;
    public TextView mTvRecharge;
    public ImageView ivWithdrawalsuccessful;
    public TextView textView;
    public LinearLayout llEditUserInfo;
    public RelativeLayout mRlCenter;
    public SlidingTabLayout mTab;
    public ViewPager mViewPager;
    public ScrollableLayout mScrollableLayout;
    public PtrClassicFrameLayout mRefresh;

    /**
     * Holds the last value passed to showUser and may be null. onClick reads it for the copied ID,
     * the user home page and the edit screen.
     */
    public HnLoginBean mUserInfo;

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_mine;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTvTitle.setText("我的");
        textView.setText("功能");
        ivWithdrawalsuccessful.setVisibility(View.GONE);
        // The loading layout goes straight to its success state, so no placeholder covers the
        // header while the profile request runs.
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        // pages and titles are parallel arrays indexed by position. getCount uses pages.length, so
        // adding a page without a matching title makes getPageTitle throw
        // ArrayIndexOutOfBoundsException.
        final Fragment[] pages = {HnMineFunctionFragment.newInstance()};
        final String[] titles = {"常用功能"};
        // Uses the child fragment manager, so the function page is owned by this fragment rather
        // than by the activity.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTab.setViewPager(mViewPager);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestUserInfo();
            }
        });
    }

    @Override
    public void initData() {
        // Paints the cached user before the network reply arrives. If UserManager has no user,
        // showUser only sets mUserInfo to null.
        showUser(UserManager.getInstance().getUser());
        requestUserInfo();
    }

    public void requestUserInfo() {
        // The reply is parsed into HnLoginModel, whose d is the same HnLoginBean type that
        // showUser takes.
        HnHttpUtils.postRequest("/user/profile/index", null, TAG, new HnResponseHandler<HnLoginModel>(HnLoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The reply can come after the views are gone. A null mActivity or tvNick is taken
                // as that case, and the reply is dropped without touching the refresh view.
                if (mActivity == null || tvNick == null) return;
                mRefresh.refreshComplete();
                // A success with no d keeps the header as it was, showing the cached user.
                if (model.getD() != null) {
                    showUser(model.getD());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || tvNick == null) return;
                mRefresh.refreshComplete();
                // On error the header keeps its earlier values, and only the server message is
                // shown.
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private void showUser(HnLoginBean user) {
        mUserInfo = user;
        // mUserInfo is set before the null check. A null user therefore disables the copy, head
        // and edit clicks but leaves the old header text on screen.
        if (user == null) return;
        ivIcon.setController(FrescoConfig.getHeadController(user.getUser_avatar()));
        tvNick.setText(user.getUser_nickname());
        // Any sex value other than "1", including null, shows the female icon.
        ivSex.setImageResource("1".equals(user.getUser_sex()) ? R.drawable.sub_ic_sex_male : R.drawable.sub_ic_sex_female);
        HnLiveLevelUtil.setAudienceLevBg(tvLevel, user.getUser_level(), true);
        // Only "Y" counts as anchor, and the badge text is set only in that case.
        mTvAnchorLv.setVisibility("Y".equals(user.getUser_is_anchor()) ? View.VISIBLE : View.GONE);
        if ("Y".equals(user.getUser_is_anchor())) {
            mTvAnchorLv.setText("主播");
        }
        // Shows user_vid when present and falls back to user_id when vid is null or empty. For
        // example, vid "" and id "1024" give "ID：1024". onClick copies the ID by the same rule.
        tvUid.setText("ID：" + (TextUtils.isEmpty(user.getUser_vid()) ? user.getUser_id() : user.getUser_vid()));
        // Null or empty counts show as "0".
        tvCarNumber.setText(TextUtils.isEmpty(user.getUser_follow_total()) ? "0" : user.getUser_follow_total());
        tvFansNumber.setText(TextUtils.isEmpty(user.getUser_fans_total()) ? "0" : user.getUser_fans_total());
        // For example, coin "35" gives "余额 35  充值", and a missing coin gives "余额 0  充值".
        mTvRecharge.setText("余额 " + (TextUtils.isEmpty(user.getUser_coin()) ? "0" : user.getUser_coin()) + "  充值");
        tvIntro.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_skin) {
            // Reads the current mode, writes the opposite one to preferences under
            // DayNightHelper.KEY_MODE, and names the new mode in the toast.
            boolean day = new DayNightHelper().isDay();
            HnPrefUtils.setString(DayNightHelper.KEY_MODE, day ? "NIGHT" : DayNightHelper.DAY);
            HnToastUtils.showToastShort(day ? "已切换为夜间模式" : "已切换为日间模式");
        } else if (id == R.id.ll_care) {
            mActivity.openActivity(HnMyFollowActivity.class);
        } else if (id == R.id.ll_fans) {
            mActivity.openActivity(HnMyFansActivity.class);
        } else if (id == R.id.mTvId) {
            if (mUserInfo == null) return;
            // Copies the same ID that showUser displays, as plain text labelled "id".
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("id", TextUtils.isEmpty(mUserInfo.getUser_vid()) ? mUserInfo.getUser_id() : mUserInfo.getUser_vid()));
            HnToastUtils.showToastShort("已复制ID");
        } else if (id == com.luskk.jskg.R.id.mTvRecharge) {
            mActivity.openActivity(HnMyAccountActivity.class);
        } else if (id == R.id.mRlHead) {
            if (mUserInfo == null) return;
            HnUserHomeActivity.luncher(mActivity, mUserInfo.getUser_id());
        } else if (id == R.id.mIvEdit) {
            if (mUserInfo == null) return;
            // The whole bean travels as a Serializable extra under HnConstants.Intent.DATA, so
            // HnLoginBean has to stay Serializable for this call to compile.
            Bundle bundle = new Bundle();
            bundle.putSerializable(HnConstants.Intent.DATA, mUserInfo);
            mActivity.openActivity(HnEditInfoActivity.class, bundle);
        }
    }
}
