/*
 * Shows the list of users the current user has invited, fetched from "/user/invite/index" through
 * the hooks this class gives its CommListActivity base. The response handler writes the fetched
 * items into mData and refreshes the adapter, which reads mData by position for each row. It also
 * writes the total loaded count into the header text. Tapping a row's avatar opens that user's
 * home page.
 */
package com.lanlalor.xiubo.activity;

import android.view.View;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.base.CommListActivity;
import com.lanlalor.xiubo.model.HnInvitePeopleModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnRefreshDirection;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.reslibrarytwo.HnSkinTextView;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请界面
 */
public class HnMyInvitePeopleActivity extends CommListActivity {

    /**
     * Shared by the adapter and the response handler: a TOP refresh replaces its contents, and any
     * other direction appends the next page to it.
     */
    public List<HnInvitePeopleModel.DBean.InviteUserBean.ItemsBean> mData = new ArrayList<>();
    public CommRecyclerAdapter mAdapter;

    @Override
    public String setTitle() {
        return HnUiUtils.getString(R.string.my_invite_fiend);
    }

    @Override
    public CommRecyclerAdapter setAdapter() {
        // The header is shown but left blank until the first successful response fills in the
        // count.
        setTvHeadShow(true);
        mTvHead.setText("");
        mAdapter = new CommRecyclerAdapter() {

            @Override
            public void onBindView(BaseViewHolder holder, final int position) {
                FrescoImageView mIvImg = (FrescoImageView) holder.getView(R.id.mIvImg);
                // Every field is read from mData at the bound position, which stays in range
                // because getItemCount reports mData.size().
                mIvImg.setController(FrescoConfig.getController(mData.get(position).getUser_avatar()));
                TextView mTvJuniorNum = (TextView) holder.getView(R.id.mTvJuniorNum);
                // For example, an invite total of 3 becomes ta_have + "3" + num_junior.
                mTvJuniorNum.setText(getString(R.string.ta_have) + mData.get(position).getUser_invite_total() + getString(R.string.num_junior));
                TextView mTvName = (TextView) holder.getView(R.id.mTvName);
                mTvName.setText(mData.get(position).getUser_nickname());

                HnSkinTextView tv_leavel = (HnSkinTextView) holder.getView(R.id.tv_level);
                HnLiveLevelUtil.setAudienceLevBg(tv_leavel, mData.get(position).getUser_level(), true);

                // This is the same view as mIvImg, fetched again only to attach the click
                // listener.
                View mIvImgClick = holder.getView(R.id.mIvImg);
                mIvImgClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the row was bound to open that user's
                        // home page by user_id.
                        HnUserHomeActivity.luncher(HnMyInvitePeopleActivity.this, mData.get(position).getUser_id());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_my_invite_people;
            }
        };
        return mAdapter;
    }
    @Override
    public String setRequestUrl() {
        return "/user/invite/index";
    }

    @Override
    public RequestParams setRequestParam() {
        // Sends no request parameters of its own.
        return new RequestParams();
    }

    @Override
    public HnResponseHandler setResponseHandler(final HnRefreshDirection state) {

        return new HnResponseHandler<HnInvitePeopleModel>(HnInvitePeopleModel.class) {

            @Override
            public void hnSuccess(String responseString) {
                // Drops the response once the activity is finishing so that no views are touched
                // after it closes.
                if (isFinishing())
                    return;
                refreshFinish();
                // A null invite_user shows the empty state and leaves mData and the header
                // unchanged.
                if (model.getD().getInvite_user() == null) {
                    setEmpty(HnUiUtils.getString(R.string.go_to_invite_friends), R.drawable.icon_empty);
                    return;
                }
                if (HnRefreshDirection.TOP == state) mData.clear();
                mData.addAll(model.getD().getInvite_user().getItems());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Counts the items loaded so far (mData.size()), not a server-side total.
                mTvHead.setText(HnUiUtils.getString(R.string.all_have) + mData.size() + HnUiUtils.getString(R.string.num_xiaji_daili));
                setEmpty(HnUiUtils.getString(R.string.go_to_invite_friends), R.drawable.icon_empty);
                // Passes the page, page size and loaded count so the refresh or load-more mode can
                // be adjusted.
                HnUiUtils.setRefreshMode(mSpring, page, pageSize, mData.size());
            }

            @Override
            public void hnErr(int code, String msg) {
                if (isFinishing())
                    return;
                refreshFinish();
                // A failed load-more steps page back so a retry asks for the same page again, and
                // the page > 1 check keeps it from dropping below 1.
                if (HnRefreshDirection.BOTTOM == state && page > 1) page--;
                HnToastUtils.showToastShort(msg);
                setEmpty(HnUiUtils.getString(R.string.go_to_invite_friends), R.drawable.icon_empty);
            }
        };
    }
}
