package com.lanlalor.xiubo.activity.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.MiniVideoModel;

import java.util.List;

/**
 * 微视频列表：每条一个列表播放器（RecyclerItemNormalHolder）和标题、播放数、评论数、收藏状态，分享按钮交给 OnShareListener。
 */
public class RecyclerNormalAdapter extends RecyclerView.Adapter<RecyclerItemNormalHolder> {

    public interface OnShareListener {
        void onShare(MiniVideoModel.DBean.ItemsBean itemsBean);
    }

    private final Context context;
    private final List<MiniVideoModel.DBean.ItemsBean> itemDataList;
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
        final MiniVideoModel.DBean.ItemsBean item = itemDataList.get(position);
        holder.onBind(position, item);
        holder.mTvTitle.setText(item.getTitle());
        holder.mTvTime.setVisibility(View.VISIBLE);
        holder.mTvTime.setText(item.getDuration());
        holder.mTvSee.setText(item.getPlay_num());
        holder.mTvNum.setText(item.getComment_num());
        holder.mBoxCare.setChecked("Y".equals(item.getIs_collect()) || "1".equals(item.getIs_collect()));
        holder.mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareListener != null) {
                    onShareListener.onShare(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemDataList == null ? 0 : itemDataList.size();
    }
}
