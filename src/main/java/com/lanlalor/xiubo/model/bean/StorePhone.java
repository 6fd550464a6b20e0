package com.lanlalor.xiubo.model.bean;

/**
 * A phone number row of the store form.
 */
public class StorePhone {
    public String phone;

    public StorePhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
