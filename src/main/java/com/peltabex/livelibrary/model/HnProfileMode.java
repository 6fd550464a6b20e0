/*
 * Wraps the account and recharge response; the whole payload is an HnProfileBean held in d.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.model.HnProfileBean;

/**
 * 我的账户 / 充值信息（/user/recharge/index）：余额、充值套餐与充值渠道。
 */
public class HnProfileMode extends BaseResponseModel {

    public HnProfileBean d;

    public HnProfileBean getD() {
        return d;
    }

    public void setD(HnProfileBean d) {
        this.d = d;
    }
}
