package com.peltabex.livelibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.HnPrivateLetterListModel;
import com.peltabex.livelibrary.util.HnLiveDateUtils;

/**
 * Binds private-letter conversation rows; the list starts empty since no data is passed in.
 */
public class HnLivePrivLetterListAdapter extends BaseQuickAdapter<HnPrivateLetterListModel.DBean.UserDialogsBean.ItemsBean, BaseViewHolder> {

    public Context context;

    public HnLivePrivLetterListAdapter(Context context) {

        super(R.layout.item_live_private_list_layout);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, HnPrivateLetterListModel.DBean.UserDialogsBean.ItemsBean item) {
        FrescoImageView header = holder.getView(R.id.iv_header);
        TextView name = holder.getView(R.id.tv_name);
        TextView level = holder.getView(R.id.tv_level);
        TextView content = holder.getView(R.id.tv_content);
        TextView time = holder.getView(R.id.tv_time);
        ImageView offi = holder.getView(R.id.iv_offi);
        TextView new_msg = holder.getView(R.id.tv_new_msg);
        TextView tvShowTag = holder.getView(R.id.tv_show_tag);

        if ("0".equals(item.getUser_id())) {
            header.setImageURI("res:///" + R.drawable.logo_tanyin);
            name.setText(R.string.live_system_msg);
            level.setVisibility(View.GONE);
        } else {
            String headImg = item.getUser_avatar();
            header.setController(FrescoConfig.getController(headImg));
            name.setText(item.getUser_nickname());
            level.setVisibility(View.GONE);
            // This hiding is overridden by the sex check below, which alone decides the icon's
            // visibility.
            offi.setVisibility(View.GONE);
        }

        String sex = item.getUser_sex();
        if (!TextUtils.isEmpty(sex)) {
            if ("1".equals(sex)) {
                offi.setImageResource(R.mipmap.man);
            } else {
                offi.setImageResource(R.mipmap.girl);
            }
            offi.setVisibility(View.VISIBLE);

        } else {
            offi.setVisibility(View.GONE);
        }
        content.setText(item.getContent());

        String notestamp = item.getTime();
        if(!TextUtils.isEmpty(notestamp)) {
            // The timestamp is in seconds; ×1000 gives the milliseconds the formatter expects.
            // Non-numeric text throws NumberFormatException.
            String noteTime = HnLiveDateUtils.timeStamp2Date(Long.parseLong(notestamp) * 1000L,"yyyy.MM.dd HH:mm");
            time.setVisibility(View.VISIBLE);
            time.setText(noteTime);
        }else{
            time.setVisibility(View.GONE);
        }

        String unread = item.getUnread();
        // Only "0" hides the new-message badge; null, empty or any count shows it.
        if ("0".equalsIgnoreCase(unread)) {
            new_msg.setVisibility(View.GONE);
        } else {
            new_msg.setVisibility(View.VISIBLE);
        }

        //显示标记时隐藏时间
        if (item.isShowPriLetterStr()) {
            tvShowTag.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
        } else {
            tvShowTag.setVisibility(View.GONE);
            time.setVisibility(View.VISIBLE);
        }
    }
}
