/*
 * Returns the result of calling bug on a newly created BugClass.
 */
package com.lanlalor.xiubo.hotfix;

/** 调用BugClass的类 */
public class LoadBugClass {

    /** 调用功能1 */
    public static String getBugString() {
        return new BugClass().bug();
    }
}
