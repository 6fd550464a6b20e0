/*
 * Caches the row's TextView with id userMsg, looked up once when the holder is created, so the
 * adapter can set its text on each bind.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltabex.livelibrary.R;

/**
 * 公屏里主播发福袋的一行
 */
public class HnAnchorLuckyHolder extends RecyclerView.ViewHolder {

    public TextView mMsg;

    public HnAnchorLuckyHolder(@NonNull View view) {
        super(view);
        mMsg = (TextView) view.findViewById(R.id.userMsg);
    }
}
