/*
 * Fills one row of a follow or visitor list from an InteractiveMessage: the avatar, the nickname
 * and a relative time followed by a caption. The type given at construction picks the caption for
 * every row, and taps on the copy label and the avatar are registered as child clicks.
 */
package com.lanlalor.xiubo.adapter;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.InteractiveMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;
import java.util.Date;

public class InteractiveMessageAdapter extends BaseQuickAdapter<InteractiveMessage, BaseViewHolder> {
    /**
     * Picks the caption after the time: 1 gives "喜欢了她", 2 gives "互相关注" and 3 gives "喜欢了我". Any
     * other value sets no text on tvTime.
     */
    public int type;

    public InteractiveMessageAdapter(ArrayList<InteractiveMessage> list, int type) {
        super(R.layout.item_vistor_or_interactive, list);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, InteractiveMessage item) {
        helper.addOnClickListener(R.id.tvCopy);
        FrescoImageView ivAvatar = (FrescoImageView) helper.getView(R.id.ivAvatar);
        ivAvatar.setController(FrescoConfig.getHeadController(item.getAvatar()));
        helper.setText(R.id.tvNickName, item.getNickname());
        switch (type) {
            case 1:
                // user_follow_create_time is read as seconds and multiplied by 1000 for Date,
                // which takes milliseconds; "60" becomes 60000 ms.
                helper.setText(R.id.tvTime, String.format("%s喜欢了她", HnDateUtils.getTimeFormatText(new Date(Long.valueOf(item.getUser_follow_create_time()) * 1000))));
                break;
            case 2:
                helper.setText(R.id.tvTime, String.format("%s互相关注", HnDateUtils.getTimeFormatText(new Date(Long.valueOf(item.getUser_follow_create_time()) * 1000))));
                break;
            case 3:
                helper.setText(R.id.tvTime, String.format("%s喜欢了我", HnDateUtils.getTimeFormatText(new Date(Long.valueOf(item.getUser_follow_create_time()) * 1000))));
                break;
        }
        helper.addOnClickListener(R.id.ivAvatar);
    }
}
