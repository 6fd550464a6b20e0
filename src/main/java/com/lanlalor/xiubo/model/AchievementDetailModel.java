package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of /user/achievement/detail: one achievement and the user's progress on it.
 */
public class AchievementDetailModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public AchievementDBean achievement;
        public UserAchievementDBean user_achievement;

        public AchievementDBean getAchievement() {
            return achievement;
        }

        public UserAchievementDBean getUser_achievement() {
            return user_achievement;
        }

        /**
         * num is the target count; status "1" means the user has reached it.
         */
        public static class AchievementDBean {
            public String logo;
            public String name;
            public String num;
            public String remark;
            public String status;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }
        }

        /**
         * How far the user has got (same unit as AchievementDBean.num).
         */
        public static class UserAchievementDBean {
            public String num;

            public String getNum() {
                return num;
            }
        }
    }
}
