/*
 * Binds each string item to a circular avatar and a rank label in a PK bottom list; a null or
 * blank item shows a fixed default drawable instead of an image.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.image.ImageWrapper
import com.peltabex.livelibrary.R

class PkLeftItemAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.live_pk_bottom_left_item) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        val headView = helper.getView<ImageView>(R.id.iv_user_head)
        val levelView = helper.getView<TextView>(R.id.tv_pk_level)
        ImageWrapper.setCircleImage(headView, if (item.isNullOrBlank()) R.drawable.l_pk_default_other_nor else item)
        // Ranks count down by position: position 0 shows 4, and position 3 shows 1.
        levelView.text = "${4 - helper.adapterPosition}"
    }
}
