package com.lanlalor.xiubo.hotfix;

/** 可能发生bug的、更新的 类 */
public class BugClass {

    /** 功能1 */
    public String bug() {
        // Always returns the same literal; LoadBugClass.getBugString passes it through unchanged.
        return "修复";
    }
}
