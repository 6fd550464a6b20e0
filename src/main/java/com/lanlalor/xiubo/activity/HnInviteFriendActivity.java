/*
 * Invite-friends screen. getInitData loads the invite details once into mData and fills in the
 * invite code, invite coin total, invitee count, reward sentence and banner. Clicks open the
 * income or invitee screens, copy the shown invite code, or copy the share content plus URL once
 * mData has arrived. coinName supplies the configured currency label with a default fallback, and
 * it is used both in the header and in the reward sentence.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnInviteMyFriendModel;
import com.lanlalor.xiubo.model.bean.HnInviteMyFriendBean;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 邀请好友：我的邀请码、邀请收益与人数、奖励说明；可复制邀请码或邀请链接
 */
public class HnInviteFriendActivity extends BaseActivity {

    public static final String URL_DETAIL = "/user/invite/detail";

    @BindView(R.id.mTvCode)
    public TextView mTvCode;
    @BindView(R.id.mIvBanner)
    public FrescoImageView mIvBanner;
    @BindView(R.id.mTvCion)
    public TextView mTvCion;
    @BindView(R.id.mTvPeople)
    public TextView mTvPeople;
    @BindView(R.id.mTvHint)
    public TextView mTvHint;
    @BindView(R.id.mTvCoinName)
    public TextView mTvCoinName;

    /**
     * Null until the detail request returns; the invite button checks it before using share data.
     */
    public HnInviteMyFriendBean mData;

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("邀请好友", true);
        mTvCoinName.setText("邀请收益（" + coinName() + "）");
    }

    public static String coinName() {
        // A missing app config or an empty coin name gives the default label.
        String coin = HnBaseApplication.getmConfig() == null ? null : HnBaseApplication.getmConfig().getCoin();
        return TextUtils.isEmpty(coin) ? "金币" : coin;
    }

    @Override
    public void getInitData() {
        HnHttpUtils.getRequest(URL_DETAIL, new RequestParams(), URL_DETAIL, new HnResponseHandler<HnInviteMyFriendModel>(HnInviteMyFriendModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                mData = model.d;
                if (mData == null) return;
                if (mData.user != null) {
                    mTvCode.setText(mData.user.user_invite_code);
                    // Empty totals show "0" instead of a blank.
                    mTvCion.setText(TextUtils.isEmpty(mData.user.user_invite_coin_total) ? "0" : mData.user.user_invite_coin_total);
                    mTvPeople.setText(TextUtils.isEmpty(mData.user.user_invite_total) ? "0" : mData.user.user_invite_total);
                }
                if (mData.invite != null) {
                    // The reward sentence is built only when the invite block exists, inserting
                    // both amounts as received with the coin label after each.
                    mTvHint.setText("邀请成功后，邀请人获得" + mData.invite.invite_coin + coinName()
                            + "，被邀请的获得" + mData.invite.to_invite_coin + coinName() + "。");
                }
                if (mData.share != null && !TextUtils.isEmpty(mData.share.logo)) {
                    mIvBanner.setController(FrescoConfig.getController(mData.share.logo));
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @OnClick({R.id.mLlCoin, R.id.mLlPeople, R.id.mTvCopy, R.id.mTvInvite})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mLlCoin) {
            open(HnIncomeDetailsActivity.class);
        } else if (id == R.id.mLlPeople) {
            open(HnMyInviteUserActivity.class);
        } else if (id == R.id.mTvCopy) {
            // Copies whatever the code label shows; before data arrives that is the layout's text,
            // and copy ignores it if empty.
            copy(mTvCode.getText().toString(), "邀请码已复制");
        } else if (id == R.id.mTvInvite) {
            if (mData == null || mData.share == null || TextUtils.isEmpty(mData.share.url)) {
                HnToastUtils.showToastShort("邀请信息获取中，请稍后");
                return;
            }
            // Content and URL are joined with one space, and null content gives the bare URL; for
            // example content "Join" and url u give "Join u".
            copy((mData.share.content == null ? "" : mData.share.content + " ") + mData.share.url, "邀请链接已复制，快去发给好友吧");
        }
    }

    /**
     * 邀请收益明细 HnIncomeDetailsActivity、我邀请的人 HnMyInviteUserActivity
     */
    public void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    public void copy(String text, String okMsg) {
        // Empty text is ignored without a toast.
        if (TextUtils.isEmpty(text)) return;
        // The boolean from ClipBoardUtil.copyStr picks the success message or the failure toast.
        HnToastUtils.showToastShort(ClipBoardUtil.copyStr(text) ? okMsg : "复制失败");
    }
}
