package com.lanlalor.xiubo.model;

/**
 * Holds the province and city picked in the city chooser, both as given to the constructor.
 */
public class HnAreaEvent {
    public String province;
    public String city;

    public HnAreaEvent(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
