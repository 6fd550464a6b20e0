package com.peltabex.livelibrary.giflist.bean;

/**
 * 本地保存的礼物（动画资源下载状态回调中传递）。
 */
public class GiftListDBBean {
}
