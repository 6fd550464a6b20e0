/*
 * Pairs an int rand with a String coin through public fields and plain accessors; when unset, rand
 * reads 0 and coin reads null.
 */
package com.peltabex.livelibrary.model.bean;

/**
 * 幸运礼物开奖数据类
 */
public class LuckyGiftData  {
    public int rand;
    public String coin;

    public String getCoin() {
        return coin;
    }

    public int getRand() {
        return rand;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setRand(int rand) {
        this.rand = rand;
    }
}
