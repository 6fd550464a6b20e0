/*
 * Binds each received-gift log entry to one row of adapter_bill_receive_gift. The row shows the
 * gift's dot value followed by the configured dot unit, a sentence naming the sender, gift name
 * and count, and the consume amount with its income rate as a percentage. BaseQuickAdapter calls
 * convert for every row it binds and reuses row views, so each field is rewritten on every call.
 */
package com.lanlalor.xiubo.adapter

import com.alibaba.android.arouter.utils.TextUtils
import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.model.HnReceiveGiftLogModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hn.library.HnBaseApplication
import com.hn.library.utils.HnDateUtils
import com.hn.library.utils.HnStringUtils

class HnBillReceiveAdapter(data: List<HnReceiveGiftLogModel.DBean.RecordListBean.ItemsBean>?) :
        BaseQuickAdapter<HnReceiveGiftLogModel.DBean.RecordListBean.ItemsBean, BaseViewHolder>(R.layout.adapter_bill_receive_gift, data) {

    override fun convert(helper: BaseViewHolder, item: HnReceiveGiftLogModel.DBean.RecordListBean.ItemsBean) {
        helper.setText(R.id.mTvPrice, item.gift.live_gift_dot + HnBaseApplication.getmConfig().dot)
        helper.setText(R.id.mTvContent, HnStringUtils.getString(R.string.receive) + item.user.user_nickname + "的" + item.gift.live_gift_name + "X" + item.gift.live_gift_number)
        helper.setText(R.id.mProportion, item.gift.consume + "播浪    比例" + item.gift.income_rate + "%")
        val time = item.gift.time
        // An empty or null time writes an empty string rather than skipping the view, so a reused
        // row does not keep the previous entry's time.
        if (!TextUtils.isEmpty(time)) {
            helper.setText(R.id.mTvTime, HnDateUtils.dateFormat(time, "yyyy-MM-dd HH:mm"))
        } else {
            helper.setText(R.id.mTvTime, "")
        }

    }
}
