/*
 * Row holder built on the base holder that also looks up the userMsg text view and the relative
 * layout, and keeps a SocketFuserBean.
 */
package com.peltabex.livelibrary.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.bean.SocketFuserBean;

public class HnTempLeaveHolder extends HnBaseHolder {
    /**
     * This field hides the parent's mData, which has a different type, so the two hold separate
     * values.
     */
    public SocketFuserBean mData;
    public TextView mMsg;
    public RelativeLayout relative;

    public HnTempLeaveHolder(View view) {
        super(view);
        mMsg = (TextView) view.findViewById(R.id.userMsg);
        relative = (RelativeLayout) view.findViewById(R.id.relative);
    }

    /**
     * This overloads the parent setData rather than overriding it, so the inherited getData still
     * returns the parent's field.
     */
    public void setData(SocketFuserBean mData) {
        this.mData = mData;
    }
}
