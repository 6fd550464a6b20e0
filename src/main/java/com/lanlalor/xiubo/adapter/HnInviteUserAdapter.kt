/*
 * Binds invited-user entries to rows showing avatar, nickname, a sex icon, an audience level badge
 * and a sentence counting that user's own invitees. The count sentence is built as a
 * SpannableString whose colour ranges are computed from the length of user_invite_total, so the
 * fixed prefix and suffix text and the span offsets must change together.
 */
package com.lanlalor.xiubo.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.model.bean.HnInviteUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.App
import com.hn.library.utils.FrescoConfig
import com.hn.library.view.FrescoImageView
import com.reslibrarytwo.HnSkinTextView
import com.peltabex.livelibrary.util.HnLiveLevelUtil

class HnInviteUserAdapter : BaseQuickAdapter<HnInviteUserBean.InviteUserBean.ItemsBean, BaseViewHolder>(R.layout.item_invite_code_layout) {
    override fun convert(helper: BaseViewHolder, item: HnInviteUserBean.InviteUserBean.ItemsBean) {
        (helper.getView<View>(R.id.iv_logo) as FrescoImageView).controller = FrescoConfig.getController(item.user_avatar)
        val tv_name = helper.getView<View>(R.id.tv_name) as TextView
        tv_name.text = item.user_nickname

        val iv_sex = helper.getView<ImageView>(R.id.iv_sex)
        // Only the string "2" selects the girl icon, and any other value, including null or empty,
        // falls back to the man icon.
        if ("2" == item.user_sex) iv_sex.setBackgroundResource(R.mipmap.girl)
        else
            iv_sex.setBackgroundResource(R.mipmap.man)

        // The level text and background are delegated to HnLiveLevelUtil with the flag true, and
        // this adapter applies no styling of its own to tv_level1.
        HnLiveLevelUtil.setAudienceLevBg(helper.getView<HnSkinTextView>(R.id.tv_level1), item.user_level, true)

        val tv_number = helper.getView<View>(R.id.tv_number) as TextView
        val tvContent = "TA有" + item.user_invite_total + "个下级"
        val style = SpannableString(tvContent)
        // Offsets assume the prefix "TA有" is exactly three characters. For user_invite_total "12"
        // the text "TA有12个下级" has length 8, giving grey 0–3, blue 3–5 and grey 5–8.
        style.setSpan(ForegroundColorSpan(App.getApplication().resources.getColor(R.color.color_666666)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(ForegroundColorSpan(App.getApplication().resources.getColor(R.color.color_text_bule)), 3, 3 + item.user_invite_total.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(ForegroundColorSpan(App.getApplication().resources.getColor(R.color.color_666666)), 3 + item.user_invite_total.length, tvContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_number.text = style
    }
}
