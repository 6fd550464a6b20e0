/*
 * Shows a two-sided score bar: two layouts split the parent LinearLayout by weight, with a score
 * label on each side and the opponent's name. The constructors inflate the layout into this view
 * and bind the children, and the setters then resize the sides from the two scores and relabel
 * them.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.R;

public class PkCusProgree extends LinearLayout {

    public RelativeLayout mBlue;
    public RelativeLayout mRed;
    public TextView mTvBlue;
    public TextView mTvRed;
    public TextView mTvRedName;

    public PkCusProgree(Context context) {
        super(context);
        init(context);
    }

    public PkCusProgree(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public PkCusProgree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout here, so the children are looked up
        // under this view.
        View view = LayoutInflater.from(context).inflate(R.layout.live_pk_cus_progree, this);
        mBlue = view.findViewById(R.id.mBlue);
        mRed = view.findViewById(R.id.mRed);
        mTvBlue = view.findViewById(R.id.mTvBlue);
        mTvRed = view.findViewById(R.id.mTvRed);
        mTvRedName = view.findViewById(R.id.mTvRedName);
    }

    public void setRedName(String text) {
        // A null or empty name leaves the label unchanged and shows a short toast instead.
        if (TextUtils.isEmpty(text)) {
            HnToastUtils.showToastShort("对方用户名为空");
        } else if (text.length() > 6) {
            // Names longer than six characters are cut to their first six plus "...", e.g. a
            // nine-character name shows six characters and then the ellipsis.
            mTvRedName.setText(text.substring(0, 6) + "...");
        } else {
            mTvRedName.setText(text);
        }
    }

    /**
     * The weights come straight from the scores, so 30 and 10 give blue three quarters of the bar;
     * isSelfCloseToTimer decides whether the "我方" marker goes with the blue score or the red one.
     */
    public void setProgress(double blue, double red, boolean isSelfCloseToTimer) {
        final LayoutParams blueLL = (LayoutParams) mBlue.getLayoutParams();
        final LayoutParams redLL = (LayoutParams) mRed.getLayoutParams();
        //如果红蓝都为0就显示为比例1:1
        if (red == 0 && blue == 0) {
            redLL.weight = 1f;
            blueLL.weight = 1f;
        } else {
            redLL.weight = (float) red;
            blueLL.weight = (float) blue;
        }
        // Setting the params again makes the parent re-measure with the new weights.
        mBlue.setLayoutParams(blueLL);
        mRed.setLayoutParams(redLL);
        if (isSelfCloseToTimer) {
            // Scores are doubles, so the labels read like "我方 5.0".
            mTvBlue.setText(("我方 " + blue));
            mTvRed.setText((red + " "));
        } else {
            mTvBlue.setText((" " + blue));
            mTvRed.setText((red + " 我方"));
        }
    }

    /**
     * Resizes exactly like setProgress, but the marker always sits beside the blue score.
     */
    public void setProgressWatcher(double blue, double red) {
        final LayoutParams blueLL = (LayoutParams) mBlue.getLayoutParams();
        final LayoutParams redLL = (LayoutParams) mRed.getLayoutParams();
        //如果红蓝都为0或者接收到0：0就显示为比例1:1
        if (red == 0 && blue == 0) {
            redLL.weight = 1f;
            blueLL.weight = 1f;
        } else {
            redLL.weight = (float) red;
            blueLL.weight = (float) blue;
        }
        mBlue.setLayoutParams(blueLL);
        mRed.setLayoutParams(redLL);
        mTvBlue.setText(("我方 " + blue));
        mTvRed.setText((red + " "));
    }
}
