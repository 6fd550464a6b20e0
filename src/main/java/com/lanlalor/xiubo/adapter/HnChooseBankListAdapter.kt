/*
 * Binds bank entries to selectable rows: a Fresco-loaded logo, the bank name, and a check image
 * chosen by the item's isChhose flag. The adapter only reads isChhose and never changes it. Taps
 * on ll_choose reach the adapter's item-child click listener.
 */
package com.lanlalor.xiubo.adapter

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.model.bean.HnBankListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.utils.FrescoConfig
import com.hn.library.view.FrescoImageView

class HnChooseBankListAdapter : BaseQuickAdapter<HnBankListBean.ItemsBean, BaseViewHolder>(R.layout.item_bank_choose_list_layout) {
    override fun convert(helper: BaseViewHolder, item: HnBankListBean.ItemsBean) {
        (helper.getView<View>(R.id.mIvLogo) as FrescoImageView).controller = FrescoConfig.getController(item.image)
        (helper.getView<View>(R.id.tv_name) as TextView).text = item.name
        val iv_select = (helper.getView<View>(R.id.iv_choose) as ImageView)
        // Both branches set an image, so a reused row never shows the previous bank's check state.
        if (item.isChhose) iv_select.setImageResource(R.drawable.box_agree_true)
        else
            iv_select.setImageResource(R.drawable.bubaocunbendi)
        helper.addOnClickListener(R.id.ll_choose)
    }
}
