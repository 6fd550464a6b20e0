/*
 * Holds a page of interaction messages: d carries the InteractiveMessage items and the page count,
 * read through getters.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.model.bean.InteractiveMessage;
import java.util.List;

/**
 * Answer of /user/profile/interactList.
 */
public class InteractiveMessageModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<InteractiveMessage> items;
        /**
         * 0 when unset, like the other page counts.
         */
        public int pagetotal;

        public List<InteractiveMessage> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }
    }
}
