/*
 * Plain holder object, not a RecyclerView.ViewHolder, that keeps the userMsg text view and a
 * SocketFuserBean.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.bean.SocketFuserBean;

public class HnRichLvHolder {

    public SocketFuserBean mData;
    public TextView mMsg;

    /**
     * Only the text view is kept, not the view passed in, so nothing else in that view can be
     * reached through this object later.
     */
    public HnRichLvHolder(@NonNull View view) {
        mMsg = (TextView) view.findViewById(R.id.userMsg);
    }

    public void setData(SocketFuserBean mData) {
        this.mData = mData;
    }

    public SocketFuserBean getData() {
        return mData;
    }
}
