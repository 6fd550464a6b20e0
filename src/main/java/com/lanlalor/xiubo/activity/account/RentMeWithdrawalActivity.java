/*
 * Empty activity: its creation hook does nothing and its layout id is 0, so no content layout is
 * named.
 */
package com.lanlalor.xiubo.activity.account;

import android.os.Bundle;

import com.hn.library.base.BaseActivity;

public class RentMeWithdrawalActivity extends BaseActivity {


    @Override
    public void onCreateNew(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void getInitData() {

    }
}
