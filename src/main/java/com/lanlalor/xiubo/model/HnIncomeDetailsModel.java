/*
 * Response model wrapping one HnIncomeDetailsBean in d. getD returns whatever setD or a direct
 * assignment last stored.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnIncomeDetailsBean;
import com.hn.library.http.BaseResponseModel;

public class HnIncomeDetailsModel extends BaseResponseModel {

    public HnIncomeDetailsBean d;

    public HnIncomeDetailsBean getD() {
        return d;
    }

    public void setD(HnIncomeDetailsBean d) {
        this.d = d;
    }


}
