/*
 * RecyclerView row holder that looks up the userMsg text view and the relative layout, and keeps
 * the SocketFuserBean that the binding code hands it.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.bean.SocketFuserBean;

public class HnNotifyHolder extends RecyclerView.ViewHolder {

    public SocketFuserBean mData;
    public TextView mMsg;
    public RelativeLayout relative;

    public HnNotifyHolder(@NonNull View view) {
        super(view);
        mMsg = (TextView) view.findViewById(R.id.userMsg);
        // Filled from the id relative, so the row layout must define that id or this field stays
        // null.
        relative = (RelativeLayout) view.findViewById(R.id.relative);
    }

    /**
     * Replaces any earlier bean when the holder is reused for another row; getData returns this
     * same reference.
     */
    public void setData(SocketFuserBean mData) {
        this.mData = mData;
    }

    public SocketFuserBean getData() {
        return mData;
    }
}
