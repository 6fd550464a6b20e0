/*
 * Reuses the nearby-live list, including the coordinate parameters and the location prompt, but
 * points it at /user/near/list. It lays rows out in a single column with the search-user row
 * layout and opens a one-to-one chat on tap instead of a live room.
 */
package com.lanlalor.xiubo.fragment.near;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.lanlalor.xiubo.activity.ChatActivity;

/**
 * 附近的人（/user/near/list，带当前经纬度），点一行发起私聊；没有定位时顶部提示去开启定位。
 */
public class HnNearChatFragment extends HnNearLiveFragment {

    public HnNearChatFragment() {
        super("/user/near/list", "附近暂无用户");
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        // A single column replaces the base two-column grid.
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected int itemLayout() {
        return R.layout.sub_item_search_user;
    }

    @Override
    protected void bindRow(BaseViewHolder holder, final HnHomeHotBean.ItemsBean item) {
        ((FrescoImageView) holder.getView(R.id.mIvSearchUserAvatar)).setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        holder.setTextViewText(R.id.mTvSearchUserNick, item.getUser_nickname());
        // The second line prefers the user's location text and falls back to the intro when the
        // location is empty.
        holder.setTextViewText(R.id.mTvSearchUserIntro, TextUtils.isEmpty(item.getAnchor_local()) ? item.getUser_intro() : item.getAnchor_local());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindRow is replaced entirely, so the base onItemClick with its live-room and
                // password handling is never used here.
                ChatActivity.startC2CChat(item.getUser_id(), item.getUser_nickname());
            }
        });
    }
}
