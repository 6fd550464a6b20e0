/*
 * Fills each luck_bag_result_item row with a user's name and random value, plus a picture loaded
 * by Glide.
 */
package com.peltabex.livelibrary.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.LuckBagUserBean

class LuckBagResultAdapter(data: MutableList<LuckBagUserBean>?) : BaseQuickAdapter<LuckBagUserBean, BaseViewHolder>(R.layout.luck_bag_result_item, data) {
    override fun convert(helper: BaseViewHolder, item: LuckBagUserBean) {
        helper.setText(R.id.tv_nick, item.name)
                .setText(R.id.tv_random, item.random)
        helper.getView<ImageView>(R.id.img_avatar).apply {
            // circleCropTransform crops the loaded picture to a circle before Glide places it in
            // the ImageView.
            Glide.with(context).load(item.pic).apply(RequestOptions.circleCropTransform()).into(this)
        }
    }
}
