/*
 * A response wrapper whose d payload is an ApplyConnectMIC, next to the fields inherited from
 * BaseResponseModel.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.ApplyConnectMIC;

public class ApplyConnectMICModel extends BaseResponseModel {

    public ApplyConnectMIC d;

    public ApplyConnectMIC getD() {
        return d;
    }

    public void setD(ApplyConnectMIC d) {
        this.d = d;
    }


}
