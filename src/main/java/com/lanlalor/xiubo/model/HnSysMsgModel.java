/*
 * Holds the system message summary as a list of dialogs, each with an unread count kept as text.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * The system message summary (tag "SystemMsg").
 */
public class HnSysMsgModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<SystemDialogBean> system_dialog;

        public List<SystemDialogBean> getSystem_dialog() {
            return system_dialog;
        }

        /**
         * Unread count as text; empty counts as 0.
         */
        public static class SystemDialogBean {
            /**
             * Integer.parseInt throws on both null and "", so those must become 0 before parsing.
             */
            public String unread;

            public String getUnread() {
                return unread;
            }
        }
    }
}
