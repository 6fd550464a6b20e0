/*
 * Holds an anchor's received-gift summary and one page of its records: d carries the totals and
 * record_list, whose items are GiftItem entries and whose pagetotal is the page count.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.peltabex.livelibrary.model.bean.GiftItem;

import java.util.List;

/**
 * 主播直播间收到的礼物记录：amount_total 总收益，people_number 送礼人数，record_list 分页记录。
 * type 不来自服务器，是界面记下的礼物类型。
 */
public class HnGiftListDModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        public String amount_total;
        public String people_number;
        public RecordListBean record_list;
        /**
         * The only field on DBean with a setter, because the screen writes it after loading
         * instead of reading it from the server.
         */
        public String type;

        public String getAmount_total() {
            return amount_total;
        }

        public String getPeople_number() {
            return people_number;
        }

        public RecordListBean getRecord_list() {
            return record_list;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class RecordListBean {

            public List<GiftItem> items;
            /**
             * Page count; as an int it reads 0 when absent.
             */
            public int pagetotal;

            public List<GiftItem> getItems() {
                return items;
            }

            public int getPagetotal() {
                return pagetotal;
            }
        }
    }
}
