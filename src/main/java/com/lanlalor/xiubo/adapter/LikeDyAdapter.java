/*
 * Fills one row of a list of likes on posts from an InterativeMsg: the liker's avatar and
 * nickname, the formatted creation time, and a rounded thumbnail of the first cover image when one
 * exists.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.InterativeMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.image.ImageWrapper;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

public class LikeDyAdapter extends BaseQuickAdapter<InterativeMsg, BaseViewHolder> {

    /**
     * Each convert call replaces both fields, so they hold only the views of the row bound most
     * recently.
     */
    public FrescoImageView ivAvatar;
    public ImageView ivPic;

    public LikeDyAdapter(ArrayList<InterativeMsg> list) {
        super(R.layout.item_like_dy, list);
    }

    @Override
    public void convert(BaseViewHolder helper, InterativeMsg item) {
        ivAvatar = (FrescoImageView) helper.getView(R.id.ivAvatar);
        ivPic = (ImageView) helper.getView(R.id.ivPic);
        ivAvatar.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        // An empty cover or one made of a single space shows no thumbnail. INVISIBLE keeps the
        // image's space so rows stay aligned. For "x.jpg,y.jpg" only x.jpg is loaded, with corner
        // radius 5.
        if (!TextUtils.isEmpty(item.getCover()) && !item.getCover().equals(" ")) {
            String[] split = item.getCover().split(",");
            ImageWrapper.INSTANCE.setRoundImage(ivPic, split[0], 5);
            ivPic.setVisibility(View.VISIBLE);
        } else ivPic.setVisibility(View.INVISIBLE);
        helper.setText(R.id.tvNickName, item.getUser_nickname());
        helper.setText(R.id.tvTime, HnDateUtils.dateFormat(item.getCreate_time(), "yyyy-MM-dd HH:mm"));
    }
}
