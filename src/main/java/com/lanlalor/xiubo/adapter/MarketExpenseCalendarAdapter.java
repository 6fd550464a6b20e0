/*
 * Binds purchase-history rows for the market. Source type "1" is shown as a car with its logo. Any
 * other type is shown as a pretty number with the 靓 prefix and a hint label in place of the logo.
 * Each row also shows an optional recipient, the coin amount as a deduction, and a date label that
 * reads today, yesterday or a full date, followed by the time.
 */
package com.lanlalor.xiubo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.MarketExpenseCalendarModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnStringUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.util.DataTimeUtils;

import java.util.List;

/**
 * @描述 超市购买流水适配器
 */

public class MarketExpenseCalendarAdapter extends BaseQuickAdapter<MarketExpenseCalendarModel.DBean.ItemsBean, BaseViewHolder> {

    public Context context;

    public MarketExpenseCalendarAdapter(Context context, List<MarketExpenseCalendarModel.DBean.ItemsBean> data) {
        super(R.layout.item_market_expense_calendar, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MarketExpenseCalendarModel.DBean.ItemsBean item) {
        FrescoImageView mIvCar = helper.getView(R.id.mIvCar);
        TextView tvPAHint = helper.getView(R.id.tvPAHint);

        // Any other source_type, including empty or null, falls into the pretty-number branch.
        if (!TextUtils.isEmpty(item.getSource_type()) && item.getSource_type().equals("1")) { //座驾
            helper.setText(R.id.tvName, item.getSource_name());
            mIvCar.setController(FrescoConfig.getController(item.getSource_logo()));
            mIvCar.setVisibility(View.VISIBLE);
            tvPAHint.setVisibility(View.GONE);
        } else { //靓号
            helper.setText(R.id.tvName, "靓 " + item.getSource_name());
            tvPAHint.setVisibility(View.VISIBLE);
            mIvCar.setVisibility(View.GONE);
        }

        //受赠人
        if (TextUtils.isEmpty(item.getRecipient_nickname())) {
            // The recipient line is hidden when there is no nickname; its text is still set below,
            // where a null nickname would concatenate as "null" into a view that is gone.
            helper.setGone(R.id.tvFName, false);
        } else {
            helper.setGone(R.id.tvFName, true);
        }
        helper.setText(R.id.tvFName, HnStringUtils.getString(R.string.send_ta) + item.getRecipient_nickname());
        // Amount is prefixed with "-" to show it as spent and suffixed with the coin unit.
        helper.setText(R.id.tvCoinNum, "-" + HnUtils.setTwoPoints(item.getCoin()) + "鹭豆");

        // An empty create_time clears both date views. A non-empty create_time must be
        // numeric, or Long.parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            // Today and yesterday get a word label, older entries get yyyy-MM-dd; the time view
            // shows HH:mm:ss in every branch, and create_time is parsed again for each check.
            if (DataTimeUtils.IsToday(Long.parseLong(item.getCreate_time()))) {
                helper.setText(R.id.mTvDay, R.string.day);
                helper.setText(R.id.tvCTime, HnDateUtils.dateFormat(item.getCreate_time(), "HH:mm:ss"));
            } else if (DataTimeUtils.IsYesterday(Long.parseLong(item.getCreate_time()))) {
                helper.setText(R.id.mTvDay, R.string.yesteday);
                helper.setText(R.id.tvCTime, HnDateUtils.dateFormat(item.getCreate_time(), "HH:mm:ss"));
            } else {
                helper.setText(R.id.mTvDay, HnDateUtils.dateFormat(item.getCreate_time(), "yyyy-MM-dd"));
                helper.setText(R.id.tvCTime, HnDateUtils.dateFormat(item.getCreate_time(), "HH:mm:ss"));
            }
        } else {
            // Both views are cleared so a recycled row does not keep the previous item's date.
            helper.setText(R.id.mTvDay, "");
            helper.setText(R.id.tvCTime, "");
        }
    }
}
