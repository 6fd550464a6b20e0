/*
 * Holds lm_wait_time as an int and four address strings: push_url, play_url, play_url_flv and
 * play_url_m3u8. The fields are public and each accessor only reads or assigns one of them, so
 * there is no validation and unset values stay at Java's defaults.
 */
package com.peltabex.livelibrary.model.bean;

public class ApplyConnectMIC {
    /**
     * Reads 0 until assigned, because it is a primitive; the class fixes no unit for it.
     */
    public int lm_wait_time;
    public String push_url;
    public String play_url;
    public String play_url_flv;
    public String play_url_m3u8 ;
    public void setLm_wait_time(int lm_wait_time) {
        this.lm_wait_time = lm_wait_time;
    }
    public int getLm_wait_time() {
        return lm_wait_time;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }
    public String getPush_url() {
        return push_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url_flv(String play_url_flv) {
        this.play_url_flv = play_url_flv;
    }
    public String getPlay_url_flv() {
        return play_url_flv;
    }

    public void setPlay_url_m3u8(String play_url_m3u8) {
        this.play_url_m3u8 = play_url_m3u8;
    }
    public String getPlay_url_m3u8() {
        return play_url_m3u8;
    }

}
