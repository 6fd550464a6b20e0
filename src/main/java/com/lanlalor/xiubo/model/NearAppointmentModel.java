/*
 * Holds one page of nearby dating users: the body sits in d, whose items list and pagetotal count
 * a caller reads through the getters.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.model.bean.NearAppointItem;
import java.util.List;

/**
 * A page of nearby dating users (/sf/index/getList).
 */
public class NearAppointmentModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<NearAppointItem> items;
        /**
         * pagetotal is an int and reads 0 when not set, while items stays null.
         */
        public int pagetotal;

        public List<NearAppointItem> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }
    }
}
