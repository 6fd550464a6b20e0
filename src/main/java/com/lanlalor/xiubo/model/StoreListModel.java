/*
 * Holds one page of local stores in d: the Store items and the pagetotal count a caller pages
 * with; pagetotal reads 0 and items null when not set.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.model.bean.Store;
import java.util.List;

/**
 * Answer of /shop/index/getList: a page of local stores.
 */
public class StoreListModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<Store> items;
        public int pagetotal;

        public List<Store> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }
    }
}
