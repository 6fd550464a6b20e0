// Stand-in for LiteAV's TXCloudVideoView: the view players and the camera preview render into.
// Nothing is rendered here; it is a plain black FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Margins of the SDK's debug log overlay, which the stand-in does not draw. */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    public void removeVideoView() {
        removeAllViews();
    }
}
