/*
 * Shows each game as a row with its name, a background that alternates between two drawables, and
 * an image that Glide loads from game_url.
 */
package com.peltabex.livelibrary.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.bean.GameBean

class LiveLotteryAdapter(data: MutableList<GameBean.ListDTO>?) : BaseQuickAdapter<GameBean.ListDTO, BaseViewHolder>(R.layout.game_select_item, data) {
    private val bgRes = intArrayOf(R.drawable.shape_blue_round10, R.drawable.shape_red_round10)

    override fun convert(helper: BaseViewHolder, item: GameBean.ListDTO) {
        val adapterPosition = helper.adapterPosition
        helper.setText(R.id.tv_name, item.game_name)
                .setBackgroundRes(R.id.rlParent, bgRes[adapterPosition % bgRes.size])
        // The safe call skips the image load when the layout has no imageView.
        helper.getView<ImageView>(R.id.imageView)?.apply {
            Glide.with(context).load(item.game_url).into(this)
        }

    }
}
