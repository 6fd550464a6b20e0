/*
 * Adapter base in which each position's layout resource id doubles as its view type.
 * getItemViewType returns getLayoutID, onCreateViewHolder inflates that id into a BaseViewHolder,
 * and binding is handed to onBindView. Positions sharing a layout therefore share recycled
 * holders.
 */
package com.hn.library.base.baselist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用列表适配器：每个位置的布局由 getLayoutID 给出，数据在 onBindView 里填
 */
public abstract class CommRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public abstract int getLayoutID(int position);

    public abstract void onBindView(BaseViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutID(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindView(holder, position);
    }
}
