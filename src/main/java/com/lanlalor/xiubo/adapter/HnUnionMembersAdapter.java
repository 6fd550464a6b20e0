/*
 * The constructor passes no list, so the host supplies members through the adapter after creation.
 */
package com.lanlalor.xiubo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.HnUnionMembersBean;

/**
 * 公会成员：一行一个成员（成员模型只带 user_id，显示为 ID），点一行打开其主页。
 */
public class HnUnionMembersAdapter extends BaseQuickAdapter<HnUnionMembersBean.ItemsBean, BaseViewHolder> {

    public HnUnionMembersAdapter() {
        super(R.layout.item_union_member);
    }

    @Override
    public void convert(BaseViewHolder helper, HnUnionMembersBean.ItemsBean item) {
        // For example, user_id 1001 shows as ID:1001.
        helper.setText(R.id.tv_id, "ID:" + item.getUser_id());
    }
}
