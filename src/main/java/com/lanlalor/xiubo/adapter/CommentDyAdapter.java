/*
 * Binds each interaction message that comments on the user's post: avatar, nickname, comment text
 * and a time to the minute. It also sets a read-state dot and a rounded thumbnail taken from the
 * first entry of the comma-separated cover field.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.image.ImageWrapper;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.InterativeMsg;

import java.util.ArrayList;

/**
 * 评论了我的动态：头像、昵称、评论内容、时间，右边是动态的第一张封面；未读（is_read 为 "0"）时显示红点。
 */
public class CommentDyAdapter extends BaseQuickAdapter<InterativeMsg, BaseViewHolder> {

    public CommentDyAdapter(ArrayList<InterativeMsg> list) {
        super(R.layout.item_comment_dy, list);
    }

    @Override
    public void convert(BaseViewHolder helper, InterativeMsg item) {
        FrescoImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ivAvatar.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        helper.setText(R.id.tvNickName, item.getUser_nickname());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTime, HnDateUtils.dateFormat(item.getCreate_time(), "yyyy-MM-dd HH:mm"));
        // setGone takes a visibility flag, so the dot is visible only when is_read equals "0" and
        // gone for any other value, including null.
        helper.setGone(R.id.vHint, "0".equals(item.getIs_read()));
        ImageView ivPic = helper.getView(R.id.ivPic);
        // A cover that is empty or a single space counts as missing; for a list such as a,b, only
        // a is loaded, with corner radius 5.
        if (!TextUtils.isEmpty(item.getCover()) && !item.getCover().equals(" ")) {
            ImageWrapper.INSTANCE.setRoundImage(ivPic, item.getCover().split(",")[0], 5);
            ivPic.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so rows with and without a cover
            // keep the same text width.
            ivPic.setVisibility(View.INVISIBLE);
        }
    }
}
