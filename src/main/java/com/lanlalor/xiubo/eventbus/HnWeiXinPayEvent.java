/*
 * Carries a single result flag, true unless setResult changes it; setResult returns this.
 */
package com.lanlalor.xiubo.eventbus;

/**
 * describe 微信支付的
 */
public class HnWeiXinPayEvent {
    public boolean result = true;

    public HnWeiXinPayEvent setResult(boolean result) {
        this.result = result;
        return this;
    }
}
