package com.lanlalor.xiubo.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.VideoDetailActivity;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.model.bean.InterativeMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.tab.utils.UnreadMsgUtils;
import com.hn.library.tab.widget.MsgView;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

/**
 * Binds interaction messages. Rows with a play URL show a cover that opens the video detail screen
 * when tapped.
 */
public class RewardViedoAdapter extends BaseQuickAdapter<InterativeMsg, BaseViewHolder> {
    /**
     * These fields are reassigned on every convert, so they only ever point at the views of the
     * most recently bound row.
     */
    public FrescoImageView ivAvatar;
    public FrescoImageView ivPic;
    public ImageView ivPlay;
    public final BaseActivity mActivity;

    public RewardViedoAdapter(ArrayList<InterativeMsg> list, BaseActivity activity) {
        super(R.layout.item_reward_video, list);
        mActivity = activity;

    }


    @Override
    public void convert(final BaseViewHolder holder, final InterativeMsg item) {
        // is_read must be non-null. Only "0" shows the unread dot and every other value hides it.
        // Both branches run because holders are recycled.
        if (item.getIs_read().equals("0")) {
            holder.getView(R.id.rtv_msg_tip).setVisibility(View.VISIBLE);
            UnreadMsgUtils.show((MsgView) holder.getView(R.id.rtv_msg_tip), 0);
        } else {
            holder.getView(R.id.rtv_msg_tip).setVisibility(View.GONE);
        }
        ivAvatar = holder.getView(R.id.ivAvatar);
        ivPic = holder.getView(R.id.ivPic);
        ivPlay = holder.getView(R.id.ivPlay);
        ivAvatar.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        if (!TextUtils.isEmpty(item.getPlay_url())) {
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setController(FrescoConfig.getHeadController(item.getCover()));
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets a one-item list and "pos" 0 selects that item. Like
                    // and reply counts start at "0" because the message carries neither.
                    ArrayList<HnVideoModel.DBean.ItemsBean> videoInfos = new ArrayList<>();

                    HnVideoModel.DBean.ItemsBean videoInfo = new HnVideoModel.DBean.ItemsBean();
                    videoInfo.setCover(item.getCover());
                    videoInfo.setId(item.getVideo_id());
                    videoInfo.setLike_num("0");
                    videoInfo.setPlay_url(item.getPlay_url());
                    videoInfo.setReply_num("0");
                    videoInfo.setTitle(item.getTitle());
                    videoInfo.setUser_avatar(item.getUser_avatar());
                    videoInfo.setUser_nickname(item.getUser_nickname());
                    videoInfos.add(videoInfo);

                    Bundle bundle = new Bundle();
                    bundle.putInt("pos", 0);
                    bundle.putSerializable("data", videoInfos);


                    VideoDetailActivity.luncher(mActivity, bundle);

                }
            });
        } else {
            ivPlay.setVisibility(View.GONE);
            // Without a play URL, the follow content is loaded as the picture source.
            ivPic.setController(FrescoConfig.getHeadController(item.getFollow_content()));
        }


        holder.setText(R.id.tvNickName, item.getUser_nickname());
        holder.setText(R.id.tvGiftInfo, item.getContent());

        holder.setText(R.id.tvTime, HnDateUtils.dateFormat(item.getCreate_time(), "yyyy-MM-dd HH:mm"));

    }
}
