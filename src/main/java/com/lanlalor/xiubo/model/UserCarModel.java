package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.io.Serializable;

/**
 * Answer of /user/store/queryUser: the user a present goes to.
 */
public class UserCarModel extends BaseResponseModel {
    public User d;

    public User getD() {
        return d;
    }

    /**
     * Serializable: it goes into the send dialog's arguments.
     */
    public static class User implements Serializable {
        public String user_id;
        public String user_vid;
        public String user_nickname;
        public String user_avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_vid() {
            return user_vid;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }
    }
}
