package com.lanlalor.xiubo.biz.user.vip;

/**
 * Result tags of the VIP requests: the VIP list (first load and refresh) and buying VIP by WeChat,
 * Alipay or wallet balance.
 */
public class HnVipBiz {

    /** VIP 列表 */
    public static final String Vip_Data = "Vip_Data";
    /** 刷新 VIP 列表 */
    public static final String Vip_Data_Refresh = "Vip_Data_Refresh";
    /** 微信购买 VIP */
    public static final String Buy_Vip_WX = "Buy_Vip_WX";
    /** 支付宝购买 VIP */
    public static final String Buy_Vip_ZFB = "Buy_Vip_ZFB";
    /** 余额购买 VIP */
    public static final String Buy_Vip_WALLET = "Buy_Vip_WALLET";
}
