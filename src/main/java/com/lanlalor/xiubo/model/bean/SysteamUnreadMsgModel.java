package com.lanlalor.xiubo.model.bean;

import com.hn.library.http.BaseResponseModel;

/**
 * Unread system messages (/user/chat/unreadNum); total as a string.
 */
public class SysteamUnreadMsgModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public String total;

        public String getTotal() {
            return total;
        }
    }
}
