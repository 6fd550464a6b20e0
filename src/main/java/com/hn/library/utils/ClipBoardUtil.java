/*
 * Puts plain text on the system clipboard through the application context. Returns false for empty
 * text or when there is no clipboard service, and true once the clip is set.
 */
package com.hn.library.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.hn.library.App;

/**
 * 剪贴板
 */
public class ClipBoardUtil {

    /**
     * 复制文字，成功返回 true
     */
    public static boolean copyStr(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) App.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
