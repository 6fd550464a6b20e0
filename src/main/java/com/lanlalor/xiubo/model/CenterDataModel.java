/*
 * Response model whose d payload sorts MineItem entries into three lists named social, live and
 * other. getD returns the nested Bean, and each list has its own getter and setter over a public
 * field. The field values are returned exactly as stored.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.MineItem;
import com.hn.library.http.BaseResponseModel;

import java.util.ArrayList;

public class CenterDataModel extends BaseResponseModel {
    public Bean d;

    public Bean getD() {
        return d;
    }

    public void setD(Bean d) {
        this.d = d;
    }

    /**
     * Each of the three lists stays null until it is set, so code that loops over one should check
     * it first.
     */
    public static class Bean {

        public ArrayList<MineItem> social;
        public ArrayList<MineItem> live;
        public ArrayList<MineItem> other;

        public ArrayList<MineItem> getSocial() {
            return social;
        }

        public void setSocial(ArrayList<MineItem> social) {
            this.social = social;
        }

        public ArrayList<MineItem> getLive() {
            return live;
        }

        public void setLive(ArrayList<MineItem> live) {
            this.live = live;
        }

        public ArrayList<MineItem> getOther() {
            return other;
        }

        public void setOther(ArrayList<MineItem> other) {
            this.other = other;
        }
    }
}
