/*
 * Builds the whole popup in the constructor: four text items, a transparent background and focus,
 * so a touch outside or the back key closes it. onClick turns the clicked view into a fixed
 * date_type key, reports the shown label with it, and dismisses. The dismiss listener runs on
 * every close, so dismissLis also follows each itemClick.
 */
package com.lanlalor.xiubo.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlalor.xiubo.R;

/**
 * 收益统计的时间段下拉框：今日 / 本周 / 本月 / 全部。选中一项回调 itemClick(显示的名称, date_type 的值)，
 * 关闭时回调 dismissLis。
 */
public class HnEarningTotalTypePopWindow extends PopupWindow implements View.OnClickListener {

    public View parentView;
    public OnItemClickListener listener;

    public HnEarningTotalTypePopWindow(Context context) {
        super(context);
        parentView = View.inflate(context, R.layout.pop_earning_total_type, null);
        parentView.findViewById(R.id.tvDay).setOnClickListener(this);
        parentView.findViewById(R.id.tvWeek).setOnClickListener(this);
        parentView.findViewById(R.id.tvMonth).setOnClickListener(this);
        parentView.findViewById(R.id.tvAll).setOnClickListener(this);
        setContentView(parentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets touches outside dismiss the popup on older platform versions.
        // The drawable is fully transparent, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.dismissLis();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 在 anchor 下方弹出
     */
    public void showUp(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls through to "day"; among the registered views only tvDay reaches
        // that branch.
        String value;
        if (v.getId() == R.id.tvWeek) {
            value = "week";
        } else if (v.getId() == R.id.tvMonth) {
            value = "month";
        } else if (v.getId() == R.id.tvAll) {
            value = "all";
        } else {
            value = "day";
        }
        if (listener != null) {
            // The view is cast to TextView, so every registered item must be one. The name is
            // whatever text the layout shows, while the key is a fixed string.
            listener.itemClick(((TextView) v).getText().toString(), value);
        }
        dismiss();
    }

    public interface OnItemClickListener {
        void itemClick(String name, String type);

        void dismissLis();
    }
}
