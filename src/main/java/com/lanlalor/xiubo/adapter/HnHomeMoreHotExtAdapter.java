/*
 * Binds a mixed home list into three row layouts chosen by each item's type: a carousel banner, a
 * header that needs no data, and a live-room card for every other type. convert dispatches on
 * getItemType, and setLiveView fills the card only from the item. The card gets an optional tag
 * badge sized from dp strings, cover and avatar images, and a heat count formatted by size. Its
 * view visibility depends on whether the anchor is live and on an icon status code.
 */
package com.lanlalor.xiubo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnBannerModel;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.lanlalor.xiubo.model.bean.HomeNewListBean;
import com.lanlalor.xiubo.widget.squprogress.CalculationUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImage9_16View;
import com.hn.library.view.FrescoImageView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public  class HnHomeMoreHotExtAdapter extends BaseMultiItemQuickAdapter<HomeNewListBean,BaseViewHolder> {

    /**
     * Maps view types 0, 1 and 2 to layouts for the multi-item base class; convert sends every
     * type other than 1 and 2 to setLiveView, so type 0 is the card.
     */
    public HnHomeMoreHotExtAdapter(List<HomeNewListBean> datas, PlayVideoPull playVideoPull) {
        super(datas);
        // 绑定 layout 对应 ViewType
        addItemType(0,R.layout.item_home_hot);
        addItemType(1,R.layout.live_banner_only);
        addItemType(2,R.layout.home_webview_head);

    }

    @Override
    public void convert(BaseViewHolder holder, HomeNewListBean item) {

        // 开始设置数据, 因为继承了 BaseMultiItemQuickAdapter, 所以可以通过 item.getItemType() 获取当前 item 的类型
        switch (item.getItemType()){
            case 1:
                Banner banner = holder.getView(R.id.banner);
                List<HnBannerModel.DBean.CarouselBean> carousel = item.getCarousel();
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The banner hands each element of the list given to setImages back as the
                        // path object, so this cast holds because setImages receives the item's
                        // CarouselBean list.
                        HnBannerModel.DBean.CarouselBean carouselBean = (HnBannerModel.DBean.CarouselBean) path;
                        Glide.with(mContext).load(carouselBean.getCarousel_url()).into(imageView);
                    }
                });
                banner.setOnBannerListener(position -> {

                });
                // The images are set before start so the banner starts with this item's carousel
                // list.
                banner.setImages(carousel);
                banner.start();
                break;
            case 2:
                // 头部布局无需绑定数据
                break;
            default:
                setLiveView(holder,item);
                break;
        }

    }

    private void setLiveView(BaseViewHolder holder, HomeNewListBean item) {
        LinearLayout linTxVideo = holder.getView(R.id.lin_tx_video);
        int layoutPosition = holder.getLayoutPosition();

        ImageView img_jb = holder.getView(R.id.img_jb);


        HnHomeHotBean.AnTag anchor_live_tag = item.getAnchor_live_tag();
        // When the tag object is null, img_jb is hidden.
        if (anchor_live_tag != null) {
            String live_tag_img = anchor_live_tag.getLive_tag_img();
            if (!TextUtils.isEmpty(live_tag_img)) {
                img_jb.setVisibility(View.VISIBLE);
                String live_tag_width = anchor_live_tag.getLive_tag_width();
                String live_tag_height = anchor_live_tag.getLive_tag_height();
                // Width and height arrive as dp strings and must parse as floats, e.g. "20" and
                // "12", which are converted to pixels for the screen density before Glide resizes
                // and crops the badge to that box.
                int intWidth = CalculationUtil.convertDpToPx(Float.valueOf(live_tag_width), mContext) ;
                int intHeight = CalculationUtil.convertDpToPx(Float.valueOf(live_tag_height), mContext) ;
                Glide.with(mContext).load(live_tag_img).override(intWidth,intHeight).centerCrop().into(img_jb);
            } else {
                img_jb.setVisibility(View.GONE);
            }

        } else {
            img_jb.setVisibility(View.GONE);
        }


        FrescoImage9_16View fiv_live_logo = holder.getView(R.id.fiv_live_logo);
        View bgTransition = holder.getView(R.id.bgTransition);

        // These casts require fiv_live_logo and bgTransition to be direct children of a
        // ConstraintLayout in item_home_hot.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fiv_live_logo.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParam1 = (ConstraintLayout.LayoutParams) bgTransition.getLayoutParams();

        // Both views get identical margins so the transition background stays aligned with the
        // cover; the numbers are passed as raw pixels, not converted from dp.
        layoutParams.setMargins(5, 10, 5, 0);
        layoutParam1.setMargins(5, 10, 5, 0);

        fiv_live_logo.setController(FrescoConfig.getController(item.getAnchor_live_img()));
        FrescoImageView mIvImg = holder.getView(R.id.mIvImg);
        FrescoImageView mIvAvatar = holder.getView(R.id.mIvAvatar);
        GifImageView ivAnchorState = holder.getView(R.id.iv_anchor_state);
        // The same avatar URL feeds both mIvImg and mIvAvatar.
        mIvImg.setController(FrescoConfig.getController(item.getUser_avatar()));
        mIvAvatar.setController(FrescoConfig.getController(item.getUser_avatar()));

        String anchor_heat = item.getAnchor_heat();
        // Null, empty or numerically zero heat hides the count and flame icon; any other value
        // must parse both as a Double and as a BigDecimal.
        if (!TextUtils.isEmpty(anchor_heat)) {
            if (Double.valueOf(anchor_heat)==0) {
                holder.setVisible(R.id.mTvNum, false);
                holder.setVisible(R.id.img_hot, false);
            } else {
                BigDecimal bigDecimal = new BigDecimal(anchor_heat);
                BigDecimal norMal = new BigDecimal("10000");
                double doubleValue = bigDecimal.doubleValue();
                // Below 10000 the number is shown rounded to a whole number, rounding half down.
                if (doubleValue < 10000.00) {
                    holder.setText(R.id.mTvNum, bigDecimal.setScale(0, BigDecimal.ROUND_HALF_DOWN).toPlainString());
                } else if (doubleValue >= 10000 && doubleValue < 100000.00) {
                    holder.setText(R.id.mTvNum, bigDecimal.divide(norMal, 1, BigDecimal.ROUND_HALF_DOWN).toPlainString() + "万");
                } else {
                    // At 100000 and above the count is capped at a fixed label instead of a
                    // number.
                    holder.setText(R.id.mTvNum, "10万+");
                }
                // Visibility is restored on every non-zero path because a recycled holder may
                // still have these views hidden from an earlier zero or empty item.
                holder.setVisible(R.id.mTvNum, true);
                holder.setVisible(R.id.img_hot, true);
            }
        } else {
            holder.setVisible(R.id.mTvNum, false);
            holder.setVisible(R.id.img_hot, false);

        }

        // getAnchor_is_live must be non-null; "Y" shows the state icon, title, nickname and avatar
        // frame and hides llNoLive and bgTransition, and any other value does the reverse.
        holder.setVisible(R.id.iv_anchor_state, item.getAnchor_is_live().equals("Y") ? true : false);
        holder.setVisible(R.id.tv_live_title, item.getAnchor_is_live().equals("Y") ? true : false);

        holder.setVisible(R.id.tv_nickName, item.getAnchor_is_live().equals("Y") ? true : false);
        holder.setVisible(R.id.flAvatar, item.getAnchor_is_live().equals("Y") ? true : false);
        holder.setVisible(R.id.llNoLive, item.getAnchor_is_live().equals("Y") ? false : true);
        holder.setVisible(R.id.bgTransition, item.getAnchor_is_live().equals("Y") ? false : true);

        // Status 0 hides the state icon after the live flag set it; 1 to 3 only swap the
        // animation, leaving visibility as the live flag set it; other codes keep whatever image
        // the recycled holder last showed.
        switch (item.getAnchor_live_icon_status()) {
            case 0:
                ivAnchorState.setVisibility(View.GONE);
                break;
            case 1:
                ivAnchorState.setImageResource(R.drawable.gif_state_live);
                break;
            case 2:
                ivAnchorState.setImageResource(R.drawable.gif_state_pk);
                break;
            case 3:
                ivAnchorState.setImageResource(R.drawable.gif_state_lm);
                break;
        }


        // The same nickname fills both tv_nickName and tvNickName.
        holder.setText(R.id.tv_nickName, item.getUser_nickname())
                .setText(R.id.tvNickName, item.getUser_nickname())
                .setText(R.id.tv_live_title, item.getAnchor_live_title());
        // Registers the cover as a child click target, so taps reach the owner's item-child click
        // listener with the row position.
        holder.addOnClickListener(R.id.fiv_live_logo);


    }


    public interface PlayVideoPull {
        /**
         * Callback taking a row position, the LinearLayout container for that row and an image
         * URL.
         */
        void setPlay(int i, LinearLayout linTxVideo, String anchor_img);
    }

}
