/*
 * Holds the parsed live room categories: d wraps a list of id and name pairs that back the home
 * page tabs.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * The live room categories shown as tabs of the home page.
 */
public class HnHomeLiveCateModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<LiveCategoryBean> live_category;

        public List<LiveCategoryBean> getLive_category() {
            return live_category;
        }

        public static class LiveCategoryBean {
            /**
             * The id is what requests send, and the name is what the tab shows.
             */
            public String anchor_category_id;
            public String anchor_category_name;

            public String getAnchor_category_id() {
                return anchor_category_id;
            }

            public String getAnchor_category_name() {
                return anchor_category_name;
            }
        }
    }
}
