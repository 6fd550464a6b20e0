/*
 * Fills each all_pk_anchor_item row from an anchor item: nickname, audience count, location, round
 * avatar, sex icon and a PK status button. The button's look and clickability come from the
 * anchor_pk_status code. Code "0" and any unknown code leave the button enabled and register it as
 * a child click target, so taps reach the adapter's child-click callback. Codes "1" to "5" gray it
 * out and disable it. A null item leaves the row unchanged.
 */
package com.peltabex.livelibrary.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.image.ImageWrapper
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.AllPkAnchorItem

/**
 * 全站主播
 */
class AllAnchorsAdapter : BaseQuickAdapter<AllPkAnchorItem.DBean.ItemsBean, BaseViewHolder>(R.layout.all_pk_anchor_item) {
    /**
     * Each !! below throws a NullPointerException when that field is null, which stops binding the
     * row at that point.
     */
    override fun convert(helper: BaseViewHolder, item: AllPkAnchorItem.DBean.ItemsBean?) {
        item?.let {
            // The count gets the 观众 suffix, so a value of 25 shows as 25观众.
            helper.setText(R.id.tv_anchor_name, it.user_nickname!!).setText(
                    R.id.tv_audience_num,
                    "${it.anchor_live_onlines!!}观众"
            ).setText(R.id.tv_anchor_loc, it.anchor_local!!)
            val view = helper.getView<ImageView>(R.id.iv_anchor_head)
            ImageWrapper.setCircleImage(
                    view,
                    if (it.user_avatar.isBlank()) R.drawable.default_home_head else it.user_avatar
            )
            // Only the exact string "1" picks the man icon; any other value, such as "0" or "2",
            // picks the girl icon.
            if (it.user_sex!! == "1") {
                val sexView = helper.getView<ImageView>(R.id.iv_anchor_sex)
                ImageWrapper.setImage(sexView, R.mipmap.man)
            } else {
                val sexView = helper.getView<ImageView>(R.id.iv_anchor_sex)
                ImageWrapper.setImage(sexView, R.mipmap.girl)
            }
            // Every branch sets the background, text, colour and enabled state, because a recycled
            // holder would otherwise keep the previous anchor's button state. Setting isEnabled to
            // false is what stops taps in the gray branches.
            when (it.anchor_pk_status!!) {
                "0" -> {//0 未参与
                    // Status 0 is the only listed code with a blue, tappable invite button.
                    helper.setBackgroundRes(R.id.tv_pk_status, R.drawable.blue_btn_bg)
                            .setText(R.id.tv_pk_status, R.string.all_invite_pk)
                            .setTextColor(R.id.tv_pk_status, ContextCompat.getColor(mContext, R.color.colorWhite))
                            .addOnClickListener(R.id.tv_pk_status)
                            .getView<TextView>(R.id.tv_pk_status).isEnabled = true
                }
                "1" -> {//1 等待PK
                    helper.setBackgroundRes(R.id.tv_pk_status, R.drawable.gray_btn_bg)
                            .setText(R.id.tv_pk_status, R.string.all_wait_pk)
                            .setTextColor(R.id.tv_pk_status, ContextCompat.getColor(mContext, R.color.color_666666))
                            .getView<TextView>(R.id.tv_pk_status).isEnabled = false
                }
                "2" -> {//2 PK中
                    helper.setBackgroundRes(R.id.tv_pk_status, R.drawable.gray_btn_bg)
                            .setText(R.id.tv_pk_status, R.string.all_pking)
                            .setTextColor(R.id.tv_pk_status, ContextCompat.getColor(mContext, R.color.color_666666))
                            .getView<TextView>(R.id.tv_pk_status).isEnabled = false
                }
                "3" -> {
                    // Code 3 is handled like 1, 2, 4 and 5: gray and disabled, but with its own
                    // label.
                    helper.setBackgroundRes(R.id.tv_pk_status, R.drawable.gray_btn_bg)
                            .setText(R.id.tv_pk_status, R.string.lming)
                            .setTextColor(R.id.tv_pk_status, ContextCompat.getColor(mContext, R.color.color_666666))
                            .getView<TextView>(R.id.tv_pk_status).isEnabled = false
                }
                "4" -> {//4 惩罚中
                    helper.setBackgroundRes(R.id.tv_pk_status, R.drawable.gray_btn_bg)
                            .setText(R.id.tv_pk_status, R.string.pk_punishment)
                            .setTextColor(R.id.tv_pk_status, ContextCompat.getColor(mContext, R.color.color_666666))
                            .getView<TextView>(R.id.tv_pk_status).isEnabled = false
                }
                "5" -> {//5 平局惩罚
                    helper.setBackgroundRes(R.id.tv_pk_status, R.drawable.gray_btn_bg)
                            .setText(R.id.tv_pk_status, R.string.pk_draw)
                            .setTextColor(R.id.tv_pk_status, ContextCompat.getColor(mContext, R.color.color_666666))
                            .getView<TextView>(R.id.tv_pk_status).isEnabled = false
                }
                else -> {
                    // An unlisted code, for example "7", gives the same white, tappable invite
                    // button as "0", but on a gray background.
                    helper.setBackgroundRes(R.id.tv_pk_status, R.drawable.gray_btn_bg)
                            .setText(R.id.tv_pk_status, R.string.all_invite_pk)
                            .setTextColor(R.id.tv_pk_status, ContextCompat.getColor(mContext, R.color.colorWhite))
                            .addOnClickListener(R.id.tv_pk_status)
                            .getView<TextView>(R.id.tv_pk_status).isEnabled = true
                }
            }
        }
    }
}
