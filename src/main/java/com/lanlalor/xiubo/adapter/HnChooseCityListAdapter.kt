/*
 * Binds City entries to rows. The entry whose isChoose is true shows the tv_choose marker and a
 * blue name, and any other entry hides the marker with a grey name.
 */
package com.lanlalor.xiubo.adapter

import android.widget.TextView
import android.view.View
import com.lanlalor.xiubo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.App
import com.hn.library.picker.address_picker.City

class HnChooseCityListAdapter : BaseQuickAdapter<City, BaseViewHolder>(R.layout.item_city_layout) {
    override fun convert(helper: BaseViewHolder, item: City) {
        val tv_choose = helper.getView<View>(R.id.tv_choose) as TextView
        val tv_Name = helper.getView<View>(R.id.tv_name) as TextView
        // Both branches set visibility and colour, so a reused row view never keeps an earlier
        // city's highlight.
        if (item.isChoose) {
            tv_choose.visibility = View.VISIBLE
            tv_Name.setTextColor(App.getApplication().resources.getColor(R.color.color_text_bule))
        } else {
            tv_choose.visibility = View.GONE
            tv_Name.setTextColor(App.getApplication().resources.getColor(R.color.color_666666))
        }
        tv_Name.text = item.region_name
    }

}
