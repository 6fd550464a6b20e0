package com.lanlalor.xiubo.model.bean;

/**
 * Body of the followed-live answer. Nothing of it is read by the app.
 */
public class HnFollowLiveBean {
}
