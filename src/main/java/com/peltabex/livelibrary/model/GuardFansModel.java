/*
 * Shared response model for the three guard-list endpoints. d carries one page of GuardFans, the
 * page count, the server time, the current user's guard status and the weekly star.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.GuardFans;

import java.util.ArrayList;

/**
 * 守护列表（/user/guardV2/getGuardList、/user/guardV2/guardFans、/user/guardV2/guards）。
 * now_time 为服务器当前时间（秒），与 GuardFans.expire_time 比较得出剩余时间。
 */
public class GuardFansModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        public ArrayList<GuardFans> items;
        /**
         * Total page count, used to decide whether another page can be requested.
         */
        public int pagetotal;
        /**
         * Using server time avoids the device clock: with expire_time 1000 and now_time 400 the
         * guard has 600 seconds left.
         */
        public long now_time;
        public GuardStatusBean guard_status;
        public GuardWeekStar guard_week_star;

        public ArrayList<GuardFans> getItems() {
            return items;
        }

        public void setItems(ArrayList<GuardFans> items) {
            this.items = items;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        public long getNow_time() {
            return now_time;
        }

        public GuardStatusBean getGuard_status() {
            return guard_status;
        }

        public GuardWeekStar getGuard_week_star() {
            return guard_week_star;
        }
    }

    /**
     * 当前用户对该主播的守护状态：is_open 为 1 表示已开通；status_text 中出现的 time 会被着色。
     */
    public static class GuardStatusBean {

        /**
         * 1 means the guard is open; any other value means it is not.
         */
        public int is_open;
        public String status_text;
        /**
         * The substring of status_text that is coloured.
         */
        public String time;

        public int getIs_open() {
            return is_open;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getTime() {
            return time;
        }
    }
}
