/*
 * Holds one page of a user's dynamics in d: items lists DynamicBean entries, and total is an int
 * count.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.model.bean.DynamicBean;
import java.util.List;

/**
 * Answer of /video/dynamic/list: a page of a user's dynamics.
 */
public class PublishListModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<DynamicBean> items;
        /**
         * total reads 0 when not set, and items stays null in that case.
         */
        public int total;

        public List<DynamicBean> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }
    }
}
