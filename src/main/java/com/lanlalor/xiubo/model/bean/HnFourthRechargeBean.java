package com.lanlalor.xiubo.model.bean;

/**
 * Body of the recharge answer. Nothing of it is read by the app.
 */
public class HnFourthRechargeBean {
}
