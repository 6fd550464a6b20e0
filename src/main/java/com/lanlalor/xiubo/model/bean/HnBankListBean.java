package com.lanlalor.xiubo.model.bean;

import java.util.List;

/**
 * Banks a union can withdraw to (/group/index/getBank).
 */
public class HnBankListBean {
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A bank: name and logo. chhose is the picker's local selection.
     */
    public static class ItemsBean {
        public String name;
        public String image;
        public boolean chhose;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public boolean isChhose() {
            return chhose;
        }

        public void setChhose(boolean chhose) {
            this.chhose = chhose;
        }
    }
}
