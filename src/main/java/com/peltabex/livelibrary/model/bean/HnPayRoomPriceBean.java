package com.peltabex.livelibrary.model.bean;

/**
 * 付费房间的支付结果（HnPayRoomPriceModel 的 d）。
 */
public class HnPayRoomPriceBean {
}
