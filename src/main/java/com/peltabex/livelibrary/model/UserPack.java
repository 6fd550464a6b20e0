/*
 * Holds the backpack response: d.list carries the user's items as PackBean entries and is null
 * until set, so check it before iterating.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.PackBean;

import java.util.List;

/**
 * 我的背包（/user/game/packList）。
 */
public class UserPack extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        public List<PackBean> list;

        public List<PackBean> getList() {
            return list;
        }
    }
}
