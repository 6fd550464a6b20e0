/*
 * Holds no data; receivers act on the event's type.
 */
package com.lanlalor.xiubo.eventbus;

//定位变化
public class LocationRefresh {
    public LocationRefresh() {
    }

}
