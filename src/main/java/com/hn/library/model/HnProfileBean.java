/*
 * Holds the recharge account data: an H5 address string, the channel switches in RechargeChannels,
 * a list of combos and the allowed amount range. Combos and the quota are nested Serializable
 * classes, and the combo list is typed as ArrayList, so Java serialization of the bean works as
 * long as its elements and RechargeChannels do.
 */
package com.hn.library.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 充值账户信息：充值套餐、充值渠道、金额范围、H5 充值地址
 */
public class HnProfileBean implements Serializable {
    private String h5_url;
    private RechargeChannels recharge_channels;
    private ArrayList<RechargeComboBean> recharge_combo;
    private RechargeQuotaBean recharge_quota;

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public RechargeChannels getRecharge_channels() {
        return recharge_channels;
    }

    public void setRecharge_channels(RechargeChannels recharge_channels) {
        this.recharge_channels = recharge_channels;
    }

    /**
     * Returns the stored list itself, not a copy, so toggling choose on an element changes this
     * bean's own data.
     */
    public ArrayList<RechargeComboBean> getRecharge_combo() {
        return recharge_combo;
    }

    public void setRecharge_combo(ArrayList<RechargeComboBean> recharge_combo) {
        this.recharge_combo = recharge_combo;
    }

    public RechargeQuotaBean getRecharge_quota() {
        return recharge_quota;
    }

    public void setRecharge_quota(RechargeQuotaBean recharge_quota) {
        this.recharge_quota = recharge_quota;
    }

    public static class RechargeComboBean implements Serializable {
        private String recharge_combo_id;
        /**
         * Fee, coin and give_coin are strings; totalling coins, e.g. "60" plus "6", gives 66 only
         * after parsing both, while string concatenation gives "606".
         */
        private String recharge_combo_fee;
        private String recharge_combo_coin;
        private String recharge_combo_give_coin;
        /**
         * A boolean that defaults to false, so a fresh combo starts unchosen; nothing here keeps
         * only one combo chosen, so callers selecting one must clear the others themselves.
         */
        private boolean choose;

        public String getRecharge_combo_id() {
            return recharge_combo_id;
        }

        public void setRecharge_combo_id(String recharge_combo_id) {
            this.recharge_combo_id = recharge_combo_id;
        }

        public String getRecharge_combo_fee() {
            return recharge_combo_fee;
        }

        public void setRecharge_combo_fee(String recharge_combo_fee) {
            this.recharge_combo_fee = recharge_combo_fee;
        }

        public String getRecharge_combo_coin() {
            return recharge_combo_coin;
        }

        public void setRecharge_combo_coin(String recharge_combo_coin) {
            this.recharge_combo_coin = recharge_combo_coin;
        }

        public String getRecharge_combo_give_coin() {
            return recharge_combo_give_coin;
        }

        public void setRecharge_combo_give_coin(String recharge_combo_give_coin) {
            this.recharge_combo_give_coin = recharge_combo_give_coin;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

    }

    /** 自定义充值金额的范围 */
    public static class RechargeQuotaBean implements Serializable {
        /**
         * Ints that default to 0 when unset, giving the range 0 to 0; nothing here keeps
         * min_amount at or below max_amount.
         */
        private int min_amount;
        private int max_amount;

        public int getMin_amount() {
            return min_amount;
        }

        public void setMin_amount(int min_amount) {
            this.min_amount = min_amount;
        }

        public int getMax_amount() {
            return max_amount;
        }

        public void setMax_amount(int max_amount) {
            this.max_amount = max_amount;
        }

    }
}
