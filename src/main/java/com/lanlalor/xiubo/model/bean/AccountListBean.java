package com.lanlalor.xiubo.model.bean;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * The sub-accounts of the signed-in user (/account/index/list); d is the list, null when the server sends none.
 */
public class AccountListBean extends BaseResponseModel {
    public List<D> d;

    public List<D> getD() {
        return d;
    }

    /**
     * One account row. checked is "Y" for the account picked in the dialog, "N" otherwise; the dialog sets it locally.
     */
    public static class D {
        public String user_id;
        public String user_nickname;
        public String user_avatar;
        public String checked;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }
    }
}
