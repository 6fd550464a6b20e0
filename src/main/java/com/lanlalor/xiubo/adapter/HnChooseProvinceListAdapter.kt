/*
 * Binds each Province to an item_province_layout row, showing only its region_name in tv_name.
 */
package com.lanlalor.xiubo.adapter

import com.lanlalor.xiubo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.picker.address_picker.Province

class HnChooseProvinceListAdapter : BaseQuickAdapter<Province, BaseViewHolder>(R.layout.item_province_layout) {
    override fun convert(helper: BaseViewHolder, item: Province) {
        helper.setText(R.id.tv_name, item.region_name)
    }

}
