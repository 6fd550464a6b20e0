package com.lanlalor.xiubo;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** TEMPORARY (not to be committed): prints the view tree around an untappable view. */
public class TapDump {
    public static void dump(View target) {
        StringBuilder b = new StringBuilder("==== tap dump for " + name(target) + "\n");
        View root = target.getRootView();
        dump(root, target, 0, b);
        System.err.println(b);
    }

    static String name(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = "#" + Integer.toHexString(v.getId()); }
        }
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " @" + id);
    }

    static void dump(View v, View target, int depth, StringBuilder b) {
        Rect r = new Rect();
        boolean vis = v.getGlobalVisibleRect(r);
        b.append("  ".repeat(depth)).append(v == target ? ">>" : "").append(name(v))
                .append(" vis=").append(v.getVisibility() == View.VISIBLE ? "V" : v.getVisibility() == View.GONE ? "G" : "I")
                .append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']')
                .append(" scroll=").append(v.getScrollY())
                .append(" global=").append(vis ? r.toShortString() : "none");
        if (v instanceof TextView) b.append(" text=\"").append(((TextView) v).getText()).append('"');
        b.append('\n');
        if (v instanceof ViewGroup && depth < 40) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount() && i < 30; i++) dump(g.getChildAt(i), target, depth + 1, b);
        }
    }
}
