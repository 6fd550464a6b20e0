/*
 * Callbacks from the PK search dialog, used to invite the chosen anchor or to return to the full
 * list.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

import com.peltabex.livelibrary.model.AllPkAnchorItem;

public interface AllPkSearchDialogListener {
    //选择某个主播去pk
    void invitePk(AllPkAnchorItem.DBean.ItemsBean anchorBean);

    //切换到pkall列表
    void backAll();
}
