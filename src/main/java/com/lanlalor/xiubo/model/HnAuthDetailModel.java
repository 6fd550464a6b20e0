package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.io.Serializable;

/**
 * Answer of /user/certification/check: the real-name certification record of the user.
 */
public class HnAuthDetailModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * is_submit "Y" once an application was sent; user_certification_status "C" under review, "Y" passed, "N" refused.
     * url is the certification page. Serializable: it is handed to the certification screen.
     */
    public static class DBean implements Serializable {
        public String url;
        public String is_submit;
        public String user_certification_status;

        public String getUrl() {
            return url;
        }

        public String getIs_submit() {
            return is_submit;
        }

        public String getUser_certification_status() {
            return user_certification_status;
        }
    }
}
