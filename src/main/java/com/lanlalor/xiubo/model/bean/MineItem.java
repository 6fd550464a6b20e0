package com.lanlalor.xiubo.model.bean;

/**
 * An entry of the "mine" centre lists. Nothing of it is read by the app.
 */
public class MineItem {
}
