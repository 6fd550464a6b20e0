/*
 * Starts the socket service from an activity context and closes at once; the try/catch keeps a
 * refused start, such as an IllegalStateException from background limits, from crashing the app.
 */
package com.peltabex.livelibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltabex.livelibrary.service.HnWebSocketService;

/**
 * 启动直播消息长连接服务（Android 8 起后台不能直接启动服务，由这个无界面的 Activity 在前台启动），然后关闭自己
 */
public class HnStartServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startService(new Intent(this, HnWebSocketService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
