/*
 * Extends BaseResponseModel with a single HnLiveRoomInfoBean field and its getter and setter, and
 * adds no other state or logic.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.HnLiveRoomInfoBean;

/**
 * 直播间信息网络请求BEAN
 */

public class HnLiveRoomInfoModel extends BaseResponseModel {

    public HnLiveRoomInfoBean d;

    public HnLiveRoomInfoBean getD() {
        return d;
    }

    public void setD(HnLiveRoomInfoBean d) {
        this.d = d;
    }
}
