/*
 * Binds the hot-list anchor cards and switches each card between a live layout and a not-live
 * layout, depending on whether anchor_is_live equals "Y". A live card shows the online count, a
 * state GIF, the title, the nickname and the avatar frame. Other cards show the no-live block and
 * a transition background. The cover is registered for child clicks, so the host handles taps with
 * the position. isShowLv and list_view are public state set by the constructor or by callers, and
 * convert reads neither.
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

public class HnHomeHotExtAdapter extends BaseQuickAdapter<HnHomeHotBean.ItemsBean, BaseViewHolder> {
    public boolean isShowLv = false;

    public HnHomeHotExtAdapter() {
        super(R.layout.item_home_hot);
    }

    public HnHomeHotExtAdapter(boolean isShowLv) {
        super(R.layout.item_home_hot);
        this.isShowLv = isShowLv;
    }

    @Override
    public void convert(BaseViewHolder helper, HnHomeHotBean.ItemsBean item) {
        FrescoImage9_16View fiv_live_logo = helper.getView(R.id.fiv_live_logo);
        fiv_live_logo.setController(FrescoConfig.getController(item.getAnchor_live_img()));
        FrescoImageView ivImg = helper.getView(R.id.mIvImg);
        FrescoImageView ivAvatar = helper.getView(R.id.mIvAvatar);
        GifImageView iv_anchor_state = helper.getView(R.id.iv_anchor_state);
        View llNoLive = helper.getView(R.id.llNoLive);
        ivImg.setController(FrescoConfig.getController(item.getUser_avatar()));
        ivAvatar.setController(FrescoConfig.getController(item.getUser_avatar()));

        // The online count is written only for live anchors; for the others the old text remains,
        // but the view is hidden just below.
        if (item.getAnchor_is_live().equals("Y")) {
            helper.setText(R.id.mTvNum, item.getAnchor_live_onlines());
        }


        helper.setVisible(R.id.mTvNum , item.getAnchor_is_live().equals("Y"));
        helper.setVisible(R.id.mTvNum , item.getAnchor_is_live().equals("Y"));
        helper.setVisible(R.id.iv_anchor_state , item.getAnchor_is_live().equals("Y"));
        helper.setVisible(R.id.tv_live_title , item.getAnchor_is_live().equals("Y"));
        helper.setVisible(R.id.tv_nickName , item.getAnchor_is_live().equals("Y"));
        helper.setVisible(R.id.flAvatar , item.getAnchor_is_live().equals("Y"));

        helper.setVisible(R.id.llNoLive , !item.getAnchor_is_live().equals("Y"));
        helper.setVisible(R.id.bgTransition , !item.getAnchor_is_live().equals("Y"));

        // This runs after the visibility calls, so status 0 hides the state GIF with GONE even for
        // a live anchor. Statuses 1 to 3 only swap the GIF and rely on the earlier visibility. Any
        // other value leaves the previous image.
        switch (item.getAnchor_live_icon_status()) {
            case 0:
                iv_anchor_state.setVisibility(View.GONE);
                break;
            case 1:
                iv_anchor_state.setImageResource(R.drawable.gif_state_live);
                break;
            case 2:
                iv_anchor_state.setImageResource(R.drawable.gif_state_pk);
                break;
            case 3:
                iv_anchor_state.setImageResource(R.drawable.gif_state_lm);
                break;

        }

        // The same nickname goes into both nickname views, since one of them is hidden in each
        // layout state.
        helper.setText(R.id.tv_nickName, item.getUser_nickname())
                .setText(R.id.tvNickName, item.getUser_nickname())
                .setText(R.id.tv_live_title, item.getAnchor_live_title());

        helper.addOnClickListener(R.id.fiv_live_logo);
    }

    /**
     * Callback shape for starting playback at a position inside a row container; nothing in this
     * class calls it.
     */
    public interface PlayVideoPull {
        void setPlay(int pos, LinearLayout view, String url);

    }

    /**
     * Returns the field itself, so changes made by callers are shared with this adapter.
     */
    public List<LinearLayout> getList_view() {
        return list_view;
    }

    /**
     * Empties the shared container list in place, which every holder of the reference returned by
     * getList_view also sees.
     */
    public void setList_viewClear() {
        list_view.clear();
    }

    /**
     * Starts empty and is never filled by this class; callers add to it through the field or the
     * getter.
     */
    public List<LinearLayout> list_view = new ArrayList<>();



}
