// Replacement for the unpublished Tencent UI kit's CheckView: the selection mark of an album cell,
// showing the selection number (countable) or a tick, and nothing when unchecked (number 0).
package com.tencent.qcloud.uikit.common.component.picture.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qcloud.uikit.R;

public class CheckView extends AppCompatTextView {
    private boolean countable;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.tencent_check_view_bg);
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    public void setCheckedNum(int num) {
        setSelected(num > 0);
        setText(num <= 0 ? "" : countable ? String.valueOf(num) : "✓");
    }
}
