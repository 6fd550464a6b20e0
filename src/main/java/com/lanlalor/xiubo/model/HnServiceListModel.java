package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * The customer service contacts.
 */
public class HnServiceListModel extends BaseResponseModel {
    public List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    /**
     * im_type 1 = a one-to-one chat with id; otherwise id is a group to open.
     */
    public static class DBean {
        public String id;
        public String name;
        public String avatar;
        public String explain;
        public int im_type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getExplain() {
            return explain;
        }

        public int getIm_type() {
            return im_type;
        }
    }
}
