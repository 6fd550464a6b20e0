/*
 * Lists the current user's uploaded videos in a three-column grid on top of CommListActivity,
 * supplying its request parameters, URL, title, adapter and response handler as overrides. Each
 * cell shows the cover plus either a review badge or a watch count, chosen by the video's status,
 * and a tap opens VideoDetailActivity with the whole list. The response handler fills mData, the
 * list the adapter reads. Every resume after the first reloads from page 1. The static isUserView
 * is true between onCreateNew and onDestroy.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.base.CommListActivity;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.image.ImageWrapper;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnRefreshDirection;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoMySmallActivity extends CommListActivity {
    public CommRecyclerAdapter mAdapter;
    public List<HnVideoModel.DBean.ItemsBean> mData = new ArrayList<>();
    /**
     * Static, so every instance shares it: set in onCreateNew and cleared in onDestroy. With two
     * instances open, closing one clears it for both.
     */
    public static boolean isUserView;
    /**
     * Lets onResume skip its reload exactly once, on the first resume.
     */
    public boolean isFirst = true;
    @Override
    public RequestParams setRequestParam() {
        RequestParams params = new RequestParams();
        // user_id is sent only when a user is logged in and has a non-empty id. With no user the
        // id becomes "" and the parameter is left out.
        params.put("location", "2");
        String userId;
        if (UserManager.getInstance().getUser() == null) {
            userId = "";
        } else {
            userId = UserManager.getInstance().getUser().getUser_id();
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        return params;
    }

    @Override
    public String setRequestUrl() {
        return "/video/app/list";
    }

    @Override
    public String setTitle() {
        return "视频管理";
    }

    @Override
    public CommRecyclerAdapter setAdapter() {
        setShowSubTitle(true);
        mAdapter = new CommRecyclerAdapter() {
            @Override
            public void onBindView(BaseViewHolder baseViewHolder, final int position) {
                TextView tvVerify = (TextView) baseViewHolder.getView(R.id.tv_verify);
                // Status "P" and status "N" each hide the watch count and show a badge with its
                // own text and background. Any other status shows the watch count and hides the
                // badge.
                if (mData.get(position).getStatus().equals("P")) {
                    baseViewHolder.getView(R.id.mTvSee).setVisibility(View.GONE);
                    ImageWrapper.INSTANCE.setRoundImage((ImageView) baseViewHolder.getView(R.id.mIvLogo), mData.get(position).getCover(), 5,R.drawable.default_live_head);
                    tvVerify.setVisibility(View.VISIBLE);
                    tvVerify.setText("审核中");
                    tvVerify.setBackgroundResource(R.drawable.shape_auth_passed);
                } else if (mData.get(position).getStatus().equals("N")) {
                    baseViewHolder.getView(R.id.mTvSee).setVisibility(View.GONE);
                    ImageWrapper.INSTANCE.setRoundImage((ImageView) baseViewHolder.getView(R.id.mIvLogo), mData.get(position).getCover(), 5,R.drawable.default_live_head);
                    tvVerify.setVisibility(View.VISIBLE);
                    tvVerify.setText("审核不通过");
                    tvVerify.setBackgroundResource(R.drawable.shape_auth_fail);
                } else {
                    baseViewHolder.getView(R.id.mTvSee).setVisibility(View.VISIBLE);
                    ImageWrapper.INSTANCE.setRoundImage((ImageView) baseViewHolder.getView(R.id.mIvLogo), mData.get(position).getCover(), 5,R.drawable.default_live_head);
                    baseViewHolder.setTextViewText(R.id.mTvSee, HnUtils.setNoPoint(mData.get(position).getWatch_num()));
                    tvVerify.setVisibility(View.GONE);
                }
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        for (int i = 0; i < mData.size(); i++) {
                            // The detail index is that of the first row whose id equals the tapped
                            // row's id. With ids a, b, a, a tap on the third row passes pos 0.
                            if (mData.get(position).getId().equals(mData.get(i).getId())) {
                                bundle.putInt("pos",i);
                                break;
                            }
                        }
                        // The whole list goes along, cast to Serializable, which holds for the
                        // ArrayList created for mData, together with "from" set to "mine".
                        bundle.putSerializable("data", (Serializable) mData);
                        bundle.putString("from","mine");
                        VideoDetailActivity.luncher(VideoMySmallActivity.this,bundle);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
            @Override
            public int getLayoutID(int viewType) {
                return R.layout.item_s_video;
            }
        };
        return mAdapter;
    }

    @Override
    public void initLayoutManager() {
        super.initLayoutManager();
        // Replaces the layout manager set by the base call with a three-column grid; the padding
        // values are in pixels.
        mRecycler.setLayoutManager(new GridLayoutManager(this,3));
        mLoadingLayout.setPadding(20,10,25,10);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        super.onCreateNew(savedInstanceState);
        isUserView = true;
        mLoadingLayout.setBackgroundResource(R.color.bg_page_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate and gives the title bar the page background color.
        setImmersionTitle(setTitle(),getResources().getColor(R.color.bg_page_main),true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes straight after creation and is skipped. Each later resume, such
        // as a return from VideoDetailActivity, reloads page 1 with TOP and so replaces the rows.
        if (isFirst) {
            isFirst = false;
        } else {
            page = 1;
            getData(HnRefreshDirection.TOP,page);
        }
    }

    @Override
    public HnResponseHandler setResponseHandler(final HnRefreshDirection state) {
        return new HnResponseHandler<HnVideoModel>(HnVideoModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                // Ignores results that arrive while the activity is finishing.
                if (isFinishing())
                    return;
                refreshFinish();
                // A null item list clears the rows on a top refresh, otherwise keeps them, and skips
                // the refresh-mode update.
                if (model.getD().getItems()==null) {
                    if (HnRefreshDirection.TOP == state) {
                        mData.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    setEmpty("还没有发布过任何作品\n快去拍摄您的第一个视频吧~",R.drawable.icon_empty);
                    return;
                }
                if (HnRefreshDirection.TOP == state) {
                    mData.clear();
                }
                mData.addAll(model.getD().getItems());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                setEmpty("还没有发布过任何作品\n快去拍摄您的第一个视频吧~",R.drawable.icon_empty);
                // Uses the base list's page and pageSize fields, and is reached only after a
                // non-null item list.
                HnUiUtils.setRefreshMode(mSpring, page, pageSize, mData.size());
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (isFinishing())
                    return;
                refreshFinish();
                // A failed bottom load lowers page by one but never below 1; a failed top refresh
                // leaves page unchanged.
                if (HnRefreshDirection.BOTTOM == state && page > 1) page--;
                HnToastUtils.showToastShort(strMsg);
                setEmpty("还没有发布过任何作品\n快去拍摄您的第一个视频吧~",R.drawable.icon_empty);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static flag when this screen is destroyed.
        isUserView = false;
    }
}
