package com.lanlalor.xiubo.model.bean;

/**
 * A pretty account number on sale and its monthly price.
 */
public class PrettyAccount {
    public String id;
    public String price;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }
}
