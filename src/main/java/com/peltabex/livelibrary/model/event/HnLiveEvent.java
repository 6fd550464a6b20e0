/*
 * Immutable event carrier; receivers switch on type and cast obj, so the runtime class of obj must
 * match what each type expects. clickedUserId gathers the three click types in one place so
 * subscribers need not repeat the casts.
 */
package com.peltabex.livelibrary.model.event;

import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.model.bean.OnlineBean;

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

    /**
     * 在线列表（Click_User_Logo，obj 为 OnlineBean）、贡献榜（SHOW_USER_DETAIL）或公屏消息（Click_Public_Message）
     * 里点到的用户 id；别的事件为 null
     */
    public String clickedUserId() {
        // The instanceof guards make a mismatched payload return null instead of throwing; e.g.
        // Click_User_Logo with a String obj yields null.
        if (HnLiveConstants.EventBus.Click_User_Logo.equals(type) && obj instanceof OnlineBean) {
            return ((OnlineBean) obj).id;
        }
        // For these two types the payload is the id itself.
        if ((HnLiveConstants.EventBus.SHOW_USER_DETAIL.equals(type) || HnLiveConstants.EventBus.Click_Public_Message.equals(type))
                && obj instanceof String) {
            return (String) obj;
        }
        return null;
    }
}
