package com.lanlalor.xiubo.model.bean;

/**
 * One row of the account-binding list, built on the phone: whether that way of signing in is bound and the text
 * shown for it (for the phone row, the bound number).
 */
public class BindItem {
    public boolean bind;
    public String bindTypeMsg;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getBindTypeMsg() {
        return bindTypeMsg;
    }

    public void setBindTypeMsg(String bindTypeMsg) {
        this.bindTypeMsg = bindTypeMsg;
    }
}
