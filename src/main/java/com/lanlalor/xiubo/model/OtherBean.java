/*
 * Holds the reward log nested three levels deep: d wraps reward_list, which wraps the items list
 * of rewards. A caller walks getD, getReward_list and getItems in turn, and any level can be null
 * when not set.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /user/amountrecord/rewardLog: rewards the user received.
 */
public class OtherBean extends BaseResponseModel {
    public DataBean d;

    public DataBean getD() {
        return d;
    }

    public static class DataBean {
        public RewardList reward_list;

        public RewardList getReward_list() {
            return reward_list;
        }
    }

    /**
     * RewardList and ItemList sit directly under OtherBean, not under DataBean, so they are named
     * OtherBean.RewardList and OtherBean.ItemList.
     */
    public static class RewardList {
        public List<ItemList> items;

        public List<ItemList> getItems() {
            return items;
        }
    }

    /**
     * All four fields are strings, so num and create_time need parsing before any numeric use.
     */
    public static class ItemList {
        public String name;
        public String num;
        public String create_time;
        public String source;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getSource() {
            return source;
        }
    }
}
