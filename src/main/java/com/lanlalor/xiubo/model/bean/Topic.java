package com.lanlalor.xiubo.model.bean;

import com.google.gson.annotations.SerializedName;
import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * The topics to tag a video with (/user/common/getTags, type 4).
 */
public class Topic extends BaseResponseModel {
    public List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    /**
     * A topic. The server sends its name under the same key as the other tag lists.
     */
    public static class DBean {
        @SerializedName("category_name")
        public String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
