/*
 * Binds NearAppointItem rows into the item_near_appoint_h layout, with the mode passed at
 * construction deciding which extras appear. In MEMBER mode the VIP icon is shown, and in NEAR
 * mode the distance label is shown. The remaining profile fields (avatar, nickname, city or
 * location, age, height, intro) are shown or hidden per item depending on whether each string is
 * empty.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.NearAppointItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.util.List;

public class NACommonAdapter extends BaseQuickAdapter<NearAppointItem, BaseViewHolder> {

    /**
     * NEAR and MEMBER are the two type values that convert checks. Any other value hides both the
     * VIP icon and the distance label.
     */
    public static final int NEAR = 0x01;
    public static final int MEMBER = 0x02;
    public int type;

    /**
     * type is fixed here and read again on every bind, so one adapter instance always renders rows
     * in one mode.
     */
    public NACommonAdapter(@Nullable List<NearAppointItem> data, int type) {
        super(R.layout.item_near_appoint_h, data);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, NearAppointItem item) {

        FrescoImageView fivHead = helper.getView(R.id.fivHead);
        TextView tvAta = helper.getView(R.id.tvATA);
        TextView tvNick = helper.getView(R.id.tvNick);
        TextView tvCity = helper.getView(R.id.tvCity);
        TextView tvAge = helper.getView(R.id.tvAge);
        ImageView ivVip = helper.getView(R.id.ivVip);
        TextView tvConstellation = helper.getView(R.id.tvConstellation);
        TextView tvHeight = helper.getView(R.id.tvHeight);
        TextView tvSignature = helper.getView(R.id.tvSignature);
        TextView tvDistance = helper.getView(R.id.tvDistance);

        ivVip.setVisibility(type == MEMBER ? View.VISIBLE : View.GONE);
        // In NEAR mode the label stays visible even when distance is empty, showing blank text;
        // for example, "3.2" is shown as "3.2km".
        if (type == NEAR) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(!TextUtils.isEmpty(item.getDistance()) ? (item.getDistance() + "km") : "");
        } else {
            tvDistance.setVisibility(View.GONE);
        }
        fivHead.setController(FrescoConfig.getController(item.getAvatar()));
        tvNick.setText(item.getNickname());
        // City takes priority over location. When both are empty the label is hidden, so the row
        // shows no place at all.
        if (!TextUtils.isEmpty(item.getCity())) {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(item.getCity());
        } else {
            if (!TextUtils.isEmpty(item.getLocation())) {
                tvCity.setVisibility(View.VISIBLE);
                tvCity.setText(item.getLocation());
            } else {
                tvCity.setVisibility(View.GONE);
            }
        }
        // Age is shown with the 岁 suffix appended, so "25" becomes "25岁".
        if (!TextUtils.isEmpty(item.getAge())) {
            tvAge.setVisibility(View.VISIBLE);
            tvAge.setText(item.getAge() + "岁");
        } else {
            tvAge.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getHeight())) {
            tvHeight.setVisibility(View.VISIBLE);
            tvHeight.setText(item.getHeight());
        } else {
            tvHeight.setVisibility(View.GONE);
        }

        // The signature always shows something: the intro, or the default_monologue string
        // resource when the intro is empty.
        if (!TextUtils.isEmpty(item.getIntro())) {
            tvSignature.setText(item.getIntro());
        } else {
            tvSignature.setText(R.string.default_monologue);
        }
    }
}
