/*
 * Holds the recommended banner answer: d wraps a list of Carousel pictures, which stays null when
 * not set.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.model.bean.Carousel;
import java.util.List;

/**
 * Answer of /live/live/recommendBanner.
 */
public class SingleBannerModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<Carousel> carousel;

        public List<Carousel> getCarousel() {
            return carousel;
        }
    }
}
