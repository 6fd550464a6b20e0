/*
 * Holds the items in the user's pack as a list in d, one DBean per vehicle or pretty account. Each
 * DBean serves as a multi-type list row whose type is read from the text source_type. is_default
 * has a setter, so the in-use mark can be changed in place.
 */
package com.lanlalor.xiubo.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /user/store/myPack: the vehicles and pretty accounts the user owns.
 */
public class MarketPackageModel extends BaseResponseModel {
    public List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    /**
     * source_type "1" = a vehicle (car_id), "2" = a pretty account (user_id); is_default "1" = in use.
     * expire_time is a unix time in seconds.
     */
    public static class DBean implements MultiItemEntity {
        public String source_type;
        public String car_id;
        public String user_id;
        public String name;
        public String logo;
        public int level;
        public String level_name;
        public String is_default;
        /**
         * In seconds, so a Date needs the value times 1000, e.g. "86400" is one day after the
         * epoch.
         */
        public String expire_time;
        public String sender;

        /** The row type is source_type: 1 vehicle, 2 pretty account. */
        @Override
        public int getItemType() {
            // parseInt turns "1" into 1 and "2" into 2; null, "" or "x" throw
            // NumberFormatException, which yields row type 0 instead of a crash.
            try {
                return Integer.parseInt(source_type);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public String getSource_type() {
            return source_type;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getSender() {
            return sender;
        }
    }
}
