package com.peltabex.livelibrary.model.bean;

/**
 * 私信详情（PrivateLetterDetailModel 的 d）。
 */
public class PrivateLetterDetail {
}
