package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * The daily sign-in state (tag "SignStatue"); also posted on the EventBus.
 */
public class HnSignStateModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public UserSigninBean user_signin;

        public UserSigninBean getUser_signin() {
            return user_signin;
        }

        /**
         * "Y" once the user has signed in today.
         */
        public static class UserSigninBean {
            public String is_signin;

            public String getIs_signin() {
                return is_signin;
            }
        }
    }
}
