package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of /user/car/myCarDetail: the vehicle the user drives.
 */
public class MyWearCarModel extends BaseResponseModel {
    public DataBean d;

    public DataBean getD() {
        return d;
    }

    public static class DataBean {
        public Car car;

        public Car getCar() {
            return car;
        }

        /**
         * expire_time is a unix time in seconds.
         */
        public static class Car {
            public String name;
            public String expire_time;

            public String getName() {
                return name;
            }

            public String getExpire_time() {
                return expire_time;
            }
        }
    }
}
