package com.lanlalor.xiubo.model.bean;

/**
 * A single banner picture. carousel_href_type tells what a tap opens ("2" = web page at carousel_href).
 */
public class Carousel {
    public String carousel_url;
    public String carousel_href;
    public String carousel_href_type;

    public String getCarousel_url() {
        return carousel_url;
    }

    public String getCarousel_href() {
        return carousel_href;
    }

    public String getCarousel_href_type() {
        return carousel_href_type;
    }
}
