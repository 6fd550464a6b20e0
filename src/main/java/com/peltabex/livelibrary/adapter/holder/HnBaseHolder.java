/*
 * Common row holder for chat items built from an HnReceiveSocketBean. The constructor looks up the
 * level and content text views, and subclasses add their own views on top of these. Binding code
 * stores the row's bean with setData and reads it back with getData.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.bean.HnReceiveSocketBean;

public class HnBaseHolder extends RecyclerView.ViewHolder {
    public TextView mLevel;
    public TextView mContent;
    public HnReceiveSocketBean mData;
    /**
     * These three image views are not looked up in this constructor, so they stay null unless
     * other code assigns them.
     */
    public ImageView ivAdmin;
    public ImageView ivGuard;
    public ImageView ivWear;

    public HnBaseHolder(@NonNull View view) {
        super(view);
        // findViewById returns null when the layout lacks the id, so a layout without tv_level or
        // tv_content leaves that field null.
        mLevel = (TextView) view.findViewById(R.id.tv_level);
        mContent = (TextView) view.findViewById(R.id.tv_content);
    }

    public void setData(HnReceiveSocketBean mData) {
        this.mData = mData;
    }

    public HnReceiveSocketBean getData() {
        return mData;
    }
}
