/*
 * Registration screen whose lifecycle and request callbacks all do nothing. getContentViewId
 * returns 0, so no layout resource is supplied, and request start, success and failure are
 * ignored.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;

/**
 * Title: HnRegistActivity
 * @Description:  注册界面
 */
public class HnRegistActivity extends BaseActivity implements BaseRequestStateListener {
    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

    }

    @Override
    public void getInitData() {

    }
    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String REQUEST_FLAG, String hintMsg, Object result) {

    }


    @Override
    public void requestFail(String REQUEST_FLAG, int flag, String hintMsg) {
    }
}
