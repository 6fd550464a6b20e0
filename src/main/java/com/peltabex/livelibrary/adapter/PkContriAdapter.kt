/*
 * Binds one row of a PK contribution ranking, showing an avatar, a background, a nickname, a rank
 * number coloured by position and an optional consume amount. userType decides which fallback
 * avatar and background drawables every row gets, and setUserType changes it and rebinds the rows.
 * Rows are numbered from their adapter position, so the list order is the ranking order.
 */
package com.peltabex.livelibrary.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.image.ImageWrapper
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.PkContriModel

class PkContriAdapter(mData: MutableList<PkContriModel.DBean.ItemsBean>, type: String) :
    BaseQuickAdapter<PkContriModel.DBean.ItemsBean, BaseViewHolder>(
        R.layout.live_item_contri_pk,
        mData
    ) {
    @JvmField
    var userType = type


    override fun convert(helper: BaseViewHolder, item: PkContriModel.DBean.ItemsBean) {
        // Only the exact string "my" takes this branch, and any other value, including a different
        // letter case, falls to the else branch.
        if (userType == "my") {
            ImageWrapper.setCircleImage(
                helper.getView(R.id.iv_user_head),
                if (item.user_avatar.isNotBlank()) item.user_avatar else R.drawable.l_pk_default_other_nor
            )
            ImageWrapper.setImage(helper.getView(R.id.im_base), R.drawable.l_pk_bg_our_nor)
        }else{
            ImageWrapper.setCircleImage(
                helper.getView(R.id.iv_user_head),
                if (item.user_avatar.isNotBlank()) item.user_avatar else R.drawable.l_pk_default_our_nor
            )
            ImageWrapper.setImage(helper.getView(R.id.im_base), R.drawable.l_pk_bg_other_nor)
        }

        helper.setText(R.id.tvName, item.user_nickname)

        // Positions 0, 1 and 2 each get their own colour, and all later rows share color_999999.
        // For example, position 4 shows "5" in that grey.
        if (helper.adapterPosition == 0) {
            helper.setTextColor(
                R.id.tvRankNum,
                ContextCompat.getColor(mContext, R.color.color_EB5180)
            )
        } else if (helper.adapterPosition == 1) {
            helper.setTextColor(
                R.id.tvRankNum,
                ContextCompat.getColor(mContext, R.color.color_EE7A52)
            )
        } else if (helper.adapterPosition == 2) {
            helper.setTextColor(
                R.id.tvRankNum,
                ContextCompat.getColor(mContext, R.color.color_FDA77D)
            )
        } else {
            helper.setTextColor(
                R.id.tvRankNum,
                ContextCompat.getColor(mContext, R.color.color_999999)
            )
        }
        helper.setText(R.id.tvRankNum, (helper.adapterPosition + 1).toString())



        val tvNum = helper.getView<TextView>(R.id.tvNum)
        if (item.consume.isNotBlank() && item.consume.toDouble() > 0) {
            tvNum.visibility = View.VISIBLE
            helper.setText(R.id.tvNum, item.consume)

        } else {
            tvNum.visibility = View.GONE
        }
    }
    /**
     * notifyDataSetChanged is needed because every row's drawables depend on userType.
     */
    fun setUserType(userType:String){
        this.userType = userType
        notifyDataSetChanged()
    }
}
