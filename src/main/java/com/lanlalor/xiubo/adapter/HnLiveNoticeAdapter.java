/*
 * Binds followed users into adapter_live_notice rows: avatar, nickname, intro, level badge, sex
 * icon and a reminder toggle. The toggle mTvNotice is a child click target for the owner, and its
 * selected state follows getIs_remind.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.HnLiveNoticeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;

import java.util.List;

public class HnLiveNoticeAdapter extends BaseQuickAdapter<HnLiveNoticeBean.FollowsBean.ItemsBean,BaseViewHolder> {
    public HnLiveNoticeAdapter(List<HnLiveNoticeBean.FollowsBean.ItemsBean> data) {
        super(R.layout.adapter_live_notice,data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnLiveNoticeBean.FollowsBean.ItemsBean item) {
        helper.addOnClickListener(R.id.mTvNotice);
        FrescoImageView fivHeader = helper.getView(R.id.fiv_header);
        fivHeader.setController(FrescoConfig.getController(item.getUser_avatar()));
        TextView tvName = helper.getView(com.imlibrary.R.id.tv_name);
        tvName.setText(item.getUser_nickname());
        ImageView ivSex = helper.getView(R.id.ivSex);
        TextView tvDes = helper.getView(R.id.tv_des);
        // A null or empty intro falls back to the sign_null string resource.
        tvDes.setText(TextUtils.isEmpty(item.getUser_intro())? mContext.getString(R.string.sign_null) :item.getUser_intro());
        TextView tvLv = helper.getView(R.id.tv_user_level);
        // The level badge text and background are set by the library helper from the raw level
        // value.
        HnLiveLevelUtil.setLevBg(tvLv,item.getUser_level(),true);
        // Only "1" picks the man icon; any other value, null included, shows the girl icon.
        if("1".equals(item.getUser_sex())){
            ivSex.setImageResource(R.mipmap.man);
        }else {
            ivSex.setImageResource(R.mipmap.girl);
        }

        TextView tvNotice = helper.getView(R.id.mTvNotice);
        // Only "Y" and "N" change the selected state; any other value, null included, leaves the
        // state this recycled view already had.
        if("Y".equals(item.getIs_remind())){
            tvNotice.setSelected(true);
        }else if("N".equals(item.getIs_remind())){
            tvNotice.setSelected(false);
        }
    }

}
