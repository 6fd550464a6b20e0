package com.lanlalor.xiubo.model.bean;

/**
 * Whether the user may start a chat: result_code 0 = allowed, otherwise result_msg says why not.
 */
public class CheckChatResult {
    public int result_code;
    public String result_msg;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }
}
