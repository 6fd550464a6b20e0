/*
 * Builds one TextView per string for a FlowLayout tag row from the fixed tv_flow_rent_tag layout.
 * Each tag gets only a 6dp right margin, so tags are spaced horizontally.
 */
package com.lanlalor.xiubo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.view.flow.FlowLayout;
import com.hn.library.view.flow.TagAdapter;

import java.util.List;

/**
 * item标签
 */
public class RentTagAdapter extends TagAdapter {

    public LayoutInflater mInflater;
    public int layoutId;
    public Context mCotext;

    public RentTagAdapter(List<String> datas) {
        super(datas);
    }

    /**
     * This is the constructor that sets mInflater and mCotext, both of which getView requires; the
     * single-argument constructor leaves them unset.
     */
    public RentTagAdapter(List<String> datas, Context context) {
        this(datas);
        mInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        mCotext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object t) {
        // The layout is fixed here rather than taken from layoutId. It is inflated with no parent,
        // so margins come from the params built below, and its root must be a TextView.
        TextView tv = (TextView) mInflater.inflate(R.layout.tv_flow_rent_tag, null, false);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, HnUiUtils.dp2px(mCotext, 6), 0);
        tv.setText((String) t);
        tv.setLayoutParams(lp);
        return tv;
    }
}
