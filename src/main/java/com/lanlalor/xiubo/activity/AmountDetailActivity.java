/*
 * Shows a price breakdown that arrives as three string extras. launcher packs the total, rent and
 * fee strings into the intent. getInitData reads them back and writes each, prefixed with a yuan
 * sign, into the three @BindView TextViews.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;

public class AmountDetailActivity extends BaseActivity {

    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvRentPrice)
    public TextView tvRentPrice;
    @BindView(R.id.tvServiceFee)
    public TextView tvServiceFee;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("金额详情", true);
    }

    @Override
    public void getInitData() {
        String totalPrice = getIntent().getStringExtra("totalPrice");
        String rentPrice = getIntent().getStringExtra("rentPrice");
        // The value stored under "servicePrice" is launcher's disCountPrice argument and fills the
        // service fee row.
        String disCountPrice = getIntent().getStringExtra("servicePrice");
        // The strings are shown as given, so "99.00" appears as ￥99.00; no number parsing or
        // rounding happens here.
        tvPrice.setText(String.format("￥%s", totalPrice));
        tvRentPrice.setText(String.format("￥%s", rentPrice));
        tvServiceFee.setText(String.format("￥%s", disCountPrice));
    }

    /**
     * Callers start this screen through launcher, so the extra keys stay in step with those read
     * in getInitData.
     */
    public static void launcher(Activity activity, String totalPrice, String rentPrice, String disCountPrice) {
        Intent intent = new Intent(activity, AmountDetailActivity.class);
        intent.putExtra("rentPrice", rentPrice);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("servicePrice", disCountPrice);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_amount_detail;
    }
}
