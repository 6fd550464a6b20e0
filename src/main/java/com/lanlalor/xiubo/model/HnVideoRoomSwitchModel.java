package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.io.Serializable;

/**
 * The videos a viewer can swipe through.
 */
public class HnVideoRoomSwitchModel extends BaseResponseModel {

    /**
     * Serializable: it goes into the fragment arguments.
     */
    public static class DBean implements Serializable {
        public String id;
        public String cover;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
