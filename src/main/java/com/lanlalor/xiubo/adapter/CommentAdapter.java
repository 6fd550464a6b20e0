/*
 * Binds one comment per row from the comment model's item list: avatar through the Fresco head
 * controller, nickname, content, and a date line. The date label is registered as a child-click
 * target, so the hosting screen receives taps on it through the adapter's child-click listener.
 */
package com.lanlalor.xiubo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.CommentModel;

import java.util.List;

/**
 * 视频评论：头像、昵称、内容、时间；点时间旁的“回复”（mTvDate）走子控件点击。
 */
public class CommentAdapter extends BaseQuickAdapter<CommentModel.DBean.ItemsBean, BaseViewHolder> {

    public CommentAdapter(List<CommentModel.DBean.ItemsBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentModel.DBean.ItemsBean item) {
        FrescoImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ivAvatar.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        helper.setText(R.id.tvNickName, item.getUser_nickname());
        helper.setText(R.id.tvContent, item.getContent());
        // The date and the reply word share one TextView, separated by two spaces, so a tap
        // anywhere on that text counts as the reply click.
        helper.setText(R.id.mTvDate, HnDateUtils.dateFormat(item.getCreate_time(), "yyyy-MM-dd HH:mm")
                + "  " + mContext.getString(R.string.dlg_reply));
        // Only this view is registered; a tap elsewhere in the row goes to the item-click
        // listener, if one is set.
        helper.addOnClickListener(R.id.mTvDate);
    }
}
