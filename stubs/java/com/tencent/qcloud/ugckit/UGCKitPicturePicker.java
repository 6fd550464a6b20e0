// Replacement for the unpublished Tencent UGCKit's UGCKitPicturePicker: picks up to nine pictures.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.ugckit.module.picker.view.PickerLayout;

public class UGCKitPicturePicker extends PickerLayout {
    public UGCKitPicturePicker(Context context) {
        this(context, null);
    }

    public UGCKitPicturePicker(Context context, AttributeSet attrs) {
        super(context, attrs, false, 9, context.getString(R.string.picture_choose));
    }
}
