/*
 * Fills one row of the home discovery store list from a Store: distance, name, address, category,
 * a score shown both as stars and as text, a per-person cost line and a logo image. The phone icon
 * is registered as a child click, so taps on it go to the listener the host sets on the adapter
 * rather than to the row click.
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

public class HomeDiscStoreAdapter extends BaseQuickAdapter<Store, BaseViewHolder> {

    public HomeDiscStoreAdapter(@Nullable List<Store> data) {
        super(R.layout.item_home_disc_store, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Store item) {
        // Registering ivPhone sends taps on it to the child-click listener of BaseQuickAdapter,
        // with this row's position.
        helper.addOnClickListener(R.id.ivPhone);
        ImageView ivLogo = (ImageView) helper.getView(R.id.ivLogo);
        TextView tvDistance = (TextView) helper.getView(R.id.tvDistance);
        TextView tvStoreName = (TextView) helper.getView(R.id.tvStoreName);
        TextView tvStoreType = (TextView) helper.getView(R.id.tvStoreType);
        RatingBar rbEv = (RatingBar) helper.getView(com.luskk.jskg.R.id.rbEv);
        TextView tvScore = (TextView) helper.getView(R.id.tvScore);
        TextView tvUnitPrice = (TextView) helper.getView(R.id.tvUnitPrice);
        TextView tvAddr = (TextView) helper.getView(R.id.tvAddr);
        // The distance is inserted as it stands with %s, so no rounding happens here; a distance
        // of 1.2 reads "距您1.2km".
        tvDistance.setText(String.format("距您%skm", item.getDistance()));
        tvStoreName.setText(item.getName());
        tvAddr.setText(item.getAddress());
        tvStoreType.setText(item.getCategory_name());
        // Score and stars are set on both branches, so a recycled row never keeps the stars or
        // text of the store it showed before.
        if (!TextUtils.isEmpty(item.getScore())) {
            // The score text is parsed as a float and floored for the stars, so "4.7" shows 4
            // stars while the text reads "4.7分". An empty score clears both views.
            rbEv.setStar((float) Math.floor(Float.parseFloat(item.getScore())));
            tvScore.setText(item.getScore() + "分");
        } else {
            rbEv.setStar(0f);
            tvScore.setText("");
        }
        tvUnitPrice.setText(String.format("| ¥%s/人", item.getCost()));
        // Only the first entry of the comma-separated img value is loaded as the logo;
        // "a.jpg,b.jpg" loads a.jpg.
        ImageWrapper.INSTANCE.setImage(ivLogo, item.getImg().split(",")[0]);
    }
}
