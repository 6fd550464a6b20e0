/*
 * Holds the preference keys under which UserManager stores the user's JSON profile, fields copied
 * out of it, location and settings.
 */
package com.hn.library.user;

public class UserConstant {

    //自己的
    public static final String USER_INFO = "USER_INFOS";
    public static final String UID = "UID";
    public static final String VUID = "VUID";
    /**
     * Written by setUser; clear resets it to "0.00".
     */
    public static final String Coin = "Coin";
    public static final String TIM_USER_ID = "TIM_USER_ID";
    public static final String TIM_USER_SIGN = "TIM_USER_SIGN";
    public static final String TIM_APP_ID = "TIM_APP_ID";
    public static final String TIM_ACCOUNT = "TIM_ACCOUNT";
    public static final String TEEN_STATE = "TEEN_STATE";
    /**
     * Written by setUser from the access token and set to "" by clear.
     */
    public static final String TOKEN = "TOKEN";
    public static final String LAT = "LAT";
    public static final String LNG = "LNG";
    public static final String CITY = "CITY";
    public static final String Webscket_Url = "Webscket_Url";
    public static final String User_Forbidden = "User_Forbidden"; // 是否被禁止
    //    总未读数
    public static final String Unread_Count = "Unread_Count";
    public static final String CENTER_LIST = "CENTER_LIST";
    public static final String FRIEND_SEX = "FRIEND_SEX";
    /**
     * Read with a default of "0" when unset.
     */
    public static final String FRIEND_NULL_SEX = "friend_null_sex";
    /**
     * VOICE and SHAKE are both read with a default of "1".
     */
    public static final String VOICE = "VOICE";
    public static final String SHAKE = "SHAKE";
}
