/*
 * Success and failure callbacks for adding and deleting an lm stream.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

public interface LmStreamCallBack {
    void addSuccess();

    void addFail();

    void deleteSuccess();

    void deleteFail();
}
