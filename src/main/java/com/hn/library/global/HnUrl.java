package com.hn.library.global;

/**
 * 应用里打开的 H5 页面地址
 */
public class HnUrl {
    /** 公会协议 */
    public static String UNION_ARGMENT_URL = NetConstant.BASE_H5 + "/agreement/union";
    /** 用户等级说明 */
    public static String USER_LEVEL_USER = NetConstant.BASE_H5 + "/level/user";
    /** 主播等级说明 */
    public static String USER_LEVEL_ANCHOR = NetConstant.BASE_H5 + "/level/anchor";
}
