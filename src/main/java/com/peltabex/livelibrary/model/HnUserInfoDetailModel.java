/*
 * Extends BaseResponseModel with a single HnUserInfoDetailBean field and its getter and setter,
 * and adds no other state or logic.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.HnUserInfoDetailBean;

/**
 * 用户详情的网络请求BEAN
 */

public class HnUserInfoDetailModel extends BaseResponseModel {

    public HnUserInfoDetailBean d;

    public HnUserInfoDetailBean getD() {
        return d;
    }

    public void setD(HnUserInfoDetailBean d) {
        this.d = d;
    }
}
