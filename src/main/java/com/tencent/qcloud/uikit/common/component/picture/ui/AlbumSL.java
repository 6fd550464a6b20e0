package com.tencent.qcloud.uikit.common.component.picture.ui;

/**
 * One image of the album: its file path and its selection number (0 = not selected).
 */
public class AlbumSL {
    public String path;
    public int num;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
