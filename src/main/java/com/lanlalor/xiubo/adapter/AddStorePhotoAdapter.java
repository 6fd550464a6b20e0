/*
 * Binds the store photo grid. Each item's type string decides which views appear. "video" shows a
 * thumbnail with a play icon, "add" shows only the add tile, and any other type, including null,
 * shows a plain photo. Every branch sets the visibility of all its views, so a recycled holder
 * never keeps the previous item's layout.
 */
package com.lanlalor.xiubo.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnLocalImageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.image.ImageWrapper;

import java.util.List;

public class AddStorePhotoAdapter extends BaseQuickAdapter<HnLocalImageModel, BaseViewHolder> {

    public AddStorePhotoAdapter(@Nullable List<HnLocalImageModel> data) {
        super(R.layout.item_store_photo, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HnLocalImageModel json) {
        helper.getAdapterPosition();
        ImageView ivPhoto = (ImageView) helper.getView(R.id.ivPhoto);
        ImageView ivPlay = (ImageView) helper.getView(R.id.ivPlay);
        ImageView ivAddPhoto = (ImageView) helper.getView(R.id.ivAddPhoto);
        CardView cardView = (CardView) helper.getView(R.id.cv);
        // Delete and photo taps are registered for every item, whatever its type.
        helper.addOnClickListener(R.id.ivDelete);
        helper.addOnClickListener(R.id.ivPhoto);
        // Comparing with the literal first makes a null type fall through to the photo branch
        // instead of throwing.
        if ("video".equals(json.getType())) {
            cardView.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            ivAddPhoto.setVisibility(View.GONE);
            // A locally held bitmap, when present, is shown directly instead of loading the item's
            // URL.
            if (json.getBitmap() != null) {
                ivPhoto.setImageBitmap(json.getBitmap());
            } else {
                ImageWrapper.INSTANCE.setImage(ivPhoto, json.getUrl());
            }
            helper.getView(R.id.ivDelete).setVisibility(View.VISIBLE);
        } else if ("add".equals(json.getType())) {
            // The add tile loads a resource id rather than a URL, and its card is hidden so that
            // only the tile shows.
            ImageWrapper.INSTANCE.setImage(ivAddPhoto, json.getResId());
            cardView.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            ivAddPhoto.setVisibility(View.VISIBLE);
            // Taps on the add tile are registered in this branch only.
            helper.addOnClickListener(R.id.ivAddPhoto);
            helper.getView(R.id.ivDelete).setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            ivAddPhoto.setVisibility(View.GONE);
            ImageWrapper.INSTANCE.setImage(ivPhoto, json.getUrl());
            helper.getView(R.id.ivDelete).setVisibility(View.VISIBLE);
        }
    }
}
