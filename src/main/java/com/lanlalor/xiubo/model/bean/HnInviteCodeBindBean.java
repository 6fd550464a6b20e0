package com.lanlalor.xiubo.model.bean;

/**
 * Body of the invite-code binding answer (/user/invite/add). Nothing of it is read by the app.
 */
public class HnInviteCodeBindBean {
}
