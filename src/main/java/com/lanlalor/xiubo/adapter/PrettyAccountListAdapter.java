/*
 * Lists PrettyAccount entries, each showing its id and a monthly price label in
 * item_pretty_account.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.PrettyAccount;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class PrettyAccountListAdapter extends BaseQuickAdapter<PrettyAccount, BaseViewHolder> {

    public PrettyAccountListAdapter(ArrayList<PrettyAccount> data) {
        super(R.layout.item_pretty_account, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PrettyAccount item) {
        ((TextView)helper.getView(R.id.tvPrettyAccount)).setText(item.getId());
        TextView tvPrice = helper.getView(R.id.tvPrice);
        // The price is inserted as-is into the label template, so a price of "30" renders as
        // "30鹭豆/月".
        tvPrice.setText(String.format("%s鹭豆/月", item.getPrice()));
    }
}
