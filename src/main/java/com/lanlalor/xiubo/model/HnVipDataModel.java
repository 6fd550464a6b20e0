/*
 * Holds the VIP page data: d carries a list of combos and a list of privileges, both as ArrayList.
 * Each combo also serves as a multi-type list row by reporting its itemType, which starts at 0 and
 * can be changed through setItemType.
 */
package com.lanlalor.xiubo.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hn.library.http.BaseResponseModel;
import java.util.ArrayList;

/**
 * Answer of /user/vip/index: VIP combos and privileges.
 */
public class HnVipDataModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * Typed as ArrayList rather than List, so callers get ArrayList methods directly and can
         * pass the list where an ArrayList is required.
         */
        public ArrayList<VipComboBean> vip_combo;
        public ArrayList<VipPrivilegeBean> vip_privilege;

        public ArrayList<VipComboBean> getVip_combo() {
            return vip_combo;
        }

        public ArrayList<VipPrivilegeBean> getVip_privilege() {
            return vip_privilege;
        }

        /**
         * itemType (MultiItemEntity) picks the row layout: 0 the highlighted offer, 1 a normal row.
         */
        public static class VipComboBean implements MultiItemEntity {
            public String id;
            public String combo_name;
            /**
             * Fee and months are text and need parsing before any sum.
             */
            public String combo_fee;
            public String combo_month;
            /**
             * Starts at 0, the highlighted layout, so every combo takes that layout until a caller
             * sets 1 on the others.
             */
            public int itemType;

            public String getId() {
                return id;
            }

            public String getCombo_name() {
                return combo_name;
            }

            public String getCombo_fee() {
                return combo_fee;
            }

            public String getCombo_month() {
                return combo_month;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }

        public static class VipPrivilegeBean {
            public String logo;
            public String name;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }
        }
    }
}
