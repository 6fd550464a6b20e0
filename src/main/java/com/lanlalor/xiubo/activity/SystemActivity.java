package com.lanlalor.xiubo.activity;

import android.os.Bundle;

import com.hn.library.base.BaseActivity;
import com.hn.library.manager.HnAppManager;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;

/**
 * Shown instead of the app while the server reports system maintenance. Back leaves the app.
 */
public class SystemActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_system;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setShowTitleBar(false);
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onBackPressed() {
        finish();
        HnAppManager.getInstance().exit();
    }
}
