/*
 * Extends BaseResponseModel with one payload field d of type FirstRecharge, which getD and setD
 * read and write directly.
 */
package com.peltabex.livelibrary.model.bean;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.model.FirstRecharge;

import java.io.Serializable;

public class FirstRechargeModel extends BaseResponseModel implements Serializable {

    public FirstRecharge d;


    public FirstRecharge getD() {
        return d;
    }

    public void setD(FirstRecharge d) {
        this.d = d;
    }
}
