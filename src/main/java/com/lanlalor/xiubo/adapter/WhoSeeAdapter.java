/*
 * Fills each visitor row with the visitor's avatar, nickname and visit time. Taps on the avatar
 * and the copy view are left to the adapter's child-click listener.
 */
package com.lanlalor.xiubo.adapter;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Visitor;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

public class WhoSeeAdapter extends BaseQuickAdapter<Visitor,BaseViewHolder> {

    public WhoSeeAdapter(ArrayList<Visitor> data) {
        super(R.layout.item_vistor_or_interactive, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Visitor item) {
        FrescoImageView imageView = helper.getView(R.id.ivAvatar);
        imageView.setController(FrescoConfig.getController(item.getAvatar()));
        helper.setText(R.id.tvNickName,item.getNickname());
        // The registered child clicks reach whoever sets the adapter's item-child click listener,
        // with the row position.
        helper.addOnClickListener(R.id.ivAvatar);
        helper.addOnClickListener(R.id.tvCopy);
        // The creation time is formatted as "yyyy-MM-dd HH:mm" and inserted into a "…看了我" ("viewed
        // me") sentence.
        helper.setText(R.id.tvTime, String.format("%s看了我", HnDateUtils.dateFormat(item.getCreate_time(),"yyyy-MM-dd HH:mm")));
    }
}
