/*
 * Keeps the row's userMsg TextView found once at creation, so each bind only sets text instead of
 * searching the view tree again.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltabex.livelibrary.R;

/**
 * 公屏里抢福袋结果的一行
 */
public class HnGroupLuckyHolder extends RecyclerView.ViewHolder {

    public TextView mMsg;

    public HnGroupLuckyHolder(@NonNull View view) {
        super(view);
        mMsg = (TextView) view.findViewById(R.id.userMsg);
    }
}
