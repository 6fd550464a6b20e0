/*
 * Serializable pair of colour strings for a nickname and a message, whose getters normalize the
 * stored value into a '#'-prefixed string or a fallback.
 */
package com.peltabex.livelibrary.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Colour implements Serializable {
    /**
     * 昵称颜色
     */
    public String nickname;
    /**
     * 消息颜色
     */
    public String message;

    public Colour() {
    }

    public Colour(String nickname, String message) {
        this.nickname = nickname;

        this.message = message;
    }

    public String getNickname() {
        // Null or empty gives #97FFFD; a value containing '#' anywhere is returned as is;
        // otherwise '#' is prepended, so "FF0000" becomes "#FF0000".
        return TextUtils.isEmpty(nickname) ? "#97FFFD" : nickname.contains("#") ? nickname : "#" + nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMessage() {
        // Same rules as getNickname, with #FFFFFF as the fallback.
        return TextUtils.isEmpty(message) ? "#FFFFFF" : message.contains("#") ? message : "#" + message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
