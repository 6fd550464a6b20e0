package com.lanlalor.xiubo.model.bean;

/**
 * The page a notice opens (page_params JSON): the live room to join.
 */
public class PageParams {
    public String anchor_user_id;
    public String anchor_category_id;
    public String anchor_live_pay;

    public String getAnchor_user_id() {
        return anchor_user_id;
    }

    public String getAnchor_category_id() {
        return anchor_category_id;
    }

    public String getAnchor_live_pay() {
        return anchor_live_pay;
    }
}
