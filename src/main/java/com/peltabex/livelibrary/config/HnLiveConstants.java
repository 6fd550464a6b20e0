package com.peltabex.livelibrary.config;

/**
 * 直播间常量
 */
public class HnLiveConstants {

    /**
     * 直播间 EventBus 事件类型（HnLiveEvent 的 type）
     */
    public static class EventBus {
        /** 关闭直播间里打开的弹窗 */
        public static final String Close_Dialog_Show_Mark = "Close_Dialog_Show_Mark";
        /** 关闭用户名片 */
        public static final String Close_USER_CARD = "Close_USER_CARD";
        /** 点击公屏消息里的用户（obj 为用户 id） */
        public static final String Click_Public_Message = "Click_Public_Message";
        /** 点击用户头像（obj 为用户 id） */
        public static final String Click_User_Logo = "Click_User_Logo";
        /** 显示用户名片（obj 为用户 id） */
        public static final String SHOW_USER_DETAIL = "SHOW_USER_DETAIL";
        /** @某人（obj 为昵称） */
        public static final String TOTA = "TOTA";
        /** 关注变化：pos 0 关注，1 取消关注；obj 为用户 id */
        public static final String Follow = "Follow";
        /** 开通贵族/VIP 成功 */
        public static final String Buy_VIP_Success = "Buy_VIP_Success";
        /** 刷新用户余额 */
        public static final String Update_User_Coin = "Update_User_Coin";
        /** 打开礼物弹窗 */
        public static final String Show_Gift_Dialog = "Show_Gift_Dialog";
        /** 切换摄像头 */
        public static final String Switch_Camera = "Switch_Camera";
        /** 主播结束连麦 */
        public static final String ANCHOR_CLOSE_LM = "ANCHOR_CLOSE_LM";
        /** 开始连麦（obj 为 LMBean） */
        public static final String START_LM = "START_LM";
        /** 推流开始（隐藏加载动画） */
        public static final String FACE_LIVE_START = "FACE_LIVE_START";
        /** 直播间被封（obj 为提示） */
        public static final String Live_Forbidden = "Live_Forbidden";
        /** 离开直播间 */
        public static final String Leave_Live_Room = "Leave_Live_Room";
    }
}
