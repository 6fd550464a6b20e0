package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;

import com.lanlalor.xiubo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.model.bean.UserInfoRank;

import java.util.List;

/**
 * describe：个人主页排行榜列表适配器
 */

public class UserInfoRankAdapter extends BaseQuickAdapter<UserInfoRank, BaseViewHolder> {
    public UserInfoRankAdapter(List<UserInfoRank> data) {
        super(R.layout.item_user_info_rank, data);
    }

    @Override
    public void convert(BaseViewHolder holder, UserInfoRank item) {
        FrescoImageView ivAvatar = holder.getView(R.id.ivAvatar);
        // A null or empty avatar selects the packaged fallback image.
        if(TextUtils.isEmpty(item.getUser_avatar())){
            // 无头像时显示默认头像资源
            ivAvatar.setImageURI("res://" + HnUtils.getPackageName() + "/2131624320");
        }else{
            // Uses FrescoConfig.getController here, whereas the other adapters load avatars with
            // getHeadController.
            ivAvatar.setController(FrescoConfig.getController(item.getUser_avatar()));
        }
    }
}
