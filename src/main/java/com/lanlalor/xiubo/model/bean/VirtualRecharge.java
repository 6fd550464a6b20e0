package com.lanlalor.xiubo.model.bean;

import com.hn.library.http.BaseResponseModel;

/**
 * Where to send a virtual-currency recharge (/user/recharge/vcRecharge).
 */
public class VirtualRecharge extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * The wallet address and the coins one unit buys.
     */
    public static class DBean {
        public String address;
        public String coin;

        public String getAddress() {
            return address;
        }

        public String getCoin() {
            return coin;
        }
    }
}
