/*
 * Declares callbacks reporting whether a car's entry animation downloaded and unpacked, or failed.
 */
package com.peltabex.livelibrary.enteranim;

import com.hn.library.dblite.Car;

/**
 * 进场动画下载状态回调类
 */

public interface DonwloadSvgaStateListener {
    void downloadGiftSuccess(boolean isContinue, Car car,Object object);
    void downloadGiftFail(int code,String msg,Car car);
}
