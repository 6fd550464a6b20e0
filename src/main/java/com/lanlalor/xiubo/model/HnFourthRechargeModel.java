/*
 * Response model wrapping one HnFourthRechargeBean in d. The field stays null until it is assigned
 * or passed to setD.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnFourthRechargeBean;
import com.hn.library.http.BaseResponseModel;

public class HnFourthRechargeModel extends BaseResponseModel {
    public HnFourthRechargeBean d;

    public HnFourthRechargeBean getD() {
        return d;
    }

    public void setD(HnFourthRechargeBean d) {
        this.d = d;
    }


}
