/*
 * RecyclerView row holder that looks up one TextView with id userMsg and keeps a SocketFuserBean
 * that the binding code supplies.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.bean.SocketFuserBean;

public class HnLookNumHolder extends RecyclerView.ViewHolder {

    public SocketFuserBean mData;
    public TextView mMsg;

    public HnLookNumHolder(@NonNull View view) {
        super(view);
        mMsg = (TextView) view.findViewById(R.id.userMsg);
    }

    /**
     * Keeps the given reference as it is, with no null check, so getData returns null until this
     * has been called for the row.
     */
    public void setData(SocketFuserBean mData) {
        this.mData = mData;
    }

    public SocketFuserBean getData() {
        return mData;
    }
}
