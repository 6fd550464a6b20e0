/*
 * Binds a guard ranking in two row layouts, chosen by each GuardFans item_type. The ITEM_TYPE_1
 * row shows an avatar, the nickname or a placeholder, and a weekly count taken from mGuardNum. The
 * ITEM_TYPE_2 row shows an avatar, level badge, rank, gift amount, and a near-expiry marker worked
 * out from nowTime. Both fields are read at bind time, so they need to be set before the rows bind
 * or are refreshed.
 */
package com.peltabex.livelibrary.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.hn.library.image.ImageWrapper
import com.hn.library.utils.HnUiUtils
import com.peltabex.livelibrary.R
import com.peltabex.livelibrary.model.bean.GuardFans

/**
 *守护榜
 */
class GuardAdapter : BaseQuickAdapter<GuardFans, BaseViewHolder>(0) {
    /**
     * Shown in the header row and capped above 99: 150 shows 本周守护榜(99+), and 42 shows 本周守护榜(42).
     */
    var mGuardNum = 0
    /**
     * Subtracted from expire_time against a limit of 259200, which is three days in seconds, so
     * both values are expected in seconds.
     */
    var nowTime: Long = 0

    override fun convert(helper: BaseViewHolder, item: GuardFans?) {
        // Sets wrap_content on the row's existing layout params on every bind, before the nickname
        // check, so rows that are otherwise skipped still get it.
        var params = helper.itemView.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // If the item or its nickname is null, nothing else is bound, and a recycled row keeps its
        // earlier content.
        if (item?.user_nickname != null) {
            val nickName = HnUiUtils.setStrLimit(12, item.user_nickname)
            when (helper.itemViewType) {
                GuardFans.ITEM_TYPE_1 -> {
                    val ivWeekAvatar = helper.getView<ImageView>(R.id.ivWeekAvatar)
                    ImageWrapper.setCircleImage(ivWeekAvatar, item.user_avatar, R.drawable.icon_no_guard, 1)
                    helper.setText(R.id.tvWeekNickName, if (nickName.isNullOrEmpty()) "虚位以待" else nickName)
                    if (mGuardNum > 99) {
                        helper.setText(R.id.tvWeekNum, "本周守护榜(99+)")
                    } else {
                        helper.setText(R.id.tvWeekNum, "本周守护榜($mGuardNum)")
                    }
                    helper.addOnClickListener(R.id.itemView)
                }
                GuardFans.ITEM_TYPE_2 -> {
                    //守护头像
                    val guardAvatar = helper.getView<ImageView>(R.id.ivAvatar)
                    ImageWrapper.setCircleImage(guardAvatar, item.user_avatar)
                    //守护等级
                    val guardLevel = helper.getView<ImageView>(R.id.ivGuardLevel)
                    ImageWrapper.setImage(guardLevel, getGuardLevelRes(item.guard_level_id))
                    // mutate() gives this avatar its own copy of the drawable state, so
                    // recolouring it does not tint other rows that share the resource. The cast
                    // throws if the layout's background is not a GradientDrawable.
                    val bgDrawable = guardAvatar.background.mutate() as GradientDrawable
                    helper.setText(R.id.tvNickName, nickName)
                            .setText(R.id.tvIndex, helper.adapterPosition.toString())
                            .setText(R.id.tvMoney, item.live_gift_dot)
                    // Example: expire_time 1000000 and nowTime 900000 give 100000, which is under
                    // 259200, so the marker shows. An already expired entry gives a negative
                    // difference and also shows it.
                    helper.setVisible(R.id.tvOverDate, (item.expire_time.toLong() - nowTime) < 3 * 24 * 3600)
                    // Positions 1, 2 and 3 each get their own colour, and every other position
                    // gets #999999. The avatar ring and the rank text always share that colour.
                    when (helper.adapterPosition) {
                        1 -> {
                            bgDrawable.setColor(Color.parseColor("#F3D4B0"))
                            helper.setTextColor(R.id.tvIndex, Color.parseColor("#F3D4B0"))
                        }
                        2 -> {
                            bgDrawable.setColor(Color.parseColor("#D4E5FF"))
                            helper.setTextColor(R.id.tvIndex, Color.parseColor("#D4E5FF"))
                        }
                        3 -> {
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
        }
    }

    /**
     * Levels 1, 2 and 3 map to three badges; any other value, such as 0, falls back to the level 1
     * badge.
     */
    private fun getGuardLevelRes(guardLevel: Int) = when (guardLevel) {
        1 -> R.mipmap.icon_guard_week
        2 -> R.mipmap.icon_guard_quarter
        3 -> R.mipmap.icon_guard_year
        else -> R.mipmap.icon_guard_week
    }

    /**
     * The layout id 0 passed to the super constructor is not used for these rows, because both
     * layouts are registered here. A null list element throws at the !! in getItemType.
     */
    init {
        setMultiTypeDelegate(object : MultiTypeDelegate<GuardFans>() {
            override fun getItemType(t: GuardFans?): Int = t!!.item_type
        })
        multiTypeDelegate.registerItemType(GuardFans.ITEM_TYPE_1, R.layout.item_guard_fans_new_top)
        multiTypeDelegate.registerItemType(GuardFans.ITEM_TYPE_2, R.layout.item_guard_fans_new)
    }

    override fun getDefItemViewType(position: Int): Int {
        return super.getDefItemViewType(position)
    }
}
