/*
 * Shows the user's backpack by placing a BagFragment in the screen's container. The fragment is
 * added only on a fresh start, so recreating the screen does not add a second copy.
 */
package com.lanlalor.xiubo.activity.account;

import android.os.Bundle;

import com.hn.library.base.BaseActivity;
import com.lanlalor.xiubo.R;
import com.peltabex.livelibrary.ui.fragment.BagFragment;

/**
 * 我的背包：背包里的礼物（BagFragment，/user/game/packList）
 */
public class HnUserPackActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_fragment_container;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("我的背包");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mFlSubContainer, BagFragment.newInstance()).commit();
        }
    }

    @Override
    public void getInitData() {
    }
}
