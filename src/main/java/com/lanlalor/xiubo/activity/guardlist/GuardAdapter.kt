/*
 * Binds guard list rows for a BaseQuickAdapter. Each GuardFans item gets its avatar, guard level
 * badge, sex icon, name, ID, remaining guard time and a live indicator. The isMine flag switches
 * every ID shown or acted on between anchor_id and user_id. Both click handlers pass mActivity on,
 * one to open the user's home page and one to join their live room.
 */
package com.lanlalor.xiubo.activity.guardlist

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.activity.HnUserHomeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.image.ImageWrapper
import com.peltabex.livelibrary.model.bean.GuardFans
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl

class GuardAdapter : BaseQuickAdapter<GuardFans, BaseViewHolder>(R.layout.item_guard_list) {
    /**
     * When true, rows show and open the anchor instead of the user.
     */
    var isMine = false
    var mActivity: Activity? = null
    var nowTime: Long = 0

    override fun convert(helper: BaseViewHolder, item: GuardFans) {
        helper.setVisible(R.id.mIvIsLive, item.anchor_is_live == "Y")
        ImageWrapper.setCircleImage(helper.getView(R.id.ivAvatar), item.user_avatar)
        // guard_level_id must be non-null here, because the !! throws otherwise.
        ImageWrapper.setImage(helper.getView(R.id.mIvGuardLevel), getGuardLevelRes(item.guard_level_id!!))
        val mIvSex = helper.getView<ImageView>(R.id.mIvSex)
        // Any value other than "1", including null, shows the girl icon.
        if (item.user_sex == "1") {
            mIvSex.setImageResource(R.mipmap.man)
        } else {
            mIvSex.setImageResource(R.mipmap.girl)
        }
        helper.setText(R.id.mTvName, item.user_nickname)
        helper.setText(R.id.mTvId, "ID:${if (isMine) item.anchor_id else item.user_id}")
        // An empty or null remain_time shows the expired text and hides the hint label; otherwise
        // the server string is shown as is.
        if (TextUtils.isEmpty(item.remain_time)) {
            helper.setText(R.id.tvGuardTime, "守护已失效")
            helper.setVisible(R.id.tvTimeHint, false)
        } else {
            helper.setText(R.id.tvGuardTime, item.remain_time)
            helper.setVisible(R.id.tvTimeHint, true)
        }
        helper.getView<View>(R.id.itemView).setOnClickListener {
            HnUserHomeActivity.luncher(mActivity, if (isMine) item.anchor_id else item.user_id)
        }

        helper.getView<View>(R.id.mIvIsLive).setOnClickListener {
            HnLiveSwitchDataUitl.joinRoom(mActivity, "", "", if (isMine) item.anchor_id else item.user_id, "", "")
        }
    }

    private fun getTime(expireTime: Long): String {
        val offsetTime = expireTime - nowTime
        val day = offsetTime / (24 * 3600)
        val hour = offsetTime / 3600 - 24 * day
        val minutes = offsetTime / 60 - hour * 60 - 24 * day * 60
        val remainString: String = if (day > 1) {
            "${day}天"
        } else {
            "$hour 小时$minutes 分${24 * day * 60 * 60 - hour * 60 * 60 - 60 * minutes} 秒"
        }
        return remainString
    }

    /**
     * Levels 1 to 3 map to the week, quarter and year badges, and any other level falls back to
     * the week badge.
     */
    private fun getGuardLevelRes(guardLevel: Int): Int {
        return when (guardLevel) {
            1 -> R.mipmap.icon_guard_week
            2 -> R.mipmap.icon_guard_quarter
            3 -> R.mipmap.icon_guard_year
            else -> R.mipmap.icon_guard_week
        }
    }
}
