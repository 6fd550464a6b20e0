/*
 * Holds one item drawn from a blind box: its image address, name and count, all as strings.
 */
package com.peltabex.livelibrary.model.bean;

import java.io.Serializable;

/**
 * 盲盒抽中的一件：imageUrl 图片，name 名称，kind 数量。
 */
public class GameDrawBean implements Serializable {
    public String imageUrl;
    public String name;
    public String kind;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getKind() {
        return kind;
    }
}
