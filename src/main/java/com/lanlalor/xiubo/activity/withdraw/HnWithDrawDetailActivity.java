/*
 * Shows one withdrawal as five read-only text rows built from launch extras. luncher packs the
 * strings into the Intent, and getInitData reads them back by the same keys and fills the ListView
 * through a plain ArrayAdapter. stateText maps the status code to its label. A missing extra shows
 * as blank text, not as the word null.
 */
package com.lanlalor.xiubo.activity.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnDateUtils;
import com.lanlalor.xiubo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一笔提现的详情：金额、方式、账号、状态、申请时间，逐行列出；底部按钮返回。
 */
public class HnWithDrawDetailActivity extends BaseActivity {

    public TextView mTvBack;
    public ListView mListView;

    /**
     * The extra keys here must match the getStringExtra keys in getInitData. Every value travels
     * as a String, including time, which is formatted as a date only when it is shown.
     */
    public static void luncher(Context context, String cash, String pay, String account, String status, String time) {
        Intent intent = new Intent(context, HnWithDrawDetailActivity.class);
        intent.putExtra("cash", cash);
        intent.putExtra("pay", pay);
        intent.putExtra("account", account);
        intent.putExtra("status", status);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    /**
     * 提现状态码的说法：C 提现中，Y 已提现，N 提现失败
     */
    public static String stateText(String status) {
        if ("C".equals(status)) {
            return "提现中";
        } else if ("Y".equals(status)) {
            return "已提现";
        } else if ("N".equals(status)) {
            return "提现失败";
        }
        // Any other code, including null, gives an empty string, so the status row still shows its
        // label with nothing after it.
        return "";
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_withdraw_detail;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("提现详情");
    }

    @Override
    public void getInitData() {
        Intent intent = getIntent();
        String time = intent.getStringExtra("time");
        List<String> rows = new ArrayList<>();
        rows.add("提现金额：￥" + nonNull(intent.getStringExtra("cash")));
        rows.add("提现方式：" + nonNull(intent.getStringExtra("pay")));
        rows.add("收款账号：" + nonNull(intent.getStringExtra("account")));
        rows.add("提现状态：" + stateText(intent.getStringExtra("status")));
        // An empty or missing time leaves the value blank and is never passed to
        // HnDateUtils.dateFormat; a present value is formatted down to seconds.
        rows.add("申请时间：" + (TextUtils.isEmpty(time) ? "" : HnDateUtils.dateFormat(time, "yyyy-MM-dd HH:mm:ss")));
        // simple_list_item_1 draws each string as one TextView row, in the order the rows were
        // added above.
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Stops concatenation from printing the literal text null when an extra was not supplied.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Handler for the bottom button; it only closes this screen.
     */
    public void onClick() {
        finish();
    }
}
