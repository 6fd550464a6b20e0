/*
 * Builds one TextView per string for a FlowLayout tag cloud, inflating the layout id given at
 * construction. Each tag gets 12dp of right and bottom margin so that tags are spaced both across
 * and down the flow.
 */
package com.lanlalor.xiubo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.view.flow.FlowLayout;
import com.hn.library.view.flow.TagAdapter;

import java.util.List;

/**
 * item标签
 */
public class PersionalTagAdapter extends TagAdapter {

    public LayoutInflater mInflater;
    public int layoutId;
    public Context mCotext;

    /**
     * Leaves mInflater, layoutId and mCotext unset, and getView dereferences mInflater. Rendering
     * therefore needs the three-argument constructor.
     */
    public PersionalTagAdapter(List<String> datas) {
        super(datas);
    }

    public PersionalTagAdapter(List<String> datas, Context context, int layoutId) {
        this(datas);
        mInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        mCotext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object t) {
        // The view is inflated without a parent, so its layout params are built by hand below. The
        // cast requires layoutId's root to be a TextView.
        TextView tv = (TextView) mInflater.inflate(layoutId, null, false);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, HnUiUtils.dp2px(mCotext, 12), HnUiUtils.dp2px(mCotext, 12));
        tv.setText((String) t);
        tv.setLayoutParams(lp);
        return tv;
    }
}
