/*
 * Binds hot live-room rows into the single item_home_hot layout. A live anchor shows its online
 * count, state animation, title and nickname; otherwise the not-live panel and transition
 * background show. Every bind also appends that row's lin_tx_video container to the public
 * list_view, including binds of recycled holders. Owners read that list with getList_view and
 * empty it with setList_viewClear.
 */
package com.lanlalor.xiubo.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImage9_16View;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HnHomeNewHotExtAdapter extends BaseQuickAdapter<HnHomeHotBean.ItemsBean,BaseViewHolder> {
    /**
     * Set only through the second constructor; the first leaves it false.
     */
    public boolean isShowLv = false;
    /**
     * Callback stored by either constructor and public so owners can reach it.
     */
    public PlayVideoPull pullOnlinstion;
    public HnHomeNewHotExtAdapter(PlayVideoPull playVideoPull) {
        super(R.layout.item_home_hot);
        this.pullOnlinstion = playVideoPull;
    }
    /**
     * Field initialisers run before either constructor body whatever their position in the class,
     * so this list already exists on the first bind.
     */
    public List<LinearLayout> list_view = new ArrayList<>();


    public HnHomeNewHotExtAdapter(boolean isShowLv, PlayVideoPull playVideoPull) {
        super(R.layout.item_home_hot);
        this.isShowLv = isShowLv;
        this.pullOnlinstion = playVideoPull;
    }

    @Override
    public void convert(BaseViewHolder helper, HnHomeHotBean.ItemsBean item) {

        LinearLayout linTxVideo = helper.getView(R.id.lin_tx_video);
        // Appended before anything else is bound, so list order follows bind order rather than
        // adapter position.
        list_view.add(linTxVideo);


        FrescoImage9_16View fiv_live_logo = helper.getView(R.id.fiv_live_logo);
        fiv_live_logo.setController(FrescoConfig.getController(item.getAnchor_live_img()));
        FrescoImageView mIvImg = helper.getView(R.id.mIvImg);
        FrescoImageView mIvAvatar = helper.getView(R.id.mIvAvatar);
        GifImageView ivAnchorState = helper.getView(R.id.iv_anchor_state);
        View llNoLive = helper.getView(R.id.llNoLive);

        mIvImg.setController(FrescoConfig.getController(item.getUser_avatar()));
        mIvAvatar.setController(FrescoConfig.getController(item.getUser_avatar()));
        // The online count text is written only for live anchors; for others a recycled holder
        // keeps old text, which the next lines hide.
        if (item.getAnchor_is_live().equals("Y")) {
            helper.setText(R.id.mTvNum, item.getAnchor_live_onlines());
        }

        helper.setVisible(R.id.mTvNum, item.getAnchor_is_live().equals("Y") ? true : false);
        helper.setVisible(R.id.mTvNum, item.getAnchor_is_live().equals("Y") ? true : false);

        // getAnchor_is_live must be non-null; "Y" shows the live views and hides llNoLive and
        // bgTransition, and any other value does the reverse.
        helper.setVisible(R.id.iv_anchor_state, item.getAnchor_is_live().equals("Y") ? true : false);
        helper.setVisible(R.id.tv_live_title, item.getAnchor_is_live().equals("Y") ? true : false);

        helper.setVisible(R.id.tv_nickName, item.getAnchor_is_live().equals("Y") ? true : false);
        helper.setVisible(R.id.flAvatar, item.getAnchor_is_live().equals("Y") ? true : false);
        helper.setVisible(R.id.llNoLive, item.getAnchor_is_live().equals("Y") ? false : true);
        helper.setVisible(R.id.bgTransition, item.getAnchor_is_live().equals("Y") ? false : true);

        // Code 0 hides the state icon; codes 1 to 3 only change its animation; any other code
        // keeps the image of the last row bound to this holder.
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


        helper.setText(R.id.tv_nickName, item.getUser_nickname())
                .setText(R.id.tvNickName, item.getUser_nickname())
                .setText(R.id.tv_live_title, item.getAnchor_live_title());
        // Cover taps are delivered to the owner's item-child click listener.
        helper.addOnClickListener(R.id.fiv_live_logo);


    }

    public List<LinearLayout> getList_view() {
        return list_view;
    }
    public void setList_viewClear(){
        list_view.clear();
    }
    public interface PlayVideoPull{
        void setPlay(int position,LinearLayout tx,String url);
    }
}
