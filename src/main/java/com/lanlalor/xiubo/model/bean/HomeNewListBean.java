/*
 * Lets one list mix live cards, a banner and a header: it implements MultiItemEntity, whose
 * getItemType a multi-type adapter reads to pick each row's layout. A live card gets its anchor
 * and user fields filled one setter at a time, while a banner row carries its pictures in
 * carousel. Nothing ties itemType to which fields are filled, so a caller that sets a type must
 * fill the fields that row shows.
 */
package com.lanlalor.xiubo.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlalor.xiubo.model.HnBannerModel;
import java.util.List;

/**
 * A row of the home live list: 0 = live card (copied from an HnHomeHotBean.ItemsBean), 1 = banner, 2 = header.
 */
public class HomeNewListBean implements MultiItemEntity {
    /**
     * Read by getItemType. It is a plain int field, so a row whose type is never set stays 0, the
     * live-card type.
     */
    public int itemType;
    public String user_id;
    public String user_nickname;
    public String user_avatar;
    public String user_level;
    public String user_intro;
    public String user_profession;
    public String user_follow_total;
    public String user_fans_total;
    public String anchor_category_id;
    public String anchor_category_name;
    public String anchor_game_category_id;
    public String anchor_game_category_name;
    public String anchor_game_category_code;
    public String anchor_game_category_logo;
    public String anchor_exp;
    public String anchor_level;
    /**
     * Counts and levels here are strings, so parse anchor_heat or anchor_live_onlines before
     * comparing; as text "9" sorts after "10".
     */
    public String anchor_heat;
    public String anchor_is_live;
    /**
     * The only int among the anchor fields, so a card copied without it reads 0.
     */
    public int anchor_live_icon_status;
    public String anchor_live_img;
    public String anchor_live_onlines;
    public String anchor_live_pay;
    public String anchor_live_title;
    /**
     * Holds the HnHomeHotBean.AnTag object itself. setAnchor_live_tag stores the reference it is
     * given, so a tag shared with the source item is one object in both.
     */
    public HnHomeHotBean.AnTag anchor_live_tag;
    public String anchor_live_play_flv;
    public String anchor_live_play_m3u8;
    public String anchor_live_play_rtmp;
    /**
     * anchor_lat and anchor_lng have setters only; read them through the public fields and parse
     * them before any maths.
     */
    public String anchor_lat;
    public String anchor_lng;
    public String anchor_local;
    /**
     * Stores the list given to setCarousel, not a copy, and getCarousel hands back that same list,
     * so edits through either holder reach the other.
     */
    public List<HnBannerModel.DBean.CarouselBean> carousel;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     * Several fields, such as user_level, user_intro and user_profession, have a setter but no
     * getter and can be read only through the public field.
     */
    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_intro(String user_intro) {
        this.user_intro = user_intro;
    }

    public void setUser_profession(String user_profession) {
        this.user_profession = user_profession;
    }

    public void setUser_follow_total(String user_follow_total) {
        this.user_follow_total = user_follow_total;
    }

    public void setUser_fans_total(String user_fans_total) {
        this.user_fans_total = user_fans_total;
    }

    public String getAnchor_category_id() {
        return anchor_category_id;
    }

    public void setAnchor_category_id(String anchor_category_id) {
        this.anchor_category_id = anchor_category_id;
    }

    public void setAnchor_category_name(String anchor_category_name) {
        this.anchor_category_name = anchor_category_name;
    }

    public String getAnchor_game_category_id() {
        return anchor_game_category_id;
    }

    public void setAnchor_game_category_id(String anchor_game_category_id) {
        this.anchor_game_category_id = anchor_game_category_id;
    }

    public void setAnchor_game_category_name(String anchor_game_category_name) {
        this.anchor_game_category_name = anchor_game_category_name;
    }

    public void setAnchor_game_category_code(String anchor_game_category_code) {
        this.anchor_game_category_code = anchor_game_category_code;
    }

    public void setAnchor_game_category_logo(String anchor_game_category_logo) {
        this.anchor_game_category_logo = anchor_game_category_logo;
    }

    public void setAnchor_exp(String anchor_exp) {
        this.anchor_exp = anchor_exp;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public String getAnchor_heat() {
        return anchor_heat;
    }

    public void setAnchor_heat(String anchor_heat) {
        this.anchor_heat = anchor_heat;
    }

    public String getAnchor_is_live() {
        return anchor_is_live;
    }

    /**
     * anchor_is_live is a string flag, so test it with equals on the exact value the data uses;
     * when unset it is null, not false.
     */
    public void setAnchor_is_live(String anchor_is_live) {
        this.anchor_is_live = anchor_is_live;
    }

    public int getAnchor_live_icon_status() {
        return anchor_live_icon_status;
    }

    public void setAnchor_live_icon_status(int anchor_live_icon_status) {
        this.anchor_live_icon_status = anchor_live_icon_status;
    }

    public String getAnchor_live_img() {
        return anchor_live_img;
    }

    public void setAnchor_live_img(String anchor_live_img) {
        this.anchor_live_img = anchor_live_img;
    }

    public void setAnchor_live_onlines(String anchor_live_onlines) {
        this.anchor_live_onlines = anchor_live_onlines;
    }

    public String getAnchor_live_pay() {
        return anchor_live_pay;
    }

    /**
     * Text, not a number; parse it before treating it as an amount, and expect null when it is
     * unset.
     */
    public void setAnchor_live_pay(String anchor_live_pay) {
        this.anchor_live_pay = anchor_live_pay;
    }

    public String getAnchor_live_title() {
        return anchor_live_title;
    }

    public void setAnchor_live_title(String anchor_live_title) {
        this.anchor_live_title = anchor_live_title;
    }

    public HnHomeHotBean.AnTag getAnchor_live_tag() {
        return anchor_live_tag;
    }

    public void setAnchor_live_tag(HnHomeHotBean.AnTag anchor_live_tag) {
        this.anchor_live_tag = anchor_live_tag;
    }

    /**
     * Of the three play addresses only rtmp has a getter; flv and m3u8 are set here but read only
     * through the public fields.
     */
    public void setAnchor_live_play_flv(String anchor_live_play_flv) {
        this.anchor_live_play_flv = anchor_live_play_flv;
    }

    public void setAnchor_live_play_m3u8(String anchor_live_play_m3u8) {
        this.anchor_live_play_m3u8 = anchor_live_play_m3u8;
    }

    public String getAnchor_live_play_rtmp() {
        return anchor_live_play_rtmp;
    }

    public void setAnchor_live_play_rtmp(String anchor_live_play_rtmp) {
        this.anchor_live_play_rtmp = anchor_live_play_rtmp;
    }

    public void setAnchor_lat(String anchor_lat) {
        this.anchor_lat = anchor_lat;
    }

    public void setAnchor_lng(String anchor_lng) {
        this.anchor_lng = anchor_lng;
    }

    public void setAnchor_local(String anchor_local) {
        this.anchor_local = anchor_local;
    }

    public List<HnBannerModel.DBean.CarouselBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<HnBannerModel.DBean.CarouselBean> carousel) {
        this.carousel = carousel;
    }
}
