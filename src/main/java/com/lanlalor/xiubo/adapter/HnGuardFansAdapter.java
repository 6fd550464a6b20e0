/*
 * Fills one guard-fan row from a GuardFans item. The row shows the avatar, a sex icon, a guard
 * badge and a live-level background set by HnLiveLevelUtil. It also shows the signature with a
 * fixed fallback line, the nickname, and the gift total. The gift total goes through
 * HnUtils.setTwoPoints with the ten-thousand unit string, and 鹭豆 is added after it.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.model.bean.GuardFans;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;

public class HnGuardFansAdapter extends BaseQuickAdapter<GuardFans, BaseViewHolder> {
    public HnGuardFansAdapter() {
        super(R.layout.item_guard_fans);
    }

    @Override
    public void convert(BaseViewHolder helper, GuardFans item) {
        // A null item returns before any view is set, so the row keeps what it showed last.
        if (item == null) return;
        FrescoImageView ivHeader = helper.getView(R.id.ivHeader);
        ImageView ivSex = helper.getView(R.id.ivSex);
        TextView tvNick = helper.getView(R.id.tvNick);
        TextView tvLiveLev = helper.getView(R.id.tvLiveLevel);
        TextView tvSignature = helper.getView(R.id.tvSignature);
        TextView tvCoin = helper.getView(R.id.tvCoin);
        ImageView im_guard = helper.getView(R.id.im_guard);

        if (item.getUser_sex().equals("1")) {
            ivSex.setImageResource(R.mipmap.man);
        } else {
            ivSex.setImageResource(R.mipmap.girl);
        }

        // A guard value of 0 or less hides the badge with INVISIBLE, so it keeps its space. A
        // value of 1 shows one icon, and any larger value shows the other.
        if (item.getUser_guard() > 0) {
            im_guard.setVisibility(View.VISIBLE);
            if (item.getUser_guard() == 1) {
                im_guard.setImageResource(R.mipmap.l_list_icon_guard_pt);
            } else {
                im_guard.setImageResource(R.mipmap.l_list_icon_guard_nor_yj);
            }
        } else {
            im_guard.setVisibility(View.INVISIBLE);
        }

        HnLiveLevelUtil.setLevBg(tvLiveLev, item.getUser_level(),true);

        ivHeader.setController(FrescoConfig.getController(item.getUser_avatar()));
        // A null or empty intro falls back to the fixed 'no signature' text.
        if (!TextUtils.isEmpty(item.getUser_intro())) {
            tvSignature.setText(item.getUser_intro());
        } else {
            tvSignature.setText("TA还没有签名哦 ~");
        }
        tvNick.setText(item.getUser_nickname());

        // The raw gift value and the unit label resource are handed to setTwoPoints, and the
        // result is placed before 鹭豆 by the %s template.
        tvCoin.setText(String.format("%s鹭豆", HnUtils.setTwoPoints(item.getLive_gift_dot(),
                mContext.getResources().getString(R.string.tenthousand_foren))));

    }
}
