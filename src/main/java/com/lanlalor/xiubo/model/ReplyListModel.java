/*
 * Holds one page of replies to a dynamic in d, with both a total and a pagetotal count next to the
 * list of Reply items.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.model.bean.Reply;
import java.util.List;

/**
 * A page of replies to a dynamic (tag "getReplyList").
 */
public class ReplyListModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<Reply> items;
        /**
         * Both counts are ints and read 0 when not set; items stays null in that case.
         */
        public int total;
        public int pagetotal;

        public List<Reply> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }

        public int getPagetotal() {
            return pagetotal;
        }
    }
}
