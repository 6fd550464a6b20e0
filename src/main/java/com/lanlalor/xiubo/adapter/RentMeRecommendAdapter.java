/*
 * Binds rent list items into item_rent_me_recommend. It shows the same fields as the main rent
 * list (nickname, skill, intro, level, sex icon, hourly price, first image as avatar) but has no
 * distance or address views.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.RentListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;

import java.util.List;

public class RentMeRecommendAdapter extends BaseQuickAdapter<RentListModel.DBean.ItemsBean, BaseViewHolder> {

    /**
     * These fields are overwritten on each convert call and refer only to the views of the last
     * bound row.
     */
    public FrescoImageView fivHead;
    public TextView tvRentTA;
    public TextView tvNick;
    public ImageView ivSex;
    public TextView tvLv;
    public TextView tvSignature;
    public TextView tvType;
    public TextView tvCoast;

    public RentMeRecommendAdapter(List<RentListModel.DBean.ItemsBean> data) {
        super(R.layout.item_rent_me_recommend, data);

    }

    @Override
    public void convert(BaseViewHolder helper, RentListModel.DBean.ItemsBean item) {

        // All views are looked up from the holder before any text is set.
        fivHead = helper.getView(R.id.fivHead);
        tvRentTA = helper.getView(R.id.tvRentTA);
        tvNick = helper.getView(R.id.tvNick);
        ivSex = helper.getView(R.id.ivSex);
        tvLv = helper.getView(R.id.tvLv);
        tvSignature = helper.getView(R.id.tvSignature);
        tvType = helper.getView(R.id.tvType);
        tvCoast = helper.getView(R.id.tvCoast);
        fivHead = helper.getView(R.id.fivHead);
        tvRentTA = helper.getView(R.id.tvRentTA);
        tvNick = helper.getView(R.id.tvNick);
        ivSex = helper.getView(R.id.ivSex);
        tvLv = helper.getView(R.id.tvLv);
        tvSignature = helper.getView(R.id.tvSignature);
        tvType = helper.getView(R.id.tvType);
        tvCoast = helper.getView(R.id.tvCoast);
        tvNick.setText(item.getNickname());
        tvType.setText(item.getSkill());
        // An empty intro clears the signature text.
        if (!TextUtils.isEmpty(item.getIntro())) {
            tvSignature.setText(item.getIntro());
        } else {
            tvSignature.setText("");
        }
        HnLiveLevelUtil.setLevBg(tvLv, item.getLevel(), true);
        // The man icon is used only when sex equals "1", and any other value gets the girl icon.
        // getSex must not return null.
        if (item.getSex().equals("1")) {
            ivSex.setImageResource(R.mipmap.man);
        } else {
            ivSex.setImageResource(R.mipmap.girl);
        }
        // skill_price is inserted unformatted, so "80" renders as "￥80元/小时".
        tvCoast.setText(String.format("￥%s元/小时", item.getSkill_price()));
        if (!TextUtils.isEmpty(item.getImg())) {
            // img is a comma-separated list and only its first entry becomes the avatar; an empty
            // img clears the head image.
            String[] img = item.getImg().split(",");
            fivHead.setController(FrescoConfig.getController(img[0]));
        } else {
            fivHead.setController(null);
        }
    }
}
