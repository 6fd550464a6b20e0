/*
 * Binds each mini-video item to a RecyclerItemNormalHolder: the holder's own onBind takes the
 * position and item, and the adapter fills title, duration, play and comment counts and the
 * collect box, then attaches click handlers. Collect toggles go straight to the server from here
 * and write the result back into the item. Comment and share taps leave the adapter through an
 * Intent to SimpleDetailActivity or the optional OnShareListener. The list is stored by reference,
 * so callers that change it must notify the adapter themselves.
 */
package com.lanlalor.xiubo.activity.video;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.MiniVideoModel;

import java.util.List;

/**
 * 微视频列表：每条一个列表播放器（RecyclerItemNormalHolder）和标题、播放数、评论数、收藏状态（点选收藏/取消收藏），点评论区进入详情（SimpleDetailActivity），分享按钮交给 OnShareListener。
 */
public class RecyclerNormalAdapter extends RecyclerView.Adapter<RecyclerItemNormalHolder> {

    public interface OnShareListener {
        void onShare(MiniVideoModel.DBean.ItemsBean itemsBean);
    }

    private final Context context;
    private final List<MiniVideoModel.DBean.ItemsBean> itemDataList;
    /**
     * Optional; share taps do nothing while it is null.
     */
    private OnShareListener onShareListener;

    public RecyclerNormalAdapter(Context context, List<MiniVideoModel.DBean.ItemsBean> itemDataList) {
        this.context = context;
        this.itemDataList = itemDataList;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    @Override
    public RecyclerItemNormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.sub_item_video_normal, parent, false);
        return new RecyclerItemNormalHolder(context, v);
    }

    @Override
    public void onBindViewHolder(RecyclerItemNormalHolder holder, int position) {
        // item is final so each click listener captures this position's bean; listeners are
        // replaced on every bind, so a recycled holder never acts on its previous item.
        final MiniVideoModel.DBean.ItemsBean item = itemDataList.get(position);
        holder.onBind(position, item);
        holder.mTvTitle.setText(item.getTitle());
        holder.mTvTime.setVisibility(View.VISIBLE);
        holder.mTvTime.setText(item.getDuration());
        holder.mTvSee.setText(item.getPlay_num());
        holder.mTvNum.setText(item.getComment_num());
        // Both "Y" and "1" count as collected; collect writes "1" or "0" back, so a server "Y"
        // becomes "1" after a toggle.
        holder.mBoxCare.setChecked("Y".equals(item.getIs_collect()) || "1".equals(item.getIs_collect()));
        holder.mBoxCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect(item, (CheckBox) v);
            }
        });
        holder.mRlConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean travels as the "bean" extra.
                context.startActivity(new Intent(context, SimpleDetailActivity.class).putExtra("bean", item));
            }
        });
        holder.mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareListener != null) {
                    onShareListener.onShare(item);
                }
            }
        });
    }

    /**
     * 收藏或取消收藏（点击后的勾选状态即想要的状态）；服务器确认前不能再点，失败时恢复原状态
     */
    private void collect(final MiniVideoModel.DBean.ItemsBean item, final CheckBox box) {
        // The CheckBox toggles before onClick runs, so isChecked is already the wanted state:
        // tapping an unchecked box gives collect true and calls the collect URL.
        final boolean collect = box.isChecked();
        // Disabled until the response arrives so a second tap cannot start a conflicting request.
        box.setEnabled(false);
        RequestParams params = new RequestParams();
        params.put("id", item.getId());
        String url = collect ? "/microvideo/video/collect" : "/microvideo/video/cancelCollect";
        HnHttpUtils.postRequest(url, params, url, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Only the model changes here; the box already shows the new state.
                item.setIs_collect(collect ? "1" : "0");
                box.setEnabled(true);
            }

            @Override
            public void hnErr(int code, String msg) {
                HnToastUtils.showToastShort(msg);
                // Restores the state from before the tap; the item's is_collect was not touched on
                // this path.
                box.setChecked(!collect);
                box.setEnabled(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return itemDataList == null ? 0 : itemDataList.size();
    }
}
