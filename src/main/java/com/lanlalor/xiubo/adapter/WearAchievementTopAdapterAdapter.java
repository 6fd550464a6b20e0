/*
 * Binds each achievement item to a row that shows its picture through Fresco when a picture URL is
 * present. When the URL is empty, the row shows a local resource image and reveals the "tv_no"
 * view instead.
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

public class WearAchievementTopAdapterAdapter extends BaseQuickAdapter<ResItem,BaseViewHolder> {
    public WearAchievementTopAdapterAdapter(ArrayList<ResItem> items) {
        // Each row is inflated from the item_wear_achievement_top layout, and the given list
        // becomes the adapter's data.
        super(R.layout.item_wear_achievement_top,items);
    }

    @Override
    public void convert(BaseViewHolder helper, ResItem item) {
        FrescoImageView view = helper.getView(R.id.mIvWearIcon);
        // A null URL counts as empty here too, so it takes the placeholder branch rather than
        // reaching the Fresco controller.
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            view.setController(FrescoConfig.getController(item.getPicUrl()));
            // Hides the "tv_no" view so it does not overlay a real picture.
            helper.setGone(com.luskk.jskg.R.id.tv_no, false);
        }else{
            // No picture: show the bundled placeholder resource
            view.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131624353"));
            // The "tv_no" view is shown only in the no-picture case.
            helper.setGone(com.luskk.jskg.R.id.tv_no, true);
        }
    }
}
