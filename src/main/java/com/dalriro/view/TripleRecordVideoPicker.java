package com.dalriro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.ugckit.module.picker.view.PickerLayout;

/**
 * Picks one video of the device for follow recording or upload.
 */
public class TripleRecordVideoPicker extends PickerLayout {

    public TripleRecordVideoPicker(Context context) {
        this(context, null);
    }

    public TripleRecordVideoPicker(Context context, AttributeSet attrs) {
        super(context, attrs, true, 1, context.getString(com.tencent.qcloud.ugckit.R.string.video_choose));
        // The hosting activity shows its own title bar.
        getTitleBar().setVisibility(GONE);
    }
}
