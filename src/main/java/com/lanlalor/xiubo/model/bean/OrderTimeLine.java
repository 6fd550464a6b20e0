package com.lanlalor.xiubo.model.bean;

/**
 * A step of an order's history: time in seconds and what happened.
 */
public class OrderTimeLine {
    public String time;
    public String explain;

    public String getTime() {
        return time;
    }

    public String getExplain() {
        return explain;
    }
}
