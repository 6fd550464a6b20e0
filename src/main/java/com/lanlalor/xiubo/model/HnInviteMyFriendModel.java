/*
 * Response model wrapping one HnInviteMyFriendBean in d. The field is null until set and is
 * exposed publicly and through accessors.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnInviteMyFriendBean;
import com.hn.library.http.BaseResponseModel;

public class HnInviteMyFriendModel extends BaseResponseModel {
    public HnInviteMyFriendBean d;

    public HnInviteMyFriendBean getD() {
        return d;
    }

    public void setD(HnInviteMyFriendBean d) {
        this.d = d;
    }
}
