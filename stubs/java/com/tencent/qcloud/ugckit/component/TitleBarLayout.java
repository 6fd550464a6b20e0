// Replacement for the unpublished Tencent UGCKit's title bar: a back button and a title.
package com.tencent.qcloud.ugckit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.R;

public class TitleBarLayout extends RelativeLayout {
    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tencent_page_title_bar, this);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        findViewById(R.id.page_title_left).setOnClickListener(listener);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.page_title)).setText(title);
    }
}
