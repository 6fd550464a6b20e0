/*
 * Adds one PKGameStartBean field, with getter and setter, to BaseResponseModel and nothing else.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

/**
 * PK请求BEAN 在等待中的返回数据
 */

public class PKAllRequestModel extends BaseResponseModel {

    public PKGameStartBean d;

    public PKGameStartBean getD() {
        return d;
    }

    public void setD(PKGameStartBean d) {
        this.d = d;
    }

}
