/*
 * Declares a class with no fields or methods, so an instance carries no state.
 */
package com.lanlalor.xiubo.jiguang;

public class JPReceiverNew {
}
