/*
 * Fills each row of a list of interaction messages with the sender's avatar, an optional first
 * cover image, nickname, content, an optional follow-up reply and the creation time. The public
 * view fields are reassigned on every convert call, so they only hold the views of the most
 * recently bound row.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.InterativeMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.image.ImageWrapper;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

public class ATAdapter extends BaseQuickAdapter<InterativeMsg, BaseViewHolder> {
    public FrescoImageView ivAvatar;
    public ImageView ivPic;
    public LinearLayout llFReply;

    public ATAdapter(ArrayList<InterativeMsg> list) {
        super(R.layout.item_at_me, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, InterativeMsg interativeMsg) {
        ivAvatar = baseViewHolder.getView(R.id.ivAvatar);
        ivPic = baseViewHolder.getView(R.id.ivPic);
        ivAvatar.setController(FrescoConfig.getHeadController(interativeMsg.getUser_avatar()));
        // A cover counts as present only if it is neither empty nor a single space. It may hold
        // several comma-separated URLs: "a.jpg,b.jpg" shows a.jpg with corner radius 5.
        if (!TextUtils.isEmpty(interativeMsg.getCover()) && !interativeMsg.getCover().equals(" ")) {//证明服务器拿回来的数据不是空，只能说明有值
            String[] split = interativeMsg.getCover().split(",");
            ImageWrapper.INSTANCE.setRoundImage(ivPic, split[0], 5);
            ivPic.setVisibility(View.VISIBLE);
        } else {
            // The explicit GONE is needed because a recycled holder may still be VISIBLE from an
            // earlier row.
            ivPic.setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.tvNickName, interativeMsg.getUser_nickname());
        baseViewHolder.setText(R.id.tvContent, interativeMsg.getContent());

        if (!TextUtils.isEmpty(interativeMsg.getFollow_content())) {
            // setGone's flag means "visible", so true shows the reply text and false hides it.
            baseViewHolder.setGone(R.id.tvFReply, true).setText(R.id.tvFReply, interativeMsg.getFollow_content());
        } else {
            baseViewHolder.setGone(R.id.tvFReply, false);
        }
        // The create time is rendered with the pattern "yyyy-MM-dd HH:mm", for example "2020-01-31
        // 09:05".
        baseViewHolder.setText(R.id.tvTime, HnDateUtils.dateFormat(interativeMsg.getCreate_time(), "yyyy-MM-dd HH:mm"));
    }
}
