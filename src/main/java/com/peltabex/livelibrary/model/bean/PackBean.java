/*
 * Data holder for one pack entry: its own id, a user id, a gift id, a count, and the gift's name,
 * logo, coin, gif and audio values. Every value is a String, including the count and the coin, so
 * callers must parse these before doing arithmetic. A null or non-numeric value fails at that
 * parse, not here. The fields are public and each accessor only reads or assigns one of them.
 */
package com.peltabex.livelibrary.model.bean;

public class PackBean {
    public String id;
    public String user_id;
    public String gift_id;
    /**
     * A String count; for example, "3" needs Integer.parseInt before it can be added to.
     */
    public String num;
    public String live_gift_name;
    public String live_gift_logo;
    public String live_gift_coin;
    public String live_gift_gif;
    public String live_gift_audio;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLive_gift_name() {
        return live_gift_name;
    }

    public void setLive_gift_name(String live_gift_name) {
        this.live_gift_name = live_gift_name;
    }

    public String getLive_gift_logo() {
        return live_gift_logo;
    }

    public void setLive_gift_logo(String live_gift_logo) {
        this.live_gift_logo = live_gift_logo;
    }

    public String getLive_gift_coin() {
        return live_gift_coin;
    }

    public void setLive_gift_coin(String live_gift_coin) {
        this.live_gift_coin = live_gift_coin;
    }

    public String getLive_gift_gif() {
        return live_gift_gif;
    }

    public void setLive_gift_gif(String live_gift_gif) {
        this.live_gift_gif = live_gift_gif;
    }

    public String getLive_gift_audio() {
        return live_gift_audio;
    }

    public void setLive_gift_audio(String live_gift_audio) {
        this.live_gift_audio = live_gift_audio;
    }
}
