/*
 * Lists short videos in a two-column grid by filling in CommListFragment's hooks: URL
 * "/video/app/list", parameters, adapter, layout manager and response handler. It also uses that
 * class's mRecycler, mSpring, mLoadingLayout, page and pageSize fields. Successful responses
 * replace or extend mData depending on the refresh direction. Tapping a cell opens
 * VideoDetailActivity with the whole list and the tapped index. An EventBus subscription removes a
 * video from mData when a VIDEO_DELETE event carries its id.
 */
package com.lanlalor.xiubo.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.VideoDetailActivity;
import com.lanlalor.xiubo.base.CommListFragment;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.model.HnVideoRoomSwitchModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.EventBusBean;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.global.NetConstant;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnRefreshDirection;
import com.hn.library.view.FrescoImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.hn.library.loadstate.HnLoadingLayout;

public class VideoSmallFragment extends CommListFragment {

    /**
     * Sole source of the adapter's count and bindings; it is also handed whole to the detail
     * screen and pruned by delete events.
     */
    public List<HnVideoModel.DBean.ItemsBean> mData = new ArrayList<>();


    public CommRecyclerAdapter mAdapter;

    @Override
    public String setTAG() {
        return "我的小视频";
    }

    @Override
    public CommRecyclerAdapter setAdapter() {
        // The adapter reads mData directly at every bind, so any change to mData must be followed
        // by notifyDataSetChanged.
        mAdapter = new CommRecyclerAdapter() {

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.item_s_main_video;
            }

            @Override
            public void onBindView(BaseViewHolder holder, int position) {


                FrescoImageView mImageView = holder.getView(R.id.mIvLogo);
                FrescoImageView mIvHead = holder.getView(R.id.mIvHead);


                mImageView.setImageURI(NetConstant.setImageUri(mData.get(position).getCover()));
                mIvHead.setImageURI(NetConstant.setImageUri(mData.get(position).getUser_avatar()));
                holder.setTextViewText(R.id.mTvSee, mData.get(position).getWatch_num());
                // Empty or null titles show a fixed placeholder text instead.
                if (TextUtils.isEmpty(mData.get(position).getTitle())) {
                    holder.setTextViewText(R.id.mTvTitle, "没有标题哦~");
                } else {
                    holder.setTextViewText(R.id.mTvTitle, mData.get(position).getTitle());
                }
                holder.setTextViewText(R.id.mTvName, mData.get(position).getUser_nickname());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds one id-and-cover entry per item in mData order, so indexes in
                        // temp match those in mData.
                        List<HnVideoRoomSwitchModel.DBean> temp = new ArrayList<>();
                        for (int i = 0; i < mData.size(); i++) {
                            HnVideoRoomSwitchModel.DBean bean = new HnVideoRoomSwitchModel.DBean();
                            bean.setId(mData.get(i).getId());
                            bean.setCover(mData.get(i).getCover());
                            temp.add(bean);
                        }
                        if (temp.size() > 0) {
                            Bundle bundle = new Bundle();
                            // Picks the first entry whose id equals the tapped item's; e.g. with
                            // ids [a, b, c] a tap at position 2 gives pos 2. If an earlier item
                            // has the same id, that earlier index is sent.
                            for (int i = 0; i < temp.size(); i++) {
                                if (mData.get(position).getId().equals(temp.get(i).getId())) {
                                    bundle.putInt("pos", i);
                                    break;
                                }
                            }
                            bundle.putString("from","child");
                            // The list itself is passed as Serializable, so mData must stay a
                            // serializable list such as the ArrayList it starts as.
                            bundle.putSerializable("data", (Serializable) mData);
                            VideoDetailActivity.luncher(mActivity, bundle);

                        }
                    }
                });
            }

        };
        return mAdapter;
    }

    @Override
    public void setLayoutManager() {
        super.setLayoutManager();
        // Two spans per row; the decoration below relies on items alternating between the left and
        // right column.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);

                // Turns the 0-based adapter position into a 1-based one, so odd values are the
                // left column and even values the right. E.g. position 0 becomes 1 and gets 6dp
                // left, 3dp right; position 1 becomes 2 and gets 3dp left, 6dp right, giving 6dp
                // outer margins and a 3 + 3 = 6dp gap.
                ++position;

                // Every cell gets a 6dp top offset.
                outRect.top = HnUiUtils.dp2px(mActivity, 6f);
                if (position % 2 == 0) {
                    outRect.left = HnUiUtils.dp2px(mActivity, 3f);
                    outRect.right = HnUiUtils.dp2px(mActivity, 6f);
                } else if (position % 2 == 1) {
                    outRect.left = HnUiUtils.dp2px(mActivity, 6f);
                    outRect.right = HnUiUtils.dp2px(mActivity, 3f);
                } else {
                    outRect.left = HnUiUtils.dp2px(mActivity, 3f);
                    outRect.right = HnUiUtils.dp2px(mActivity, 3f);
                }
            }
        });
    }

    @Override
    public String setRequestUrl() {
        return "/video/app/list";
    }

    @Override
    public RequestParams setRequestParam() {
        RequestParams params = new RequestParams();
        // Each request sends location "1".
        params.put("location", "1");
        return params;
    }

    @Override
    public HnResponseHandler setResponseHandler(final HnRefreshDirection refreshDirection) {
        return new HnResponseHandler<HnVideoModel>(HnVideoModel.class) {
            @Override
            public void hnSuccess(String responseBody) {
                // Stops handling when the list view is no longer present.
                if (mRecycler == null)
                    return;
                refreshFinish();
                // A null item list keeps the current items; otherwise TOP replaces them and other
                // directions append.
                if (model.getD().getItems() == null) {
                    setEmpty("暂无小视频", R.drawable.icon_empty);
                } else {
                    if (HnRefreshDirection.TOP == refreshDirection) {
                        mData.clear();
                    }
                    mData.addAll(model.getD().getItems());

                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    }

                    setEmpty("暂无小视频", R.drawable.icon_empty);

                    HnUiUtils.setRefreshMode(mSpring, page, pageSize, mData.size());
                }

            }

            @Override
            public void hnErr(int statusCode, String error_msg) {
                if (mRecycler == null)
                    return;
                refreshFinish();
                // A failed bottom load steps page back so the next load asks for the same page
                // again; page 1 is never decremented.
                if (HnRefreshDirection.BOTTOM == refreshDirection && page > 1) page--;

                if (2 == statusCode) {
                    mLoadingLayout.setStatus(HnLoadingLayout.NO_NETWORK);
                }
            }
        };
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered as soon as the fragment is created, ahead of its views.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because the handler changes mData and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean messageEvent) {
        if (messageEvent != null) {
            //删除视频后从列表中移除
            if ("VIDEO_DELETE".equals(messageEvent.getType())) {
                HnLogUtils.e("VIDEO_DELETE");

                try {
                    // The event object is expected to be the deleted video's id as a String; any
                    // exception from the cast, the comparison or the notify is caught, and the
                    // empty check below still runs.
                    String id = (String) messageEvent.getObj();

                    // Only the first item with a matching id is removed.
                    for (int i = 0; i < mData.size(); i++) {
                        if (id.equals(mData.get(i).getId())) {
                            mData.remove(i);
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } catch (Exception e) {

                }


                // If removal empties the list, the view switches to the empty state.
                if (mData.size() == 0) {
                    setEmpty("暂无小视频", R.drawable.icon_empty);
                }

            }


        }
    }




}
