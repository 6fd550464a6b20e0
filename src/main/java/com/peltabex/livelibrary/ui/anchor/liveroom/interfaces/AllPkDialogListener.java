/*
 * Callbacks from the PK selection dialog, used to invite one anchor or to switch between the
 * random view and the search view.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

import com.peltabex.livelibrary.model.AllPkAnchorItem;

public interface AllPkDialogListener {
    //选择某个主播去pk
    void invitePk(AllPkAnchorItem.DBean.ItemsBean anchorBean);

    //切换random列表
    void randomPk();

    //切换到Search
    void searchPk();
}
