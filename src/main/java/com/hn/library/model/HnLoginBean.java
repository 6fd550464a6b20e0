/*
 * Holds one logged-in user's data: profile fields and counters, the access_token, flag fields such
 * as junior_mode, the invite-code fields, ws_url and two nested blocks, tim and rav. It is a plain
 * Serializable bean that does not extend BaseResponseModel, so it carries user data only and none
 * of the base response fields. Every value is a String, numbers included, and nothing is checked
 * or defaulted; unset fields read as null.
 */
package com.hn.library.model;

import java.io.Serializable;

/**
 * 登录用户的信息
 */
public class HnLoginBean implements Serializable {
    private String user_id;
    private String user_vid;
    private String user_nickname;
    private String user_avatar;
    private String user_sex;
    private String user_phone;
    private String user_level;
    /**
     * Text, not a number; it must be parsed before arithmetic, e.g. "120" becomes 120 before
     * adding, with null guarded first.
     */
    private String user_coin;
    private String user_identity;
    private String user_is_anchor;
    private String user_is_certification;
    private String user_intro;
    /**
     * The follow, fan and like totals are strings too, so any counting or comparing needs parsing
     * first.
     */
    private String user_fans_total;
    private String user_follow_total;
    private String anchor_follow_total;
    private String video_like_total;
    /**
     * Because the bean is Serializable, writing it with Java serialization includes this token and
     * the sign strings in tim and rav.
     */
    private String access_token;
    private String action;
    /**
     * Raw text flag; a missing value reads as null, so callers need their own default.
     */
    private String junior_mode;
    /**
     * This has a getter and setter, but user_invite_code below has only a getter.
     */
    private String is_bind_invite_code;
    /** 推广员的邀请码，不是推广员时为空 */
    private String user_invite_code;
    private String ws_url;
    /**
     * rav is typed TRTCBean; the two nested blocks are null until set, each independently of the
     * other.
     */
    private TimBean tim;
    private TRTCBean rav;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_vid() {
        return user_vid;
    }

    public void setUser_vid(String user_vid) {
        this.user_vid = user_vid;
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

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUser_coin() {
        return user_coin;
    }

    public void setUser_coin(String user_coin) {
        this.user_coin = user_coin;
    }

    public String getUser_identity() {
        return user_identity;
    }

    public void setUser_identity(String user_identity) {
        this.user_identity = user_identity;
    }

    public String getUser_is_anchor() {
        return user_is_anchor;
    }

    public void setUser_is_anchor(String user_is_anchor) {
        this.user_is_anchor = user_is_anchor;
    }

    public String getUser_is_certification() {
        return user_is_certification;
    }

    public void setUser_is_certification(String user_is_certification) {
        this.user_is_certification = user_is_certification;
    }

    public String getUser_intro() {
        return user_intro;
    }

    public void setUser_intro(String user_intro) {
        this.user_intro = user_intro;
    }

    public String getUser_fans_total() {
        return user_fans_total;
    }

    public void setUser_fans_total(String user_fans_total) {
        this.user_fans_total = user_fans_total;
    }

    public String getUser_follow_total() {
        return user_follow_total;
    }

    public void setUser_follow_total(String user_follow_total) {
        this.user_follow_total = user_follow_total;
    }

    public String getAnchor_follow_total() {
        return anchor_follow_total;
    }

    public void setAnchor_follow_total(String anchor_follow_total) {
        this.anchor_follow_total = anchor_follow_total;
    }

    public String getVideo_like_total() {
        return video_like_total;
    }

    public void setVideo_like_total(String video_like_total) {
        this.video_like_total = video_like_total;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getJunior_mode() {
        return junior_mode;
    }

    public void setJunior_mode(String junior_mode) {
        this.junior_mode = junior_mode;
    }

    public String getIs_bind_invite_code() {
        return is_bind_invite_code;
    }

    /**
     * No setter exists and nothing in this class assigns the field, so it stays null unless
     * written reflectively, as Gson does when mapping JSON.
     */
    public String getUser_invite_code() {
        return user_invite_code;
    }

    public void setIs_bind_invite_code(String is_bind_invite_code) {
        this.is_bind_invite_code = is_bind_invite_code;
    }

    public String getWs_url() {
        return ws_url;
    }

    public void setWs_url(String ws_url) {
        this.ws_url = ws_url;
    }

    public TimBean getTim() {
        return tim;
    }

    public void setTim(TimBean tim) {
        this.tim = tim;
    }

    public TRTCBean getRav() {
        return rav;
    }

    public void setRav(TRTCBean rav) {
        this.rav = rav;
    }

    /**
     * Four strings: account, account_type, app_id and sign; TRTCBean has the same fields except
     * account_type, so the two types are not interchangeable.
     */
    public static class TimBean implements Serializable {
        private String account;
        private String account_type;
        private String app_id;
        private String sign;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount_type() {
            return account_type;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

    }

    /**
     * Same fields as TimBean minus account_type; app_id is kept as text even if it holds digits.
     */
    public static class TRTCBean implements Serializable {
        private String account;
        private String app_id;
        private String sign;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

    }
}
