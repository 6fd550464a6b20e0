/*
 * Response model whose d field holds an HnLoginBean payload, with a plain getter and setter.
 */
package com.hn.library.model;

import com.hn.library.http.BaseResponseModel;

public class HnLoginModel extends BaseResponseModel {
    public HnLoginBean d;

    public HnLoginBean getD() {
        return d;
    }

    public void setD(HnLoginBean d) {
        this.d = d;
    }
}
