/*
 * Declares callbacks reporting whether a gift's download succeeded or failed, with an error code
 * and message on failure.
 */
package com.peltabex.livelibrary.giflist;

import com.peltabex.livelibrary.giflist.bean.GiftListDBBean;

/**
 * 礼物下载状态回调类
 */

public interface HnDonwloadGiftStateListener {
    void downloadGiftSuccess(boolean isContinue, GiftListDBBean giftListDBBean, Object object);
    void downloadGiftFail(int code,String msg,GiftListDBBean downgiftListDBBean);
}
