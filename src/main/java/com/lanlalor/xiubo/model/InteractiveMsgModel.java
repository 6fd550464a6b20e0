/*
 * Holds a page of interaction messages as InterativeMsg items, with the page count and an unread
 * count, both ints.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.model.bean.InterativeMsg;
import java.util.List;

/**
 * A page of interaction messages (at me, comments, likes, rewards).
 */
public class InteractiveMsgModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<InterativeMsg> items;
        public int pagetotal;
        /**
         * An int that stays 0 when unset, so a missing count reads as nothing unread.
         */
        public int unread_num;

        public List<InterativeMsg> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        public int getUnread_num() {
            return unread_num;
        }
    }
}
