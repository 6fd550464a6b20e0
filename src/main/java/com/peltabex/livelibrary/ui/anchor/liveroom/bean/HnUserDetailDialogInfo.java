/*
 * Collects the inputs for a user detail dialog in one mutable holder: the host activity, the mUid
 * and ownUid strings, the from code, anchorId, the isAdmin string and the isLookAnchor and
 * isAnchor flags. Every setter assigns its field and returns the same instance, so calls chain, as
 * in new HnUserDetailDialogInfo().setmUid(a).setFrom(1). The fields are public as well, so chained
 * setters and direct assignment change the same state.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.bean;

import com.hn.library.base.BaseActivity;

public class HnUserDetailDialogInfo {

    /**
     * Keeps a strong reference to the activity for as long as this holder lives, because nothing
     * here clears it.
     */
    public BaseActivity baseActivity;
    public String mUid;
    public String ownUid;
    public int from;
    public String anchorId;
    public String isAdmin;
    /**
     * Written through setLookAnchor and read through isLookAnchor(), so the setter name drops the
     * is prefix.
     */
    public boolean isLookAnchor;
    public boolean isAnchor;

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public HnUserDetailDialogInfo setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        return this;
    }

    public String getmUid() {
        return mUid;
    }

    public HnUserDetailDialogInfo setmUid(String mUid) {
        this.mUid = mUid;
        return this;
    }

    public String getOwnUid() {
        return ownUid;
    }

    public HnUserDetailDialogInfo setOwnUid(String ownUid) {
        this.ownUid = ownUid;
        return this;
    }

    public int getFrom() {
        return from;
    }

    public HnUserDetailDialogInfo setFrom(int from) {
        this.from = from;
        return this;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public HnUserDetailDialogInfo setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public HnUserDetailDialogInfo setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
        return this;
    }

    public boolean isLookAnchor() {
        return isLookAnchor;
    }

    public HnUserDetailDialogInfo setLookAnchor(boolean lookAnchor) {
        isLookAnchor = lookAnchor;
        return this;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public HnUserDetailDialogInfo setAnchor(boolean anchor) {
        isAnchor = anchor;
        return this;
    }
}
