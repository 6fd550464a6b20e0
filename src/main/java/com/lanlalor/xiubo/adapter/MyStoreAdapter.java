/*
 * Binds the user's stores into cards. Each card shows distance, name, address, category, a star
 * rating and score, hotline, average price and the first of the store's images. The phone, delete,
 * edit, card and goods views are registered as child clicks, so the host tells the actions apart
 * by view id.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Store;
import com.lanlalor.xiubo.widget.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.image.ImageWrapper;

import java.util.List;

/**
 * @描述 我的小店适配器
 */

public class MyStoreAdapter extends BaseQuickAdapter<Store, BaseViewHolder> {

    public MyStoreAdapter(@Nullable List<Store> data) {
        super(R.layout.item_my_store, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Store item) {
        helper.addOnClickListener(R.id.ivPhone);
        helper.addOnClickListener(R.id.mTvDelete);
        helper.addOnClickListener(R.id.tvEditStore);
        helper.addOnClickListener(R.id.cv);
        ImageView ivLogo = helper.getView(R.id.ivLogo);
        TextView tvDistance = helper.getView(R.id.tvDistance);
        TextView tvStoreName = helper.getView(R.id.tvStoreName);
        TextView tvStoreType = helper.getView(R.id.tvStoreType);
        RatingBar rbEv = helper.getView(com.luskk.jskg.R.id.rbEv);
        TextView tvScore = helper.getView(R.id.tvScore);
        TextView tvUnitPrice = helper.getView(R.id.tvUnitPrice);
        TextView tv = helper.getView(R.id.tvAddr);

        // Distance is inserted as given, so "1.2" shows as "距您1.2km"; no rounding or unit
        // conversion happens here.
        tvDistance.setText(String.format("距您%skm", item.getDistance()));
        tvStoreName.setText(item.getName());
        tv.setText(item.getAddress());
        tvStoreType.setText(item.getCategory_name());
        // An empty score clears both the stars and the score text. A non-empty score
        // must parse as a float.
        if (!TextUtils.isEmpty(item.getScore())) {
            // Stars are rounded down while the text keeps the raw value, so score "4.7" gives 4
            // stars and "4.7分".
            rbEv.setStar((float) Math.floor(Float.parseFloat(item.getScore())));
            tvScore.setText(item.getScore() + "分");
        } else {
            rbEv.setStar(0f);
            tvScore.setText("");
        }
        helper.addOnClickListener(R.id.tv_goods);
        // The phone value is concatenated as-is, so a null phone prints "null".
        helper.setText(com.luskk.jskg.R.id.tv_phone,"热线电话："+item.getPhone());
        tvUnitPrice.setText(String.format("人均价格：¥%s/人", item.getCost()));
        // img holds comma-separated URLs and only the first is loaded, so "a.jpg,b.jpg" loads
        // "a.jpg"; with no comma the whole string is used, and a null img throws.
        ImageWrapper.INSTANCE.setImage(ivLogo, item.getImg().split(",")[0]);
    }
}
