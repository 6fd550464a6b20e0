/*
 * Persistable record through LitePalSupport, with getters for all four fields and setters for all
 * except level_name.
 */
package com.hn.library.dblite;

import org.litepal.crud.LitePalSupport;

/**
 * 座驾进场动画（SVGA）的本地记录：座驾 id、压缩包地址、等级名、解压后的本地路径
 */
public class Car extends LitePalSupport {
    /**
     * Boxed, so an unset id reads back as null; the setter takes a primitive and cannot set it
     * back to null.
     */
    private Integer uid;
    private String src;
    private String level_name;
    private String zipDownLocalUrl;

    public Integer getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getZipDownLocalUrl() {
        return zipDownLocalUrl;
    }

    public void setZipDownLocalUrl(String zipDownLocalUrl) {
        this.zipDownLocalUrl = zipDownLocalUrl;
    }

    @Override
    public String toString() {
        return "Car{uid=" + uid + ", src='" + src + "', level_name='" + level_name + "', zipDownLocalUrl='" + zipDownLocalUrl + "'}";
    }
}
