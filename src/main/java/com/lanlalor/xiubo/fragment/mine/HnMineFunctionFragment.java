/*
 * Drives the function rows on the Mine page. onClick routes each row id to its screen. The sign-in
 * row reflects isSign, which only HnSignEvent posts received over EventBus set. Registration
 * happens in initView and is undone in onDestroyView, so no events are delivered while the view is
 * gone. The static sign() posts the sign-in request and on success broadcasts a string event and
 * HnSignEvent(true); that event comes back to onSignEvent here and repaints the row.
 */
package com.lanlalor.xiubo.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hn.library.base.BaseFragment;
import com.hn.library.global.HnConstants;
import com.hn.library.global.NetConstant;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnInviteFriendActivity;
import com.lanlalor.xiubo.activity.HnMyVipMemberActivity;
import com.lanlalor.xiubo.activity.HnPlatformListActivity;
import com.lanlalor.xiubo.activity.HnSettingActivity;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.eventbus.HnSignEvent;
import com.reslibrarytwo.HnSkinTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “我的”页下方的功能列表：每日签到（状态来自首页发出的 HnSignEvent）、我的账户、邀请好友、会员、榜单、帮助、设置。
 */
public class HnMineFunctionFragment extends BaseFragment {

    public TextView mTvAnchorRelated;
    public TextView mTvPlatFormList;
    public TextView mTvMember;
    public HnSkinTextView mTvMyAccount;
    public RelativeLayout mRlMyAccount;
    public TextView mTvInvite;
    public RelativeLayout mRlInVite;
    public TextView mTvSign;
    public ImageView mIvSign;
    public TextView mTvSignState;
    public RelativeLayout mRlSign;
    public HnSkinTextView mTvHelp;
    public RelativeLayout mRlHelp;
    public RelativeLayout rlSet;
    public ScrollView mScrollView;

    /**
     * Starts false, so the row reads 未签到 until an event arrives; initView repaints from it when
     * the view is rebuilt for the same instance.
     */
    public boolean isSign;

    public static HnMineFunctionFragment newInstance() {
        return new HnMineFunctionFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_mine_function;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        showSign();
    }

    @Override
    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(HnSignEvent event) {
        // The event value replaces the flag outright, so a false event clears the signed state.
        isSign = event.isSign();
        showSign();
    }

    private void showSign() {
        // Returns without painting when the views are not bound; isSign is still kept, so the next
        // call paints it.
        if (mTvSignState == null) return;
        mTvSignState.setText(isSign ? "已签到" : "未签到");
        // The sign icon shows only while not yet signed.
        mIvSign.setVisibility(isSign ? View.GONE : View.VISIBLE);
    }

    /**
     * Ids not matched below do nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mTvPlatFormList) {
            mActivity.openActivity(HnPlatformListActivity.class);
        } else if (id == R.id.mTvMember) {
            mActivity.openActivity(HnMyVipMemberActivity.class);
        } else if (id == R.id.rl_my_account) {
            mActivity.openActivity(HnMyAccountActivity.class);
        } else if (id == R.id.mRlInVite) {
            mActivity.openActivity(HnInviteFriendActivity.class);
        } else if (id == R.id.mRlSign) {
            // Decided from the local flag only, so a tap before any event arrives still sends the
            // request and the server's reply decides the result.
            if (isSign) {
                HnToastUtils.showToastShort("今天已经签到过了");
            } else {
                sign();
            }
        } else if (id == R.id.rl_help) {
            HnWebActivity.luncher(mActivity, "帮助中心", NetConstant.BASE_H5 + "/help", "help");
        } else if (id == R.id.rl_set) {
            // The current user object goes to the settings screen serialized under
            // HnConstants.Intent.DATA.
            HnLoginBean user = UserManager.getInstance().getUser();
            Bundle bundle = new Bundle();
            bundle.putSerializable(HnConstants.Intent.DATA, user);
            mActivity.openActivity(HnSettingActivity.class, bundle);
        }
    }

    /**
     * 今日签到；成功后通知首页（"SingComplete"）和各页面（HnSignEvent）。首页的签到弹窗也用它。
     */
    public static void sign() {
        // Static so callers without an instance can use it; the request has no parameters and uses
        // the tag "sign".
        HnHttpUtils.postRequest("/user/signin/index", null, "sign", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToastUtils.showToastShort("签到成功");
                // Posted as a plain String, so any subscriber that compares against this exact
                // text depends on its spelling staying unchanged.
                EventBus.getDefault().post("SingComplete");
                // This event also reaches onSignEvent above, setting isSign to true and repainting
                // the row.
                EventBus.getDefault().post(new HnSignEvent(true));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure isSign is untouched, so the row stays tappable for another try.
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown so no event reaches a fragment whose views are
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
