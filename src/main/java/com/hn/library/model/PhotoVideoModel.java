/*
 * Serializable preview item with two URL strings and an int position; created without arguments,
 * so pos starts at 0 and both URLs at null until set.
 */
package com.hn.library.model;

import java.io.Serializable;

/**
 * 图片/视频预览里的一项
 */
public class PhotoVideoModel implements Serializable {
    private String imgUrl;
    private String videoUrl;
    private int pos;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

}
