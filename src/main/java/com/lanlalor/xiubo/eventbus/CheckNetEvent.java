/*
 * Mutable notice holding a tag, a page-visibility flag and isNoCare, with each setter returning
 * this so calls can be chained. EVENT_NET and EVENT_PAGE are the two tag values defined here for
 * comparison with eventTag. toString lists all three fields for logging.
 */
package com.lanlalor.xiubo.eventbus;

public class CheckNetEvent {

    /**
     * 网络通知
     */
    public static final String EVENT_NET = "NET";


    /**
     * 页面显示通知
     */

    public static final String EVENT_PAGE = "PAGE";


    /**
     * 事件唯一标识
     */
    public String eventTag;


    /**
     * 是否显示页面
     */
    public boolean isPageShow;



    /**
     * Defaults to false until setNoCare changes it.
     */
    public boolean isNoCare = false;

    public String getEventTag() {
        return eventTag;
    }

    public CheckNetEvent setEventTag(String eventTag) {
        this.eventTag = eventTag;
        return this;
    }

    public boolean isPageShow() {
        return isPageShow;
    }

    public CheckNetEvent setPageShow(boolean pageShow) {
        isPageShow = pageShow;
        return this;
    }

    public boolean isNoCare() {
        return isNoCare;
    }

    public CheckNetEvent setNoCare(boolean noCare) {
        isNoCare = noCare;
        return this;
    }

    @Override
    public String toString() {
        return "CheckNetEvent{" +
                "eventTag='" + eventTag + '\'' +
                ", isPageShow=" + isPageShow +
                ", isNoCare=" + isNoCare +
                '}';
    }
}
