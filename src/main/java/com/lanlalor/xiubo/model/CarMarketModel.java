/*
 * Holds the parsed /user/car/list answer: d is a bare list of vehicles, each read through getters
 * that return their fields unchanged.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /user/car/list: the vehicles on sale.
 */
public class CarMarketModel extends BaseResponseModel {
    /**
     * A list held directly, not wrapped in an items object as in the paged models; it stays null
     * if the parser does not fill it.
     */
    public List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    /**
     * status "Y" = on sale; level 3 is the top grade.
     */
    public static class DBean {
        public String id;
        public String name;
        public String logo;
        public String coin;
        /**
         * An int compared against the top grade 3, while level_name carries the label shown.
         */
        public int level;
        public String level_name;
        public String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getCoin() {
            return coin;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getStatus() {
            return status;
        }
    }
}
