/*
 * Card shown before a one-to-one video chat with one user. luncher starts it with uid, avatar and
 * status extras, and onCreateNew fills the card from those extras. getInitData then fetches the
 * profile into mInfo and refreshes the name, ID, constellation, avatar and follow state. The
 * follow button flips mFollowed through HnUserControl and showFollow redraws it. invite builds the
 * intent for TRTCMainActivity from the logged-in user's getRav() data and from mInfo, using
 * placeholders while the profile has not arrived.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.peltabex.livelibrary.control.HnUserControl;
import com.peltabex.livelibrary.model.HnUserInfoDetailModel;
import com.peltabex.livelibrary.model.bean.HnUserInfoDetailBean;
import com.tencent.liteav.trtc.TRTCMainActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 发起视频聊天前的主播卡片：头像、昵称、ID、星座、关注；点“邀请”进入一对一视频
 */
public class HnInviteChatBeforeActivity extends BaseActivity {

    public static final String URL_DETAIL = "/user/profile/detail";
    public static final String UID = "uid";
    public static final String AVATAR = "avatar";
    public static final String STATUS = "status";

    @BindView(R.id.mVideoView)
    public TXCloudVideoView mVideoView;
    @BindView(R.id.mIvHead)
    public FrescoImageView mIvHead;
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvBg;
    @BindView(R.id.mTvName)
    public TextView mTvName;
    @BindView(R.id.mTvId)
    public TextView mTvId;
    @BindView(R.id.mIvPlay)
    public ImageView mIvPlay;
    @BindView(R.id.mTvMoney)
    public TextView mTvMoney;
    @BindView(com.luskk.jskg.R.id.mTvStar)
    public TextView mTvStar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvFouse)
    public TextView mTvFouse;

    /**
     * Target user's id from the intent; the profile request, follow calls and invite are all keyed
     * on it.
     */
    public String mUid;
    /**
     * Null until the profile request succeeds; invite checks it before reading the name and
     * avatar.
     */
    public HnUserInfoDetailBean mInfo;
    /**
     * Set from the profile's is_follow being "Y" and flipped after each successful follow or
     * unfollow call.
     */
    public boolean mFollowed = false;

    public static void luncher(Activity activity, String uid, String avatar, String status) {
        Intent intent = new Intent(activity, HnInviteChatBeforeActivity.class);
        intent.putExtra(UID, uid);
        intent.putExtra(AVATAR, avatar);
        intent.putExtra(STATUS, status);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_chat_before;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mUid = getIntent().getStringExtra(UID);
        String avatar = getIntent().getStringExtra(AVATAR);
        // The caller's avatar shows at once; a profile avatar later replaces only the head image,
        // not the background.
        if (!TextUtils.isEmpty(avatar)) {
            mIvHead.setController(FrescoConfig.getHeadController(avatar));
            mIvBg.setController(FrescoConfig.getController(avatar));
        }
        mIvPlay.setVisibility(View.GONE);
        mTvTitle.setText("视频聊天");
        mTvMoney.setText("按分钟计费");
        // Provisional ID from the raw uid until the profile reply rewrites it.
        mTvId.setText("ID：" + (mUid == null ? "" : mUid));
    }

    @Override
    public void getInitData() {
        // Without a uid no request is made and the card keeps the intent data.
        if (TextUtils.isEmpty(mUid)) return;
        RequestParams params = new RequestParams();
        params.put("user_id", mUid);
        // The tag appends the uid, so requests for different users get distinct tags.
        HnHttpUtils.postRequest(URL_DETAIL, params, URL_DETAIL + mUid, new HnResponseHandler<HnUserInfoDetailModel>(HnUserInfoDetailModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Nothing is updated when the activity is finishing or the reply carries no data.
                if (isFinishing() || model.getD() == null) return;
                mInfo = model.getD();
                mTvName.setText(mInfo.getUser_nickname());
                // Shows user_vid when present, otherwise falls back to user_id.
                mTvId.setText("ID：" + (TextUtils.isEmpty(mInfo.getUser_vid()) ? mInfo.getUser_id() : mInfo.getUser_vid()));
                mTvStar.setText(TextUtils.isEmpty(mInfo.getUser_constellation()) ? "" : mInfo.getUser_constellation());
                if (!TextUtils.isEmpty(mInfo.getUser_avatar())) {
                    mIvHead.setController(FrescoConfig.getHeadController(mInfo.getUser_avatar()));
                }
                mFollowed = "Y".equals(mInfo.getIs_follow());
                showFollow();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    public void showFollow() {
        mTvFouse.setText(mFollowed ? "已关注" : "+关注");
        mTvFouse.setSelected(mFollowed);
    }

    @OnClick({R.id.mVideoView, R.id.mIvHead, R.id.mTvFouse, R.id.mIvClose, R.id.mLlInvite})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mVideoView || id == R.id.mIvHead) {
            // The video area and the head both open the user's home page, but only when a uid is
            // known.
            if (!TextUtils.isEmpty(mUid)) HnMyFansActivity.openUserHome(this, mUid);
        } else if (id == R.id.mTvFouse) {
            toggleFollow();
        } else if (id == R.id.mIvClose) {
            finish();
        } else if (id == R.id.mLlInvite) {
            invite();
        }
    }

    public void toggleFollow() {
        HnUserControl.OnUserOperationListener listener = new HnUserControl.OnUserOperationListener() {
            @Override
            public void onSuccess(String uid, Object obj, String response) {
                if (isFinishing()) return;
                // The flag flips only in the success callback, so the label changes after the
                // server accepts the call.
                mFollowed = !mFollowed;
                showFollow();
            }

            @Override
            public void onError(String uid, int errCode, String msg) {
                // On error mFollowed stays as it was and only a toast is shown.
                HnToastUtils.showToastShort(msg);
            }
        };
        // The current state picks the call: when followed it unfollows, otherwise it follows.
        if (mFollowed) {
            HnUserControl.cancelFollow(mUid, listener);
        } else {
            HnUserControl.addFollow(mUid, null, listener);
        }
    }

    /**
     * 以自己的 id 建房，邀请对方进入一对一视频
     */
    public void invite() {
        HnLoginBean user = UserManager.getInstance().getUser();
        // Needs a logged-in user with getRav() data and a target uid, or no chat starts.
        if (user == null || user.getRav() == null || TextUtils.isEmpty(mUid)) {
            HnToastUtils.showToastShort("暂时无法发起视频聊天");
            return;
        }
        // Blocks a call to oneself by comparing the target uid with the logged-in user's id.
        if (mUid.equals(user.getUser_id())) {
            HnToastUtils.showToastShort("不能和自己视频聊天");
            return;
        }
        HnLoginBean.TRTCBean trtc = user.getRav();
        try {
            Intent intent = new Intent(this, TRTCMainActivity.class);
            // The room number is the caller's own user id parsed as an int, and with CreateRoom
            // set to true the caller creates that room and passes otherUserId for the other side.
            intent.putExtra("roomId", Integer.valueOf(user.getUser_id()));
            intent.putExtra("otherUserId", mUid);
            intent.putExtra("userId", trtc.getAccount());
            intent.putExtra("userSig", trtc.getSign());
            intent.putExtra("sdkAppId", Integer.valueOf(trtc.getApp_id()));
            intent.putExtra("CreateRoom", true);
            // Fallbacks for when mInfo is still null or incomplete: an empty avatar, and the
            // placeholder name when the nickname is empty.
            intent.putExtra("avatar", mInfo == null || mInfo.getUser_avatar() == null ? "" : mInfo.getUser_avatar());
            intent.putExtra("userName", mInfo == null || TextUtils.isEmpty(mInfo.getUser_nickname()) ? "对方" : mInfo.getUser_nickname());
            startActivity(intent);
        } catch (NumberFormatException e) {
            HnToastUtils.showToastShort("暂时无法发起视频聊天");
        }
    }
}
