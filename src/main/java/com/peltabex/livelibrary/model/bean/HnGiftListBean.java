package com.peltabex.livelibrary.model.bean;

/**
 * 礼物列表（HnGiftListModel 的 d）。
 */
public class HnGiftListBean {
}
