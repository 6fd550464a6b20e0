package com.lanlalor.xiubo.model.bean;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Scrolling headline messages of the home page (/user/app/indexTopMsg); d is the list of headlines.
 */
public class HnHeadHotTvBean extends BaseResponseModel {
    public List<DataBean> d;

    public List<DataBean> getD() {
        return d;
    }

    /**
     * One headline, made of text and picture pieces.
     */
    public static class DataBean {
        public List<MsgBean> msg;

        public List<MsgBean> getMsg() {
            return msg;
        }
    }

    /**
     * A piece of a headline: type "img" means str is a picture URL, otherwise str is text in color.
     */
    public static class MsgBean {
        public String type;
        public String str;
        public String color;

        public String getType() {
            return type;
        }

        public String getStr() {
            return str;
        }

        public String getColor() {
            return color;
        }
    }
}
