/*
 * Holds the result of buying a guard or a noble title: d has the new balance under user and a
 * message to show the user.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

/**
 * 开通守护（/user/guardV2/buyGuard）/ 开通贵族（/user/Noble/buyNoble）的结果：
 * user.user_coin 为扣费后的余额，msg 为提示语。
 */
public class OpenGuardModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        public UserBean user;
        public String msg;

        public UserBean getUser() {
            return user;
        }

        public String getMsg() {
            return msg;
        }

        public static class UserBean {
            /**
             * Balance after the charge, as text; parse it before comparing it with a price.
             */
            public String user_coin;

            public String getUser_coin() {
                return user_coin;
            }
        }
    }
}
