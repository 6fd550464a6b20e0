/*
 * Extends BaseResponseModel with a single HnPayRoomPriceBean field and its getter and setter, and
 * adds no other state or logic.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.HnPayRoomPriceBean;

/**
 * 支付房间费用
 */
public class HnPayRoomPriceModel extends BaseResponseModel {
    public HnPayRoomPriceBean d;

    public HnPayRoomPriceBean getD() {
        return d;
    }

    public void setD(HnPayRoomPriceBean d) {
        this.d = d;
    }
}
