/*
 * Holds one page of visitors in d: a list of Visitor items and the pagetotal count, which reads 0
 * when not set.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.model.bean.Visitor;
import java.util.List;

/**
 * A page of the user's visitors.
 */
public class VisitorModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<Visitor> items;
        public int pagetotal;

        public List<Visitor> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }
    }
}
