package com.peltabex.livelibrary.model;

/**
 * 主播 PK 的 EventBus 事件：type 为下面的常量之一，msg 为附带的数据
 * （START_PULL_STREAM 时是 PullStreamBean）。
 */
public class PKEvent {

    /**
     * PK 开始匹配
     */
    public static final String TYPE_ANCHOR_PK_START = "type_anchor_pk_start";
    /**
     * 开始拉对方主播的流
     */
    public static final String START_PULL_STREAM = "start_pull_stream";
    /**
     * PK 终止
     */
    public static final String TYPE_REQUEST_STOP = "type_request_stop";

    private String type;
    private Object msg;

    public PKEvent(String type) {
        this.type = type;
    }

    public PKEvent(String type, Object msg) {
        this.type = type;
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public Object getMsg() {
        return msg;
    }
}
