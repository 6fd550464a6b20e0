package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.io.Serializable;

/**
 * Answer of /live/anchor/getLiveInfo: the anchor's last room settings, handed to the before-live screen.
 */
public class HnCanLiveModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * Serializable: it goes to the before-live screen as the "bean" extra.
     */
    public static class DBean implements Serializable {
        public String title;
        public String logo;
        public String anchor_category_id;
        public String anchor_category_name;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getAnchor_category_id() {
            return anchor_category_id;
        }

        public String getAnchor_category_name() {
            return anchor_category_name;
        }
    }
}
