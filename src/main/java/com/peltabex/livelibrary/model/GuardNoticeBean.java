package com.peltabex.livelibrary.model;

import java.io.Serializable;

/**
 * 开通守护通知（直播间消息 type "send_guard"），由直播间消息管理交给界面的 Handler（what 1007）。
 */
public class GuardNoticeBean implements Serializable {
}
