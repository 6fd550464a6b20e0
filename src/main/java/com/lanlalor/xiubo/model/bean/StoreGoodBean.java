package com.lanlalor.xiubo.model.bean;

/**
 * Body of a store's goods list answer. Nothing of it is read by the app.
 */
public class StoreGoodBean {
}
