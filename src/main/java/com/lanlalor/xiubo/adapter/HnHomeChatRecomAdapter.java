/*
 * Shows recommended anchors as cells that hold only an avatar. Each bind sets the image view's
 * Fresco controller from the anchor's avatar URL, taken from the list given to the constructor.
 */
package com.lanlalor.xiubo.adapter;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnHomeHotAnchorChatModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.util.List;

public class HnHomeChatRecomAdapter extends BaseQuickAdapter<HnHomeHotAnchorChatModel.DBean.AnchorBean, BaseViewHolder> {

    public HnHomeChatRecomAdapter(List<HnHomeHotAnchorChatModel.DBean.AnchorBean> data) {
        super(R.layout.adapter_home_chat_recom, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnHomeHotAnchorChatModel.DBean.AnchorBean item) {

        FrescoImageView imageView = helper.getView(R.id.mIvImg);
        imageView.setController(FrescoConfig.getController(item.getUser_avatar()));

    }
}
