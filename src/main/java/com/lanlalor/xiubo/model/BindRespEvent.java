package com.lanlalor.xiubo.model;

/**
 * Posted when the user has entered the phone and SMS code to bind to a third-party login; the login
 * screens subscribe and retry the login with them.
 */
public class BindRespEvent {
    public String phone;
    public String code;

    public BindRespEvent(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
