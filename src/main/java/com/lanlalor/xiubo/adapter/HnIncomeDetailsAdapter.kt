/*
 * Binds income-record entries to rows showing the inviting user's nickname, a formatted time, a
 * type label and the consume amount with its unit appended.
 */
package com.lanlalor.xiubo.adapter

import android.widget.TextView
import android.view.View
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.model.bean.HnIncomeDetailsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.utils.HnUtils

class HnIncomeDetailsAdapter : BaseQuickAdapter<HnIncomeDetailsBean.RecordListBean.ItemsBean, BaseViewHolder>(R.layout.item_incomw_detail_layout) {
    override fun convert(helper: BaseViewHolder, item: HnIncomeDetailsBean.RecordListBean.ItemsBean) {
        (helper.getView<View>(R.id.tv_name) as TextView).text = item.user.user_nickname
        val tv_time = helper.getView<View>(R.id.tv_time) as TextView
        val time = item.invite.time
        // invite.time is parsed as whole seconds and multiplied by 1000 for the millisecond
        // formatter; for example "60" becomes 60000.
        tv_time.text = HnUtils.getDateToString_2(time.toLong() * 1000)
        val tv_type = helper.getView<View>(R.id.tv_type) as TextView

        // Only the exact reward_type "recharge" shows the recharge label, and every other value,
        // including null, shows the invite label.
        if ("recharge" == item.invite.reward_type) {
            tv_type.text = "充值"
        } else tv_type.text = "邀请"
        (helper.getView<View>(R.id.tv_number) as TextView).text = item.invite.consume + "鹭豆"
    }
}
