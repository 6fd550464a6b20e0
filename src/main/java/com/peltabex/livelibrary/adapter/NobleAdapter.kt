/*
 * Binds the noble list rows. Each row gets a round avatar whose ring colour depends on its rank,
 * the small noble logo, a one-based rank and a short-term marker. Rows with a null item or
 * nickname are left unbound.
 */
package com.peltabex.livelibrary.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.image.ImageWrapper
import com.hn.library.utils.HnUiUtils
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.bean.NobleListModel

class NobleAdapter : BaseQuickAdapter<NobleListModel, BaseViewHolder>(R.layout.item_noble) {
    override fun convert(helper: BaseViewHolder, item: NobleListModel?) {
        if (item?.user_nickname != null) {
            val nickName = HnUiUtils.setStrLimit(12, item.user_nickname)
            val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
            ImageWrapper.setCircleImage(ivAvatar, item.user_avatar)
            val ivNobleLevel = helper.getView<ImageView>(R.id.ivNobleLevel)
            ImageWrapper.setImage(ivNobleLevel, item.config_arr.noble_config_logo_small)
            // adapterPosition is zero-based, so adding 1 makes the first row read 1.
            helper.setText(R.id.tvNickName, nickName).setText(R.id.tvIndex, (helper.adapterPosition + 1).toString())
            // The marker compares the expiry with the join time, not with the current time.
            // Example: join 1000 and expire 200000 give 199000, which is under 259200 (three days
            // in seconds), so the marker shows.
            helper.setVisible(R.id.tvOverDate, (item.noble_expire_time - item.noble_join_time) < 3 * 24 * 3600)
            // Mutating first keeps this row's recolouring from reaching other avatars built from
            // the same drawable resource.
            val bgDrawable = ivAvatar.background.mutate() as GradientDrawable
            // Positions 0 to 2 use the same three colours that GuardAdapter gives to its positions
            // 1 to 3; every later row gets #999999.
            when (helper.adapterPosition) {
                0 -> {
                    bgDrawable.setColor(Color.parseColor("#F3D4B0"))
                    helper.setTextColor(R.id.tvIndex, Color.parseColor("#F3D4B0"))
                }
                1 -> {
                    bgDrawable.setColor(Color.parseColor("#D4E5FF"))
                    helper.setTextColor(R.id.tvIndex, Color.parseColor("#D4E5FF"))
                }
                2 -> {
                    bgDrawable.setColor(Color.parseColor("#F2B99B"))
                    helper.setTextColor(R.id.tvIndex, Color.parseColor("#F2B99B"))
                }
                else -> {
                    bgDrawable.setColor(Color.parseColor("#999999"))
                    helper.setTextColor(R.id.tvIndex, Color.parseColor("#999999"))
                }
            }
            helper.addOnClickListener(R.id.itemView)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return super.getDefItemViewType(position)
    }
}
