package com.peltabex.livelibrary.model.event;

/**
 * 直播间的 EventBus 事件：pos 为位置（列表项序号或 0/1 这样的标志），type 为 HnLiveConstants.EventBus
 * 中的类型，obj 为附带的数据（用户 id、LMBean、Boolean……，依 type 而定）。
 */
public class HnLiveEvent {

    private int pos;
    private String type;
    private Object obj;

    public HnLiveEvent(int pos, String type, Object obj) {
        this.pos = pos;
        this.type = type;
        this.obj = obj;
    }

    public int getPos() {
        return pos;
    }

    public String getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }
}
