/*
 * Lists the user's recharge log page by page on the shared bill layout and parses responses into
 * the nested RechargeLogModel. Each row shows coins received with the payment method, the money
 * paid, a status label and the time. The request uses the base GET and adds no parameters of its
 * own.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.R;

import java.util.List;

/**
 * 充值记录（/user/recharge/log），每行充值方式、到账数量、金额、状态和时间。
 */
public class HnBillRechargeFragment extends HnBillPageFragment<HnBillRechargeFragment.RechargeLogModel.ItemsBean, HnBillRechargeFragment.RechargeLogModel> {
    public RecyclerView mLvBillRec;

    public HnBillRechargeFragment() {
        super("/user/recharge/log", RechargeLogModel.class, "暂无充值记录");
    }

    public static HnBillRechargeFragment newInstance() {
        return new HnBillRechargeFragment();
    }

    @Override
    protected RecyclerView listView() {
        return mLvBillRec;
    }

    @Override
    protected List<RechargeLogModel.ItemsBean> items(RechargeLogModel model) {
        return model.getD() == null ? null : model.getD().getItems();
    }

    @Override
    protected void bindRow(BaseViewHolder holder, RechargeLogModel.ItemsBean item) {
        // The payment method is added in full-width brackets only when it is non-empty. For
        // example, coin "100" and pay "wx" give "充值100", the getCoin() unit, then "（wx）".
        holder.setTextViewText(R.id.mTvBillTitle, "充值" + item.getCoin() + HnBaseApplication.getmConfig().getCoin() + (TextUtils.isEmpty(item.getPay()) ? "" : "（" + item.getPay() + "）"));
        holder.setTextViewText(R.id.mTvBillAmount, "￥" + item.getMoney());
        holder.setTextViewText(R.id.mTvBillTime, time(item.getTime()));
        // Any status other than "Y" or "N", null included, shows 处理中.
        holder.setTextViewText(R.id.mTvBillState, "Y".equals(item.getStatus()) ? "已到账" : "N".equals(item.getStatus()) ? "未支付" : "处理中");
    }

    /**
     * 充值记录：d.items[]，每条 coin（到账数量）、money（金额）、pay（方式）、status（Y 已到账 / N 未支付 / 其他 处理中）、time（秒）
     */
    public static class RechargeLogModel extends BaseResponseModel {
        /**
         * Null when the response has no d, in which case items() returns a null list.
         */
        public DBean d;

        public DBean getD() {
            return d;
        }

        public static class DBean {
            public List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }
        }

        public static class ItemsBean {
            public String coin;
            public String money;
            public String pay;
            public String status;
            public String time;

            public String getCoin() {
                return coin;
            }

            public String getMoney() {
                return money;
            }

            public String getPay() {
                return pay;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
