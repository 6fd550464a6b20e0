/*
 * Binds OtherBean.ItemList rows into item_other_acccount: name, count, formatted creation time,
 * and the source prefixed with "来自 ". The constructor takes no list, so rows must be supplied to
 * the adapter later.
 */
package com.lanlalor.xiubo.adapter;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.OtherBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;

public class OtherAccountAdapter extends BaseQuickAdapter<OtherBean.ItemList, BaseViewHolder> {
    public OtherAccountAdapter() {
        super(R.layout.item_other_acccount);
    }

    @Override
    public void convert(BaseViewHolder helper, OtherBean.ItemList item) {
        helper.setText(R.id.tv_get_gif, item.getName());
        helper.setText(com.luskk.jskg.R.id.tv_num, item.getNum());
        // create_time is formatted by HnDateUtils using a full date-and-seconds pattern. tv_num
        // and tv_state resolve through a different package's R class than the other two views.
        helper.setText(R.id.tv_time, HnDateUtils.dateFormat(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(com.luskk.jskg.R.id.tv_state, "来自 " + item.getSource());
    }
}
