/*
 * Extends BaseResponseModel with a single PrivateLetterDetail field and its getter and setter, and
 * adds no other state or logic.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.PrivateLetterDetail;

/**
 * 聊天房间详情的网络请求BEAN
 */

public class PrivateLetterDetailModel extends BaseResponseModel {

    public PrivateLetterDetail d;

    public PrivateLetterDetail getD() {
        return d;
    }

    public void setD(PrivateLetterDetail d) {
        this.d = d;
    }

}
