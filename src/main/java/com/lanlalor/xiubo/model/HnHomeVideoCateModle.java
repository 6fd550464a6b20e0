/*
 * Holds the parsed /video/app/category answer: d wraps the short video categories, each an id and
 * a name plus a select flag that the screen sets itself.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /video/app/category: the short video categories.
 */
public class HnHomeVideoCateModle extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<VideoCategoryBean> video_category;

        public List<VideoCategoryBean> getVideo_category() {
            return video_category;
        }

        /**
         * select is the tab state kept on the screen, false as parsed.
         */
        public static class VideoCategoryBean {
            public String id;
            public String name;
            /**
             * Not taken from the answer but kept on the screen; the field starts false.
             */
            public boolean select;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * The only setter in these models, so the screen can mark which tab is chosen after
             * parsing.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
