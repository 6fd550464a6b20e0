/*
 * Binds a row of a listing of users with skills. It shows the avatar, the first intro image, the
 * nickname, an hourly price, a level badge, a sex icon, the skill, a signature with a fallback
 * text, and a flow of skill tags. Only the non-blank skills become tags, through
 * ClassifyItemTagAdapter, which also needs the context held here.
 */
package com.lanlalor.xiubo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.RentListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.flow.TagFlowLayout;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyItemAdapter extends BaseQuickAdapter<RentListModel.DBean.ItemsBean, BaseViewHolder> {


    public Context mContext;


    public ClassifyItemAdapter(List<RentListModel.DBean.ItemsBean> data, Context context) {
        super(R.layout.item_classify, data);

        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RentListModel.DBean.ItemsBean itemsBean) {


        FrescoImageView ivAvatar, ivIntron;

        ivAvatar = baseViewHolder.getView(R.id.ivAvatar);
        ivIntron = baseViewHolder.getView(R.id.ivIntron);

        ivAvatar.setController(FrescoConfig.getHeadController(itemsBean.getAvatar()));

        // img may hold comma-separated URLs, and only the first is shown: "x.jpg,y.jpg" loads
        // x.jpg.
        if (!TextUtils.isEmpty(itemsBean.getImg()) && itemsBean.getImg().split(",").length > 0) {
            ivIntron.setController(FrescoConfig.getController(itemsBean.getImg().split(",")[0]));
        }

        baseViewHolder.setText(R.id.tvNick, itemsBean.getNickname());

        // Builds the price label by appending the unit: a price of 30 shows "30元/小时".
        baseViewHolder.setText(R.id.tvSkillPrice, itemsBean.getSkill_price() + "元/小时");

        TextView tv = baseViewHolder.getView(R.id.tvLv);

        HnLiveLevelUtil.setLevBg(tv, itemsBean.getLevel(), true);

        ImageView ivSex = baseViewHolder.getView(R.id.ivSex);

        // Only the string "1" selects the man icon, and any other value shows the girl icon.
        if (itemsBean.getSex().equals("1")) {

            ivSex.setImageResource(R.mipmap.man);
        } else {
            ivSex.setImageResource(R.mipmap.girl);
        }

        baseViewHolder.setText(R.id.tvSkill, itemsBean.getSkill());


        // An empty or null intro is replaced by a fixed default signature.
        if (TextUtils.isEmpty(itemsBean.getIntro())) {
            baseViewHolder.setText(R.id.tvSignature, "探索不一样的文化生活好去处");
        } else {
            baseViewHolder.setText(R.id.tvSignature, itemsBean.getIntro());

        }

        TagFlowLayout tfl = (TagFlowLayout) baseViewHolder.getView(R.id.tfl);

        ArrayList<String> skills = new ArrayList<>();

        // An empty tag adapter is set first so that a recycled row never shows the previous item's
        // tags when this item has none.
        tfl.setAdapter(new ClassifyItemTagAdapter(new ArrayList<String>(), mContext));

        // Blank entries are dropped. For example, ["唱歌","","跳舞"] yields two tags.
        if (itemsBean.getSkills() != null && itemsBean.getSkills().size() > 0) {
            for (int i = 0; i < itemsBean.getSkills().size(); i++) {
                if (!TextUtils.isEmpty(itemsBean.getSkills().get(i))) {
                    skills.add(itemsBean.getSkills().get(i));
                }
            }
            // The tag layout stays empty when the skill list is null or empty, or when every skill
            // is blank.
            if (skills.size() == 0) {
                return;
            }
            tfl.setAdapter(new ClassifyItemTagAdapter(skills, mContext));
        }

    }


}
