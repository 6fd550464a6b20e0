package com.lanlalor.xiubo.model.bean;

import java.io.Serializable;

/**
 * A badge slot or a wear position: a local picture (res), or a badge (id and picture URL) once one is worn.
 */
public class ResItem implements Serializable {
    public int res;
    public String name;
    public int id;
    public String picUrl;

    public ResItem(int res) {
        this.res = res;
    }

    public ResItem(int res, String name) {
        this.res = res;
        this.name = name;
    }

    /** A copy of a slot, to be changed without changing the slot itself. */
    public ResItem(ResItem item) {
        this(item.res, item.name);
        this.id = item.id;
        this.picUrl = item.picUrl;
    }

    public int getRes() {
        return res;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
