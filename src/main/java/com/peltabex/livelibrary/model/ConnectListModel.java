/*
 * Exposes d.items as ConnectListItem objects through getters only; no setters are declared.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.ConnectListItem;

import java.util.List;

/**
 * 连麦申请列表（/live/lm/applyList）：申请的观众，status 0 等待中，1 通话中。
 */
public class ConnectListModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {

        public List<ConnectListItem> items;

        public List<ConnectListItem> getItems() {
            return items;
        }
    }
}
