/*
 * Shows one user's profile on the user home screen from a single /user/profile/detail request sent
 * with user_id. pullToRefresh, called from initData, fetches the detail. show() then fills the
 * text rows and rebuilds two horizontal strips: the album, holding at most the user's avatar, and
 * the gift ranking from rank. Both adapters read mAlbum and mRank directly, so show() clears and
 * refills those lists before notifying. Tapping a section title toggles its strip, and
 * refreshComplete only signals the host activity.
 */
package com.lanlalor.xiubo.fragment.userhome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.peltabex.livelibrary.model.HnUserInfoDetailModel;
import com.peltabex.livelibrary.model.bean.HnUserInfoDetailBean;
import com.peltabex.livelibrary.model.bean.UserInfoRank;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页的“资料”：/user/profile/detail 的 ID、昵称、注册时间、生日、所在地、星座、职业、签名，
 * 头像相册和送礼贡献榜（点标题展开或收起）。
 */
public class HnUserHomeInfoFragment extends BaseScollFragment {

    public RecyclerView mRecyclerAblm;
    public ScrollView mScrollView;
    public TextView mTvId;
    public TextView mTvNick;
    public TextView mTvRegistTime;
    public TextView mTvAge;
    public TextView mTvArea;
    public TextView mTvStar;
    public TextView mTvLove;
    public TextView mTvJob;
    public TextView mTvFelling;
    public TextView mTvSign;
    public TextView mTvGiftNum;
    public RecyclerView mRecyclerGift;
    public LinearLayout mLlGift;

    /**
     * From the "uid" argument; empty when none was given.
     */
    public String mUid;
    /**
     * Captured by reference in avatarAdapter, so it must be changed in place, never reassigned.
     */
    public List<String> mAlbum = new ArrayList<>();
    /**
     * Read by mGiftAdapter on every bind, so changes must be followed by notifyDataSetChanged.
     */
    public List<UserInfoRank> mRank = new ArrayList<>();
    public CommRecyclerAdapter mAlbumAdapter, mGiftAdapter;

    public static HnUserHomeInfoFragment getInstance(String uid) {
        HnUserHomeInfoFragment fragment = new HnUserHomeInfoFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_user_home_info;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mUid = getArguments() == null ? "" : getArguments().getString("uid", "");
        // The album adapter keeps this exact list object.
        mAlbumAdapter = avatarAdapter(mAlbum);
        mGiftAdapter = new CommRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.sub_item_avatar;
            }

            // Ranking entries use the head-style image controller, while album entries in
            // avatarAdapter use the plain one.
            @Override
            public void onBindView(BaseViewHolder holder, int position) {
                ((FrescoImageView) holder.getView(R.id.mIvSubAvatar)).setController(FrescoConfig.getHeadController(mRank.get(position).getUser_avatar()));
            }

            @Override
            public int getItemCount() {
                return mRank.size();
            }
        };
        // Both strips scroll horizontally.
        mRecyclerAblm.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerAblm.setAdapter(mAlbumAdapter);
        mRecyclerGift.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerGift.setAdapter(mGiftAdapter);
    }

    private CommRecyclerAdapter avatarAdapter(final List<String> urls) {
        return new CommRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.sub_item_avatar;
            }

            @Override
            public void onBindView(BaseViewHolder holder, int position) {
                ((FrescoImageView) holder.getView(R.id.mIvSubAvatar)).setController(FrescoConfig.getController(urls.get(position)));
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        };
    }

    @Override
    public void initData() {
        pullToRefresh();
    }

    @Override
    public void pullToRefresh() {
        RequestParams params = new RequestParams();
        params.put("user_id", mUid);
        HnHttpUtils.postRequest("/user/profile/detail", params, TAG, new HnResponseHandler<HnUserInfoDetailModel>(HnUserInfoDetailModel.class) {
            @Override
            public void hnSuccess(String response) {
                // A null mTvId is taken to mean the views are not bound, so the reply is dropped.
                if (mActivity == null || mTvId == null) return;
                refreshComplete();
                // A reply without d leaves the previous contents on screen.
                if (model.getD() != null) {
                    show(model.getD());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || mTvId == null) return;
                refreshComplete();
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private void show(HnUserInfoDetailBean user) {
        // Prefers user_vid and falls back to user_id when it is empty; e.g. vid "" and id "123"
        // shows "ID：123".
        mTvId.setText("ID：" + (TextUtils.isEmpty(user.getUser_vid()) ? user.getUser_id() : user.getUser_vid()));
        mTvNick.setText(user.getUser_nickname());
        // The registration timestamp is converted to a date string by stampToDate.
        mTvRegistTime.setText(HnDateUtils.stampToDate(user.getUser_register_time()));
        // Empty profile fields show 保密 through orSecret.
        mTvAge.setText(orSecret(user.getUser_birth()));
        mTvArea.setText(orSecret(user.getUser_home_town()));
        mTvStar.setText(orSecret(user.getUser_constellation()));
        mTvJob.setText(orSecret(user.getUser_profession()));
        // These two rows always show 保密; no response field is read for them.
        mTvLove.setText("保密");
        mTvFelling.setText("保密");
        mTvSign.setText(TextUtils.isEmpty(user.getUser_intro()) ? "Ta好像忘记写简介了" : user.getUser_intro());
        // The album is rebuilt from the avatar alone, so it holds zero or one image.
        mAlbum.clear();
        if (!TextUtils.isEmpty(user.getUser_avatar())) {
            mAlbum.add(user.getUser_avatar());
        }
        mAlbumAdapter.notifyDataSetChanged();
        // The ranking is replaced wholesale; a null rank leaves it empty.
        mRank.clear();
        if (user.getRank() != null) {
            mRank.addAll(user.getRank());
        }
        mGiftAdapter.notifyDataSetChanged();
        // The count is the number of ranking entries loaded; e.g. 3 entries shows "3".
        mTvGiftNum.setText(String.valueOf(mRank.size()));
    }

    private static String orSecret(String s) {
        // Null or empty gives 保密; anything else is returned unchanged.
        return TextUtils.isEmpty(s) ? "保密" : s;
    }

    /**
     * 点“礼物贡献”或“相册”标题展开或收起对应的列表
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mLlGift) {
            // Anything not VISIBLE, INVISIBLE included, becomes VISIBLE; VISIBLE becomes GONE.
            mRecyclerGift.setVisibility(mRecyclerGift.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.mRlAlbm) {
            mRecyclerAblm.setVisibility(mRecyclerAblm.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void refreshComplete() {
        // Has no refresh layout of its own, so only the host HnUserHomeActivity is told the
        // request ended.
        if (getActivity() instanceof HnUserHomeActivity) {
            ((HnUserHomeActivity) getActivity()).refreshComplete();
        }
    }

    @Override
    public View getScrollableView() {
        // The scroll view holding the whole profile is the view that scrolls for
        // BaseScollFragment.
        return mScrollView;
    }
}
