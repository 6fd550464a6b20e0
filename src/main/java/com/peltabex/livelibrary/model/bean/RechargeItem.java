/*
 * Data holder for one recharge option: coin, coinGiving and money strings plus an isSelect flag
 * that starts false. The boolean follows the isX/setX accessor naming, so the field and its getter
 * share the name isSelect.
 */
package com.peltabex.livelibrary.model.bean;

public class RechargeItem {
    public String coin;
    public String coinGiving;
    public String money;
    public boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCoinGiving() {
        return coinGiving;
    }

    public void setCoinGiving(String coinGiving) {
        this.coinGiving = coinGiving;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }


}
