/*
 * Keeps the current user in memory and in preferences, through a single lazily created instance.
 * getUser fills the cache from the stored JSON and, when that yields nothing, posts a profile
 * request whose success handler stores the result through setUser. setUser and the field setters
 * write the JSON back with save2File, and setUser also copies chosen fields into separate keys.
 * clear resets stored keys but leaves mUser in memory unchanged.
 */
package com.hn.library.user;

import com.google.gson.Gson;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.utils.HnPrefUtils;

/**
 * 用户的管理者
 */
public class UserManager {

    /**
     * Null until loaded from preferences or the profile response; the setters that call methods on
     * it assume it is set.
     */
    public HnLoginBean mUser;

    /**
     * Loading here means the first getInstance call already reads the stored user.
     */
    private UserManager(){
        getUser();
    }

    /**
     * The holder class is initialised only on first access, and class initialisation runs once, so
     * one instance exists.
     */
    public static UserManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public HnLoginBean getUser() {
        try{
            if (mUser == null) {
                // 内存中，没数据，读文件
                String userJsonStr = HnPrefUtils.getString(UserConstant.USER_INFO, "");
                // When nothing usable is stored, mUser stays null and the network fallback below
                // runs; malformed JSON throws and is caught below, so no request is made.
                mUser = new Gson().fromJson(userJsonStr, HnLoginBean.class);

                // 读不到，网络请求
                if (mUser == null) {

                    String url = "/user/profile/index";
                    HnResponseHandler handler = new HnResponseHandler<HnLoginModel>(HnLoginModel.class) {
                        @Override
                        public void hnSuccess(String response) {
                            // A non-zero code marks a failed response, which is ignored.
                            if (model == null || model.getC() != 0) {
                                return;
                            }
                            HnLoginBean user = model.getD();
                            // Kept in memory even without a user id, but persisted through setUser
                            // only when the id is present.
                            mUser = user;
                            if (user != null && user.getUser_id() != null) {
                                UserManager.getInstance().setUser(user);
                            }
                        }
                        @Override
                        public void hnErr(int code, String message) {

                        }
                    };

                    HnHttpUtils.postRequest(url, null, url, handler);

                }


            }
        }catch (Exception e){
            e.printStackTrace();
            // Returns whatever mUser held when the exception occurred, possibly null.
            return mUser;
        }


        return mUser;

    }

    /**
     * Requires a non-null user with non-null getTim(). The JSON is saved first, then single fields
     * are mirrored so other code can read them without parsing.
     */
    public void setUser(HnLoginBean user) {
        mUser = user;
        save2File();
        HnPrefUtils.setString(UserConstant.TIM_ACCOUNT, mUser.getTim().getAccount_type());
        HnPrefUtils.setString(UserConstant.TIM_APP_ID, mUser.getTim().getApp_id());
        HnPrefUtils.setString(UserConstant.TIM_USER_SIGN, mUser.getTim().getSign());
        HnPrefUtils.setString(UserConstant.TIM_USER_ID, mUser.getUser_id());
        HnPrefUtils.setString(UserConstant.UID, mUser.getUser_id());
        HnPrefUtils.setString(UserConstant.VUID, mUser.getUser_vid());
        HnPrefUtils.setString(UserConstant.TEEN_STATE, mUser.getJunior_mode());
        HnPrefUtils.setString(UserConstant.TOKEN, mUser.getAccess_token());
        HnPrefUtils.setString(UserConstant.Coin, mUser.getUser_coin());
        HnPrefUtils.setString(UserConstant.Webscket_Url, mUser.getWs_url());
    }

    /**
     * Returns null instead of throwing when no user is loaded.
     */
    public String getToken() {
        if (mUser == null) {
            return null;
        }
        return mUser.getAccess_token();
    }

//修改邀请码

    public void bindInviteCode() {
        mUser.setIs_bind_invite_code("Y");
        save2File();
    }
//设置VID
    public void setVID(String vid) {
        mUser.setUser_vid(vid);
        save2File();
    }

    public void setCoin(String coin) {
        mUser.setUser_coin(coin);
        save2File();
    }
    /**
     * City and coordinates live in their own keys, outside the user JSON.
     */
    public void setCity(String city) {
        HnPrefUtils.setString(UserConstant.CITY, city);
    }

    public void setlat_lng(String lat, String lng) {
        HnPrefUtils.setString(UserConstant.LAT, lat);
        HnPrefUtils.setString(UserConstant.LNG, lng);
    }

    public String getLat() {


        // Falls back to "0" when no location has been stored; getLng does the same.
        return HnPrefUtils.getString(UserConstant.LAT,"0");
    }

    public String getLng() {


        return HnPrefUtils.getString(UserConstant.LNG,"0");
    }
    public String getCity() {
        // Falls back to a fixed placeholder when no city is stored.
        return HnPrefUtils.getString(UserConstant.CITY, "保密");
    }

    public void setUnreadCount(int count) {
        HnPrefUtils.setString(UserConstant.Unread_Count, String.valueOf(count));
    }

    public String getUnreadCount() {
        // Returns "" when never set, while clear stores "0".
        return HnPrefUtils.getString(UserConstant.Unread_Count, "");
    }

    public void setForbidden(boolean forbidden) {
        HnPrefUtils.setBoolean(UserConstant.User_Forbidden, forbidden);
    }

    public boolean isForbidden() {
        return HnPrefUtils.getBoolean(UserConstant.User_Forbidden, false);
    }

    public void setTeenState(String teenState) {
        HnPrefUtils.setString(UserConstant.TEEN_STATE, teenState);
    }

    public String getTeenState() {
        return HnPrefUtils.getString(UserConstant.TEEN_STATE, "");
    }

    /**
     * 外部对 mUser 的修改操作一定要update一下
     */
    public void save2File() {
        // Serialises the whole in-memory user, so callers must change mUser before calling this.
        String modelStr = new Gson().toJson(mUser);
        HnPrefUtils.setString(UserConstant.USER_INFO, modelStr);
    }


    public void setVoice(String value) {
        HnPrefUtils.setString(UserConstant.VOICE, value);

    }

    public String getVoice() {
        return HnPrefUtils.getString(UserConstant.VOICE, "1");
    }

    public void setShake(String value) {
        HnPrefUtils.setString(UserConstant.SHAKE, value);

    }

    public String getShake() {
        return HnPrefUtils.getString(UserConstant.SHAKE, "1");
    }

    public static class SingletonHolder {
        /**
         * Created on first getInstance, which runs the loading in the constructor.
         */
        public static final UserManager INSTANCE = new UserManager();
    }

    public String getFriendNullSex() {
        return HnPrefUtils.getString(UserConstant.FRIEND_NULL_SEX, "0");
    }

    public void setFriendNullSex(String value) {
        HnPrefUtils.setString(UserConstant.FRIEND_NULL_SEX, value);
    }


    public void clear() {
        // Only these keys are reset; TIM keys, TEEN_STATE, location and sound settings stay, and
        // getUser keeps returning the old in-memory user.
        HnPrefUtils.setString(UserConstant.USER_INFO, "");
        HnPrefUtils.setString(UserConstant.Coin, "0.00");
        HnPrefUtils.setString(UserConstant.UID, "");
        HnPrefUtils.setString(UserConstant.VUID, "");
        HnPrefUtils.setString(UserConstant.TOKEN, "");
        HnPrefUtils.setString(UserConstant.Webscket_Url, "");
        HnPrefUtils.setString(UserConstant.Unread_Count, "0");
        HnPrefUtils.setBoolean(UserConstant.User_Forbidden, false);
    }


}
