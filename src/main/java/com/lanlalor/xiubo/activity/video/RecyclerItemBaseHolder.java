/*
 * Adds nothing to RecyclerView.ViewHolder; it only forwards the item view, giving list holders a
 * common type.
 */
package com.lanlalor.xiubo.activity.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 视频列表条目的基类 ViewHolder
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }
}
