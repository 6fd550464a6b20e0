/*
 * Describes one choice of a visibility picker: pos is the numeric choice, visibleRange its label,
 * imgResId an int icon id and select whether it is ticked. Serializable, so a list of these can be
 * passed in an Intent.
 */
package com.lanlalor.xiubo.model.bean;

import java.io.Serializable;

/**
 * Who may see a publication: pos 0 everyone, 1 followed users, 2 only the author.
 */
public class VisibleRangeItem implements Serializable {
    public int pos;
    public String visibleRange;
    public int imgResId;
    public boolean select;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getVisibleRange() {
        return visibleRange;
    }

    public void setVisibleRange(String visibleRange) {
        this.visibleRange = visibleRange;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
