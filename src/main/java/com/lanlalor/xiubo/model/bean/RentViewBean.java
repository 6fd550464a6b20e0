package com.lanlalor.xiubo.model.bean;

/**
 * A picture slot of the photo grids; hasPic is true once a picture is in the slot.
 */
public class RentViewBean {
    public String picUrl;
    public boolean hasPic;

    public RentViewBean(String picUrl, boolean hasPic) {
        this.picUrl = picUrl;
        this.hasPic = hasPic;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
