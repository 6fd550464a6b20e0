/*
 * Event object carrying one chosen-bank string. The constructor sets the string, and the setter
 * can replace it later. A null argument is stored as given.
 */
package com.lanlalor.xiubo.model;

public class HnBankTypeEvent {
    public String mChoooseBank;
    public HnBankTypeEvent(String mChoooseBank) {
        this.mChoooseBank = mChoooseBank;
    }

    public String getmChoooseBank() {
        return mChoooseBank;
    }

    public void setmChoooseBank(String mChoooseBank) {
        this.mChoooseBank = mChoooseBank;
    }
}
