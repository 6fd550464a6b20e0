/*
 * Holds the parsed /live/live/banner answer: d wraps the carousel list, and each entry gives a
 * picture, a tap target and a title through plain getters.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /live/live/banner (tag "banner").
 */
public class HnBannerModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * Stays null when the answer has no carousel key, so callers check it before building
         * slides.
         */
        public List<CarouselBean> carousel;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        /**
         * carousel_url is the picture, carousel_href where a tap leads; carousel_href_type tells how to open it.
         */
        public static class CarouselBean {
            public String carousel_url;
            public String carousel_href;
            /**
             * Kept as a string; a caller compares it to decide how carousel_href is opened.
             */
            public String carousel_href_type;
            public String title;

            public String getCarousel_url() {
                return carousel_url;
            }

            public String getCarousel_href() {
                return carousel_href;
            }

            public String getCarousel_href_type() {
                return carousel_href_type;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
