/*
 * Extends BaseResponseModel with a single HnGiftListBean field and its getter and setter, and adds
 * no other state or logic.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.HnGiftListBean;

/**
 * 礼物列表网络请求BEAN
 */

public class HnGiftListModel extends BaseResponseModel {

    public HnGiftListBean d;

    public HnGiftListBean getD() {
        return d;
    }

    public void setD(HnGiftListBean d) {
        this.d = d;
    }
}
