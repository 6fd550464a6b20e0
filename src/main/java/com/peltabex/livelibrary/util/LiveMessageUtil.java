/*
 * Builds a chat line as one spannable. Optional uncoloured tags for room admin, guard, badge and
 * level come first, then the nickname and the content, each with its own colour span. Colours come
 * from Colour, and parse falls back to fixed colours when a value cannot be read.
 */
package com.peltabex.livelibrary.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.peltabex.livelibrary.model.bean.Colour;

/**
 * 公屏消息的文字：[房管] [守护] [等级] 昵称 + 内容，昵称和内容按 Colour 上色
 */
public class LiveMessageUtil {

    public static CharSequence create(Context context, TextView textView, String isAnchorAdmin, String userLevel, int userGuard,
                                      String badge, String nameText, String content, Colour colour) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The admin flag counts as set for "Y" in either case or for "1".
        if ("Y".equalsIgnoreCase(isAnchorAdmin) || "1".equals(isAnchorAdmin)) {
            sb.append("[房管] ");
        }
        if (userGuard > 0) {
            sb.append("[守护] ");
        }
        if (!TextUtils.isEmpty(badge)) {
            sb.append("[").append(badge).append("] ");
        }
        if (!TextUtils.isEmpty(userLevel)) {
            sb.append("Lv.").append(userLevel).append(" ");
        }
        Colour c = colour == null ? new Colour() : colour;
        int start = sb.length();
        sb.append(nameText == null ? "" : nameText);
        // An exclusive span on the exact nickname range keeps its colour from spreading into the
        // content appended next.
        sb.setSpan(new ForegroundColorSpan(parse(c.getNickname(), Color.CYAN)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = sb.length();
        sb.append(content == null ? "" : content);
        sb.setSpan(new ForegroundColorSpan(parse(c.getMessage(), Color.WHITE)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private static int parse(String color, int fallback) {
        try {
            // A string that Color.parseColor rejects with IllegalArgumentException yields the
            // fallback: cyan for the nickname, white for the message.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
