/*
 * Five channel flags kept as strings, each with a getter and setter. Test a flag as
 * "true".equals(getWx()), which yields false for null, rather than getWx().equals("true"), which
 * throws when the flag was never set.
 */
package com.hn.library.model;

import java.io.Serializable;

/**
 * 可用的充值渠道，"true" 表示开启
 */
public class RechargeChannels implements Serializable {
    private String wx;
    private String zfb;
    private String h5;
    private String vc;
    private String wallet;

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getZfb() {
        return zfb;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getVc() {
        return vc;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

}
