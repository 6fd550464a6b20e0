package com.lanlalor.xiubo.model.bean;

/**
 * Body of the token answer. Nothing of it is read by the app.
 */
public class HnTokenBean {
}
