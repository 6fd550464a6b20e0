/*
 * Response model that adds a Bean with two int counters, schedule and invitation, each with a
 * plain getter and setter.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

/**
 * 未读红标
 */

public class MineUnreadModel extends BaseResponseModel {

    public Bean d;

    public Bean getD() {
        return d;
    }

    public void setD(Bean d) {
        this.d = d;
    }

    public static class Bean{
        /**
         * Both counters are primitives, so an absent value reads as 0, the same as an explicit
         * zero.
         */
        public int schedule;
        public int invitation;

        public int getSchedule() {
            return schedule;
        }

        public void setSchedule(int schedule) {
            this.schedule = schedule;
        }

        public int getInvitation() {
            return invitation;
        }

        public void setInvitation(int invitation) {
            this.invitation = invitation;
        }
    }
}
