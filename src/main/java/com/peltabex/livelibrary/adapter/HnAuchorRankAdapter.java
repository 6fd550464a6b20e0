/*
 * Shows fan-contribution ranking items in item_auchor_rank rows: avatar, gift-dot total, a
 * zero-padded rank number and a live indicator. The nested ItemClickListener is shared with
 * HnAchievementRankAdapter. On a click it first asks the host for its live state, if the host is
 * an AnchorListActivity. It then routes through ARouter to the user home page in every case.
 */
package com.peltabex.livelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.HnFansContributeModel;
import com.peltabex.livelibrary.ui.anchor.activity.AnchorListActivity;

import java.util.List;

public class HnAuchorRankAdapter extends BaseQuickAdapter<HnFansContributeModel.DBean.RankBean.ItemsBean, BaseViewHolder> {
    public boolean isUserLive=false;
    public String type;

    public HnAuchorRankAdapter(List<HnFansContributeModel.DBean.RankBean.ItemsBean> list, String type) {
        super(R.layout.item_auchor_rank,list);
        this.type = type;
    }
    @Override
    public void convert(BaseViewHolder helper, HnFansContributeModel.DBean.RankBean.ItemsBean bean) {

        if (bean != null) {
            FrescoImageView avatar = helper.getView(R.id.mIvIcon);
            avatar.setController(FrescoConfig.getHeadController(bean.getUser_avatar()));
            ImageView lv = helper.getView(R.id.mIvIconTOp);
            TextView index = helper.getView(R.id.tvRankNum);
            TextView num = helper.getView(R.id.tvNum);
            // The gift-dot total and the tenthousand_foren unit string are passed to
            // HnUtils.setTwoPoints, which builds the displayed text.
            num.setText(HnUtils.setTwoPoints(bean.getLive_gift_dot(), mContext.getString(R.string.tenthousand_foren)));
            // The numbering matches the achievement adapter, with an offset of 4: position 5 gives
            // "09" and position 6 gives "10", which needs no padding.
            String position = "" + (helper.getLayoutPosition() + 4);
            if (position.length() == 1) position = "0" + position;
            index.setText(position);

            // A "Y" flag shows the live indicator; any other value hides it, which also resets a
            // recycled row. A null flag throws.
            if(bean.getAnchor_is_live().equals("Y")) {
                lv.setVisibility(View.VISIBLE);
            }else{
                lv.setVisibility(View.GONE);
            }
            helper.setText(R.id.tvName,bean.getUser_nickname());
            helper.getView(R.id.lay_all).setOnClickListener(new ItemClickListener(mContext,bean.getAnchor_is_live().equals("Y"), bean.getUser_id()));

        }



    }

    /**
     * Stores the context, live flag and user id given at bind time, so onClick needs nothing from
     * the adapter.
     */
    public static class ItemClickListener implements View.OnClickListener{
        public Context mContext;
        public boolean isLive;
        public String userId;

        public ItemClickListener(Context context, boolean islive, String userId) {
            mContext=context;
            isLive=islive;
            this.userId=userId;
        }

        @Override
        public void onClick(View view) {
            // When the context is not an AnchorListActivity the cast throws ClassCastException.
            // The catch only prints it, and the finally block still navigates, so the home page
            // opens from any host.
            try{
                ((AnchorListActivity)mContext).getIsUserLive();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // The target route receives the clicked user's id as "uid" and a fixed "from"
                // value of 2.
                ARouter.getInstance().build("/app/HnUserHomeActivity").withString("uid",userId).withInt("from",2).navigation();
            }

        }
    }

}
