/*
 * Response model for a lucky bag payload that extends BaseResponseModel and keeps its data in the
 * d field as a DBean. The DBean holds now_time and count_down_time as ints, the LuckBagBean and a
 * point value. The getters and setters only read and write the public fields.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.bean;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.LuckBagBean;

//背包用户独有的红包
public class LuckBag extends BaseResponseModel {

    /**
     * Stays null until it is set or filled in, so callers of getD() must handle null.
     */
    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Kept as a plain int, and this class applies no unit or conversion.
         */
        public int now_time;
        public int count_down_time;
        public LuckBagBean bag;
        public int point;

        public LuckBagBean getBag() {
            return bag;
        }

        public void setBag(LuckBagBean bag) {
            this.bag = bag;
        }

        public int getCount_down_time() {
            return count_down_time;
        }

        public void setCount_down_time(int count_down_time) {
            this.count_down_time = count_down_time;
        }

        public int getNow_time() {
            return now_time;
        }

        public void setNow_time(int now_time) {
            this.now_time = now_time;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

    }
}
