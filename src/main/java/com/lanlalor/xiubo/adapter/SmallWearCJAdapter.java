/*
 * Shows a ResItem's picture in item_small_wear_cj. When the item has no picture URL, it falls back
 * to a fixed image and shows an extra view.
 */
package com.lanlalor.xiubo.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.ResItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

public class SmallWearCJAdapter extends BaseQuickAdapter<ResItem, BaseViewHolder> {

    public SmallWearCJAdapter(ArrayList<ResItem> data) {
        super(R.layout.item_small_wear_cj, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ResItem item) {
        FrescoImageView fivLogo = helper.getView(R.id.fivLogo);
        // A null or empty URL takes the else branch. The tv_no view is shown only there and hidden
        // otherwise. Both branches set its visibility explicitly because recycled rows keep their
        // last state.
        if(!TextUtils.isEmpty(item.getPicUrl())){
            fivLogo.setController(FrescoConfig.getController(item.getPicUrl()));
            helper.setGone(com.luskk.jskg.R.id.tv_no,false);
        }else {
            fivLogo.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131623937"));
            helper.setGone(com.luskk.jskg.R.id.tv_no,true);
        }
    }
}
