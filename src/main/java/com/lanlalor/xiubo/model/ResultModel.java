package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of operations that report a result flag; pos is the list position the caller acted on (not from the server).
 */
public class ResultModel extends BaseResponseModel {
    public DBean d;
    public int pos;

    public DBean getD() {
        return d;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * user_coin is the balance after the operation.
     */
    public static class DBean {
        public boolean result;
        public String user_coin;

        public boolean isResult() {
            return result;
        }

        public String getUser_coin() {
            return user_coin;
        }
    }
}
