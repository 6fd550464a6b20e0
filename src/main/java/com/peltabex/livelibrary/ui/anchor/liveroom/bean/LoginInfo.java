package com.peltabex.livelibrary.ui.anchor.liveroom.bean;

/**
 * 腾讯 IM 登录信息：sdkAppID、accType（账号类型）、userID 与签名 userSig。
 */
public class LoginInfo {
    public long sdkAppID;
    public String accType;
    public String userID;
    public String userSig;
}
