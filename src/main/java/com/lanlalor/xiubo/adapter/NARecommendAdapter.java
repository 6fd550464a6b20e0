/*
 * Binds NearAppointItem rows into the recommend layout. It shows the avatar and nickname, then
 * packs city (or location), age and height into a single " | "-separated info line. The signature
 * falls back to a default string when the intro is empty.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.NearAppointItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

/**
 * 推荐的适配器
 */
public class NARecommendAdapter extends BaseQuickAdapter<NearAppointItem, BaseViewHolder> {

    public NARecommendAdapter(@Nullable ArrayList<NearAppointItem> data) {
        super(R.layout.item_near_appoint_recommend, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NearAppointItem item) {
        FrescoImageView fivHead = helper.getView(R.id.fivHead);
        TextView tvAta = helper.getView(R.id.tvAppiontTA);
        TextView tvNick = helper.getView(R.id.tvNick);
        TextView tvUserInfo = helper.getView(R.id.tvUserInfo);
        TextView tvSignature = helper.getView(R.id.tvSignature);
        fivHead.setController(FrescoConfig.getController(item.getAvatar()));
        tvNick.setText(item.getNickname());

        // Each non-empty field is appended followed by " | ". City falls back to location in the
        // same way as the near/member list adapter.
        StringBuffer userInfo = new StringBuffer();
        if (!TextUtils.isEmpty(item.getCity())) {
            userInfo.append(item.getCity()).append(" | ");
        } else if (!TextUtils.isEmpty(item.getLocation())){
            userInfo.append(item.getLocation()).append(" | ");
        }

        if (!TextUtils.isEmpty(item.getAge())) {
            userInfo.append(item.getAge()).append("岁 | ");
        }

        if (!TextUtils.isEmpty(item.getHeight())) {
            userInfo.append(item.getHeight()).append(" | ");
        }

        // Every append adds at least four characters, so this check passes whenever any field was
        // added. delete(len-3, len-1) removes the " |" but keeps the final space, so "Shanghai |
        // 25岁 | " becomes "Shanghai | 25岁 ". With no fields present the text stays empty.
        if (userInfo.length() > 3) {
            userInfo.delete(userInfo.length() - 3, userInfo.length() - 1);
        }

        tvUserInfo.setText(userInfo);

        if (!TextUtils.isEmpty(item.getIntro())) {
            tvSignature.setText(item.getIntro());
        } else {
            tvSignature.setText(R.string.default_monologue);
        }
    }
}
