/*
 * Mutable local holder for PK values: blue, red, a log id, a long getTime and redName.
 */
package com.peltabex.livelibrary.model;

/**
 * pk本地Bean
 */

public class PkLoaclBean {
    public String blue;
    public String red;
    public String pk_log_id;
    public long getTime;
    public String redName;

    public PkLoaclBean() {
        // The constructor sets getTime to -1 instead of the 0 a long field would otherwise start
        // with, and clear() restores the same -1.
        getTime = -1;
    }

    public long getGetTime() {
        return getTime;
    }

    public void setGetTime(long getTime) {
        this.getTime = getTime;
    }

    public String getRedName() {
        return redName;
    }

    public void setRedName(String redName) {
        this.redName = redName;
    }

    public String getBlue() {
        return blue;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getPk_log_id() {
        return pk_log_id;
    }

    public void setPk_log_id(String pk_log_id) {
        this.pk_log_id = pk_log_id;
    }

    /**
     * clear() resets pk_log_id, red and blue to empty strings, not null, and getTime to -1, but it
     * leaves redName as it was. A cleared bean therefore differs from a fresh one, whose Strings
     * are null.
     */
    public void clear() {
        pk_log_id = "";
        red = "";
        blue = "";
        getTime = -1;
    }
}
