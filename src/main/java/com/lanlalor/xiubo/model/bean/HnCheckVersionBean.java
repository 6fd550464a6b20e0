package com.lanlalor.xiubo.model.bean;

/**
 * Body of the version check answer. Nothing of it is read by the app.
 */
public class HnCheckVersionBean {
}
