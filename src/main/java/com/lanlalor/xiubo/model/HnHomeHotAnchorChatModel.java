/*
 * Holds the parsed list of recommended chat anchors; each entry carries only an avatar URL.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Recommended chat anchors.
 */
public class HnHomeHotAnchorChatModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<AnchorBean> anchor;

        public List<AnchorBean> getAnchor() {
            return anchor;
        }

        public static class AnchorBean {
            /**
             * The only field per anchor, so this model can feed avatars and nothing else.
             */
            public String user_avatar;

            public String getUser_avatar() {
                return user_avatar;
            }
        }
    }
}
