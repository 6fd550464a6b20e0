// Replacement for the unpublished Tencent UGCKit's IPickerLayout.
package com.tencent.qcloud.ugckit.module.picker.view;

import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;

import java.util.ArrayList;

public interface IPickerLayout {
    interface OnPickerListener {
        void onPickedList(ArrayList<TCVideoFileInfo> list);
    }

    void setOnPickerListener(OnPickerListener listener);

    void pauseRequestBitmap();

    void resumeRequestBitmap();
}
