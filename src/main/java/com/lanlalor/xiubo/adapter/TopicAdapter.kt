/*
 * Shows one row per topic, putting each item's categoryName into tv_name of the topic_item layout;
 * the list is given at construction.
 */
package com.lanlalor.xiubo.adapter

import com.lanlalor.xiubo.R
import com.lanlalor.xiubo.model.bean.Topic
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TopicAdapter(data: List<Topic.DBean>) : BaseQuickAdapter<Topic.DBean, BaseViewHolder>(R.layout.topic_item, data) {
    override fun convert(helper: BaseViewHolder, item: Topic.DBean) {
        helper.setText(com.imlibrary.R.id.tv_name, item.categoryName)
    }
}
