/*
 * Reuses the paged fan list for the users the current user follows. It overrides the title and
 * endpoint, and shows a follower count header after each load.
 */
package com.lanlalor.xiubo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.lanlalor.xiubo.model.HnMyFansBean;

import butterknife.BindView;

/**
 * 我的关注：与粉丝页同一套列表，请求关注列表，顶部显示关注人数
 */
public class HnMyFollowActivity extends HnMyFansActivity {

    public static final String URL_FOLLOW = "/user/follow/index";

    @BindView(com.lanlalor.xiubo.R.id.mTvHead)
    public TextView mTvHead;

    @Override
    public String getListTitle() {
        return "我的关注";
    }

    @Override
    public String getListUrl() {
        return URL_FOLLOW;
    }

    @Override
    public void onListLoaded(HnMyFansBean bean) {
        // Does nothing when the header view is missing.
        if (mTvHead == null) return;
        mTvHead.setVisibility(View.VISIBLE);
        // 总数以服务器记的关注数为准，没有时用已加载的条数
        HnLoginBean user = UserManager.getInstance().mUser;
        String total = user == null || TextUtils.isEmpty(user.getUser_follow_total())
                ? String.valueOf(mData.size()) : user.getUser_follow_total();
        mTvHead.setText("共关注 " + total + " 人");
    }
}
