package com.lanlalor.xiubo.model.bean;

/**
 * The result of paying with coins: code 1 = paid, msg otherwise; user_coin the balance after it.
 */
public class UseCoinPayResult {
    public int code;
    public String msg;
    public String user_coin;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUser_coin() {
        return user_coin;
    }
}
