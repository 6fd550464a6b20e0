/*
 * Carries no data; receivers act on the event type alone.
 */
package com.lanlalor.xiubo.eventbus;

//余额刷新的eventbus
public class BalanceRefreshEvent {
    public BalanceRefreshEvent() {
    }

}
