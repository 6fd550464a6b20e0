package com.lanlalor.xiubo.model.bean;

/**
 * Body of the system message answer. Nothing of it is read by the app.
 */
public class GetSystemMsg {
}
