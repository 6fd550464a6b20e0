/*
 * Carries one store's listing and form data as plain strings, with its opening hours as a list of
 * StoreBTime groups. All fields are public; id, category_name, category_logo2, score, distance and
 * video_img have getters but no setters, so they are filled only by deserialisation or by writing
 * the field directly.
 */
package com.lanlalor.xiubo.model.bean;

import java.util.ArrayList;

/**
 * A local store. img is a comma-separated picture list; times the opening hours; distance in km.
 */
public class Store {
    public String id;
    public String name;
    public String category_id;
    public String category_name;
    public String category_logo2;
    /**
     * cost, score and distance stay strings, so callers must parse them before any arithmetic or
     * sorting.
     */
    public String cost;
    public String score;
    public String distance;
    public String home_town;
    public String address;
    public String detail_address;
    public String phone;
    public String phone2;
    public String img;
    public String video;
    public String video_img;
    /**
     * Null until set or filled, so callers should check before iterating.
     */
    public ArrayList<StoreBTime> times;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_logo2() {
        return category_logo2;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getScore() {
        return score;
    }

    public String getDistance() {
        return distance;
    }

    public String getHome_town() {
        return home_town;
    }

    public void setHome_town(String home_town) {
        this.home_town = home_town;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_img() {
        return video_img;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this store.
     */
    public ArrayList<StoreBTime> getTimes() {
        return times;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list show up here.
     */
    public void setTimes(ArrayList<StoreBTime> times) {
        this.times = times;
    }
}
