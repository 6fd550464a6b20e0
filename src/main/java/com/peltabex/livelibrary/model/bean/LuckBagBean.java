package com.peltabex.livelibrary.model.bean;

/**
 * 主播发布的福袋（LuckBag 的 d.bag）。
 */
public class LuckBagBean {
}
