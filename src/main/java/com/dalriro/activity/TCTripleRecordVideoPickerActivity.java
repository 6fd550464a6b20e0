/*
 * Shows a video picker and acts on the first video the user picks. If the "fromVR" extra is true,
 * the pick opens TCVideoFollowRecordActivity. Otherwise the path goes back to the caller as this
 * screen's result. The back icon opens TXVideoRecordActivity instead. Both launches forward the
 * incoming cateid, cateName, is_main and isPublishDy extras. Thumbnail loading pauses and resumes
 * with the screen, and a "FINSH" event on EventBus closes it.
 */
package com.dalriro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnUiUtils;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.picker.view.IPickerLayout;
import com.dalriro.R;
import com.dalriro.view.TripleRecordVideoPicker;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TCTripleRecordVideoPickerActivity extends BaseActivity {

    /**
     * Found in onCreateNew; onPause and onResume call into it, so they rely on it being set there.
     */
    public TripleRecordVideoPicker mTripleRecordVideoPicker;
    /**
     * Read once from the launching intent and defaults to false when absent, so a plain launch
     * returns the picked path as a result.
     */
    public boolean fromVR;
    public boolean isSelelct = false;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(com.tencent.qcloud.ugckit.R.string.video_choose, true);
        setTheme(R.style.PickerActivityTheme);

        fromVR = getIntent().getBooleanExtra("fromVR", false);

        // The cast relies on the layout from getContentViewId holding a TripleRecordVideoPicker
        // under this id.
        mTripleRecordVideoPicker = (TripleRecordVideoPicker) findViewById(R.id.video_choose_layout);

        // Back goes to the recording screen rather than just closing, copying the four incoming
        // extras unchanged; finish removes the picker from the back stack.
        ivImmersionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TCTripleRecordVideoPickerActivity.this, TXVideoRecordActivity.class);
                intent.putExtra("cateid",getIntent().getStringExtra("cateid"));
                intent.putExtra("cateName",getIntent().getStringExtra("cateName"));
                intent.putExtra("is_main",getIntent().getStringExtra("is_main"));
                intent.putExtra("isPublishDy",getIntent().getBooleanExtra("isPublishDy",false));
                mActivity.startActivity(intent);
                finish();
            }
        });


        mTripleRecordVideoPicker.setOnPickerListener(new IPickerLayout.OnPickerListener() {
            @Override
            public void onPickedList(ArrayList list) {
                // Only the first picked item is used, so the list must hold at least one entry.
                TCVideoFileInfo videoInfo = (TCVideoFileInfo) list.get(0);
                Intent intent = new Intent();

                if (fromVR) {
                    // Repeated pick callbacks open the follow-record screen only once until this
                    // screen resumes, when the flag is reset.
                    if (!isSelelct) {
                        intent.setClass(TCTripleRecordVideoPickerActivity.this, TCVideoFollowRecordActivity.class);
                        // The follow-record screen receives the picked video's path under
                        // "key_video_editer_path".
                        intent.putExtra("key_video_editer_path", videoInfo.getFilePath());
                        intent.putExtra("cateid",getIntent().getStringExtra("cateid"));
                        intent.putExtra("cateName",getIntent().getStringExtra("cateName"));
                        intent.putExtra("is_main",getIntent().getStringExtra("is_main"));
                        intent.putExtra("isPublishDy",getIntent().getBooleanExtra("isPublishDy",false));
                        startActivity(intent);
                        isSelelct = true;
                    }
                } else {
                    // The caller gets the path under "file" together with RESULT_OK, and this
                    // screen closes.
                    intent.putExtra("file", videoInfo.getFilePath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Paired with the unregister in onDestroy, so onEvent is only delivered while this screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_triple_picker;
    }

    private void initWindowParam() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        // Any event type other than "FINSH" is ignored.
        if (event.getType().equals("FINSH")) {
            mActivity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops thumbnail requests while the screen is not visible; onResume starts them again.
        mTripleRecordVideoPicker.pauseRequestBitmap();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets a new pick open the follow-record screen again after returning to
        // this screen.
        isSelelct = false;
        mTripleRecordVideoPicker.resumeRequestBitmap();
    }

    @Override
    public void getInitData() {

    }
}
