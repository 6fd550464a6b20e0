/*
 * Binds the store video grid in the same way as the photo grid, but with its own view ids. Here
 * each image load also passes default_live_head as an extra drawable argument. Item types are
 * "video" for a thumbnail with a play icon and "add" for the add tile, and any other type,
 * including null, is shown as a plain image. Every branch sets all visibilities, so recycled
 * holders are fully reset.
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

public class AddStoreVideoAdapter extends BaseQuickAdapter<HnLocalImageModel, BaseViewHolder> {

    public AddStoreVideoAdapter(@Nullable List<HnLocalImageModel> data) {
        super(R.layout.item_store_video, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HnLocalImageModel json) {
        helper.getAdapterPosition();
        ImageView ivVideo = (ImageView) helper.getView(R.id.ivVideo);
        ImageView ivPlay = (ImageView) helper.getView(R.id.ivPlay);
        ImageView ivAddVideo = (ImageView) helper.getView(R.id.ivAddVideo);
        CardView cardView = (CardView) helper.getView(R.id.cv);
        // Delete and video-thumbnail taps are registered for every item, and the add-tile tap only
        // in the "add" branch.
        helper.addOnClickListener(R.id.ivDeleteVideo);
        helper.addOnClickListener(R.id.ivVideo);
        // The literal-first comparison lets a null type fall through to the else branch.
        if ("video".equals(json.getType())) {
            cardView.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            ivAddVideo.setVisibility(View.GONE);
            // A bitmap already held in memory takes precedence over loading the URL.
            if (json.getBitmap() != null) {
                ivVideo.setImageBitmap(json.getBitmap());
            } else {
                ImageWrapper.INSTANCE.setImage(ivVideo, json.getUrl(),R.drawable.default_live_head);
            }
            helper.getView(R.id.ivDeleteVideo).setVisibility(View.VISIBLE);
        } else if ("add".equals(json.getType())) {
            // The add tile uses the item's resource id, and its card is hidden.
            ImageWrapper.INSTANCE.setImage(ivAddVideo, json.getResId(),R.drawable.default_live_head);
            cardView.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            ivAddVideo.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ivAddVideo);
            helper.getView(R.id.ivDeleteVideo).setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            ivAddVideo.setVisibility(View.GONE);
            ImageWrapper.INSTANCE.setImage(ivVideo, json.getUrl(),R.drawable.default_live_head);
            helper.getView(R.id.ivDeleteVideo).setVisibility(View.VISIBLE);
        }
    }
}
