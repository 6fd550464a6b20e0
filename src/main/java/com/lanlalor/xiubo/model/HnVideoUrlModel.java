package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * The play address of a video (tag "VideoUrl").
 */
public class HnVideoUrlModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
