// Stand-in for the Tencent IM SDK's TIMImageElem: an image sent by its path or address.
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
