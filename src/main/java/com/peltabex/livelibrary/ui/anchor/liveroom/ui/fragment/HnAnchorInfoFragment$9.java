package com.peltabex.livelibrary.ui.anchor.liveroom.ui.fragment;

import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;

/**
 * The right button ends the PK only while mPKState is 2. In any other state it just shows a toast.
 * The left button does nothing.
 */
public class HnAnchorInfoFragment$9 implements CommDialog.TwoSelDialog {
    public final HnAnchorInfoFragment fragment;

    public HnAnchorInfoFragment$9(HnAnchorInfoFragment hnAnchorInfoFragment) {
        this.fragment = hnAnchorInfoFragment;
    }

    @Override
    public void rightClick() {
        if (this.fragment.mPKState == 2) {
            this.fragment.endPk_Timeout();
        } else {
            HnToastUtils.showToastShort("您已不在PK匹配状态");
        }
    }

    @Override
    public void leftClick() {
    }
}
