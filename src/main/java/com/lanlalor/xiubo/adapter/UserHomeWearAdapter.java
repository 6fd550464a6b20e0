/*
 * Shows each Achieve's logo in item_user_home_wear and uses a fixed local image when the logo is
 * missing.
 */
package com.lanlalor.xiubo.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.lanlalor.xiubo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.model.bean.Achieve;

import java.util.ArrayList;

public class UserHomeWearAdapter extends BaseQuickAdapter<Achieve, BaseViewHolder> {
    public UserHomeWearAdapter(ArrayList<Achieve> data) {
        super(R.layout.item_user_home_wear, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Achieve item) {
        FrescoImageView fivLogo = helper.getView(R.id.fivLogo);
        if(!TextUtils.isEmpty(item.getLogo())){
            fivLogo.setController(FrescoConfig.getController(item.getLogo()));
        }else {
            fivLogo.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131623937"));
        }
    }
}
