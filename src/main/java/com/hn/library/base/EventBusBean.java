/*
 * Mutable event posted on EventBus, made of an int position, a type string subscribers match on,
 * and an untyped object they must cast. HnResponseHandler posts it with position 0 and type
 * LoginFailure or UserUnRegister.
 */
package com.hn.library.base;

/**
 * EventBus 通用事件：位置、类型和附带的对象
 */
public class EventBusBean {
    private int pos;
    private String type;
    private Object obj;

    public EventBusBean(int pos, String type, Object obj) {
        this.pos = pos;
        this.type = type;
        this.obj = obj;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
