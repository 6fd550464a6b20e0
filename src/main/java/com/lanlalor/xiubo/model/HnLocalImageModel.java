package com.lanlalor.xiubo.model;

import android.graphics.Bitmap;

/**
 * One tile of a picture grid. type is "add" (the add tile, drawn from resId), "url" (an uploaded
 * picture at url) or "video" (a video whose cover is url, or bitmap when one is held).
 */
public class HnLocalImageModel {
    public String url;
    public String type;
    public int resId;
    public Bitmap bitmap;

    public HnLocalImageModel() {
    }

    public HnLocalImageModel(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
