/*
 * Hosts a picture picker view where the user chooses images, then passes the chosen items to
 * TCPictureJoinActivity as path strings, along with category and publish extras copied from this
 * activity's own launching intent, and closes. It registers with the default EventBus in
 * onCreateNew and unregisters in onDestroy, so an event posted elsewhere can also close it. The
 * picker's thumbnail loading pauses and resumes with the activity's lifecycle.
 */
package com.dalriro.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnUiUtils;
import com.tencent.qcloud.ugckit.UGCKitPicturePicker;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.picker.view.IPickerLayout;
import com.dalriro.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TXPicturePickerActivity extends BaseActivity {
    public UGCKitPicturePicker mUGCKitPicturePicker;

    @Override
    public void beforeSetContent() {
        // The theme is set here, before the content view, because a theme applied after inflation
        // does not restyle views that already exist.
        setTheme(R.style.PickerActivityTheme);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ugc_video_list;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(getResources().getString(R.string.picture_choose), getResources().getColor(R.color.themeColor), true);

        // The layout must contain a UGCKitPicturePicker with this id, since the lifecycle methods
        // below dereference this field without a check.
        mUGCKitPicturePicker = findViewById(R.id.picture_choose);
        mUGCKitPicturePicker.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mUGCKitPicturePicker.setOnPickerListener(new IPickerLayout.OnPickerListener() {
            @Override
            public void onPickedList(ArrayList<TCVideoFileInfo> pictureList) {
                // The join screen starts before this activity finishes, so pressing back from it
                // skips the picker.
                startPictureJoinActivity(pictureList);
                finish();
            }
        });
        // This pairs with the unregister call in onDestroy; without that call the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);

    }

    @Override
    public void getInitData() {

    }

    private void initWindowParam() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //去除ActionBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);    //全屏
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops thumbnail requests while the screen is hidden; onResume starts them again.
        mUGCKitPicturePicker.pauseRequestBitmap();
    }

    @Override
    public void onResume() {
        super.onResume();
        mUGCKitPicturePicker.resumeRequestBitmap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        if (bean.getType().equals("FINSH")) {
            // An EventBusBean posted with type "FINSH" closes this screen, on the main thread.
            mActivity.finish();
        }
    }

    private void startPictureJoinActivity(ArrayList<TCVideoFileInfo> pictureList) {
        ArrayList<String> picPathlist = new ArrayList<>();

        for (TCVideoFileInfo videoFileInfo : pictureList) {
            // On Android 10 (Q) and later, the content URI string is passed instead of a file
            // path, so the receiving activity must accept either form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                picPathlist.add(videoFileInfo.getFileUri().toString());
            } else {
                picPathlist.add(videoFileInfo.getFilePath());
            }
        }
        Intent intent = new Intent(this, TCPictureJoinActivity.class);
        intent.putExtra("pic_list", picPathlist);
        // These extras are copied unchanged from the intent that started this activity: absent
        // strings arrive as null, and absent booleans as false.
        intent.putExtra("cateid", getIntent().getStringExtra("cateid"));
        intent.putExtra("cateName", getIntent().getStringExtra("cateName"));
        intent.putExtra("is_main", getIntent().getStringExtra("is_main"));
        intent.putExtra("isPublishDy", getIntent().getBooleanExtra("isPublishDy", false));
        intent.putExtra("isPublishStore", getIntent().getBooleanExtra("isPublishStore", false));
        startActivity(intent);
    }

}
