/*
 * Holds one worn achievement badge as its image address.
 */
package com.peltabex.livelibrary.model.bean;

import java.io.Serializable;

/**
 * 用户佩戴的成就徽章，logo 为徽章图片地址。
 */
public class Achieve implements Serializable {
    public String logo;

    public String getLogo() {
        return logo;
    }
}
