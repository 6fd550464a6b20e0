/*
 * Shows short videos with a rounded cover, a review badge and a watch count, and reacts to taps on
 * each row. Status "P" or "N" hides the bottom bar and shows a review badge; any other status,
 * null included, shows the watch count. Outside the main list, a tap passes the whole data list
 * and the tapped index to SmallVideoDetailActivity. In the main list, a tap calls
 * HnVideoSwitchDataUitl.joinRoom and registers a listener that raises the shown watch count when
 * it succeeds.
 */
package com.lanlalor.xiubo.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.SmallVideoDetailActivity;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.utils.HnVideoSwitchDataUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.image.ImageWrapper;
import com.hn.library.utils.HnUtils;

import java.io.Serializable;
import java.util.List;

public class HnHomeVideoAdapter extends BaseQuickAdapter<HnVideoModel.DBean.ItemsBean,BaseViewHolder> {
    /**
     * Defaults make the one-argument constructor take the joinRoom path on tap, with an empty
     * source string.
     */
    public boolean isMain = true;
    public String mFrom = "";
    public HnHomeVideoAdapter(List<HnVideoModel.DBean.ItemsBean> data) {
        super(R.layout.adapter_home_video,data);
    }

    public HnHomeVideoAdapter(List<HnVideoModel.DBean.ItemsBean> data,boolean isMain,String from) {
        super(R.layout.adapter_home_video,data);
        this.isMain = isMain;
        this.mFrom = from;
    }

    @Override
    public void convert(final BaseViewHolder helper, final HnVideoModel.DBean.ItemsBean item) {
        ImageView mIvLogo = helper.getView(R.id.mIvLogo);
        final TextView tvVideoAuthStatus = helper.getView(R.id.tv_verify);


        // Each branch sets both the bottom bar and the badge because recycled holders carry the
        // previous row's state.
        if(item.getStatus() != null && item.getStatus().equals("P")){
            helper.getView(R.id.mLLBottom).setVisibility(View.GONE);
            ImageWrapper.INSTANCE.setRoundImage(mIvLogo,item.getCover(),5,R.drawable.default_live_head,2);
            tvVideoAuthStatus.setVisibility(View.VISIBLE);
            tvVideoAuthStatus.setText("审核中");
            tvVideoAuthStatus.setBackgroundResource(R.drawable.shape_auth_passed);
        }else if(item.getStatus() != null && item.getStatus().equals("N")){
            helper.getView(R.id.mLLBottom).setVisibility(View.GONE);
            ImageWrapper.INSTANCE.setRoundImage(mIvLogo,item.getCover(),5,R.drawable.default_live_head,2);
            tvVideoAuthStatus.setVisibility(View.VISIBLE);
            tvVideoAuthStatus.setText("审核不通过");
            tvVideoAuthStatus.setBackgroundResource(R.drawable.shape_auth_fail);
        }else{
            helper.getView(R.id.mLLBottom).setVisibility(View.VISIBLE);
            ImageWrapper.INSTANCE.setRoundImage(mIvLogo,item.getCover(),5,R.drawable.default_live_head,1);
            // The watch count is written only in this branch; the review branches leave it hidden
            // with the bottom bar.
            helper.setText(R.id.mTvNum,HnUtils.setNoPoint(item.getWatch_num()));
            tvVideoAuthStatus.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one from the row this holder showed
        // before, so the captured item and helper always match the current row.
        helper.getView(R.id.mRlClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isMain){//大图页
                    Bundle bundle = new Bundle();
                    // Finds the tapped item's index by id in mData; getId must be non-null, and if
                    // no id matches, no "pos" entry is put in the bundle.
                    for (int i = 0; i < mData.size(); i++) {
                        if(item.getId().equals(mData.get(i).getId())){
                            bundle.putInt("pos",i);
                            break;
                        }
                    }
                    // The cast requires mData to be a Serializable list.
                    bundle.putSerializable("data", (Serializable) mData);
                    bundle.putString("from",mFrom);
                    // mContext must be an Activity for this cast.
                    SmallVideoDetailActivity.luncher((Activity) mContext,bundle);
                    return;
                }
                // The last argument is "2" when the item needs payment and "1" otherwise.
                HnVideoSwitchDataUitl.joinRoom(mContext,item.getCategory_id(),item.getId(),item.isNeedPay()?"2":"1");
                HnVideoSwitchDataUitl.setOnVideoListener(new HnVideoSwitchDataUitl.OnVideoListener() {
                    @Override
                    public void onSuccess(String msg) {
                        // A watch count that does not parse as an int stays unchanged; e.g. "41"
                        // becomes "42" and the text is then refreshed from the item.
                        try {
                            int num = Integer.parseInt(item.getWatch_num());
                            item.setWatch_num((num+1)+"");
                        }catch (Exception e){

                        }
                        helper.setText(R.id.mTvNum,HnUtils.setNoPoint(item.getWatch_num()));
                        HnVideoSwitchDataUitl.removeListener();//移除次数返回回调
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Both outcomes remove the listener, so a result for a later join from
                        // another row cannot update this row.
                        HnVideoSwitchDataUitl.removeListener();//移除次数返回回调
                    }
                });
            }
        });
    }
}
