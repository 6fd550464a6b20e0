/*
 * Turns each string into a TextView tag for a flow layout. Each tag is inflated from
 * tv_flow_classify with wrap-content size and margins of 10dp on the right and 5dp at the bottom,
 * which space the tags apart. getView uses the inflater and context that only the two-argument
 * constructor sets.
 */
package com.lanlalor.xiubo.adapter;

import android.annotation.SuppressLint;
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

public class ClassifyItemTagAdapter extends TagAdapter {

    public int layoutId;
    public LayoutInflater mInflater;

    public Context mCotext;

    public ClassifyItemTagAdapter(List<String> datas) {
        super(datas);
    }

    public ClassifyItemTagAdapter(List<String> datas, Context context) {
        this(datas);
        mInflater = LayoutInflater.from(context);
        this.mCotext = context;
    }


    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflating with no parent means the layout's root params are not applied, so explicit
        // params are set below.
        @SuppressLint("InflateParams") TextView tv = (TextView) mInflater.inflate(R.layout.tv_flow_classify,
                null, false);
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        // dp2px converts the margins so that the gap is the same at every screen density.
        mp.setMargins(0, 0, HnUiUtils.dp2px(mCotext, 10), HnUiUtils.dp2px(mCotext, 5));
        tv.setText((String) o);
        tv.setLayoutParams(mp);
        return tv;
    }

}
