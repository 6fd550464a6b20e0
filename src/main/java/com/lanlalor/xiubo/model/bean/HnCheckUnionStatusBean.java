package com.lanlalor.xiubo.model.bean;

/**
 * The user's union: group_id, and status 0 when the user belongs to none yet.
 */
public class HnCheckUnionStatusBean {
    public int group_id;
    public int status;

    public int getGroup_id() {
        return group_id;
    }

    public int getStatus() {
        return status;
    }
}
