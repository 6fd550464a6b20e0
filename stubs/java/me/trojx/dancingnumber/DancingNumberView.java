// Stand-in for DancingNumberView (me.trojx.dancingnumber.DancingNumberView), which no registry serves. Written
// from the app's calls: a TextView whose dance() counts every number in its text up from zero to its value,
// keeping the text around the numbers and each number's decimals, and ends on the exact text.
package me.trojx.dancingnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DancingNumberView extends AppCompatTextView {

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private static final long DURATION_MS = 1000;

    private ValueAnimator animator;

    public DancingNumberView(Context context) {
        super(context);
    }

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dance() {
        if (animator != null) {
            animator.cancel();
        }
        final String text = getText() == null ? "" : getText().toString();
        if (!NUMBER.matcher(text).find()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            float fraction = (float) a.getAnimatedValue();
            setText(fraction >= 1f ? text : scaled(text, fraction));
        });
        animator.start();
    }

    private static String scaled(String text, float fraction) {
        Matcher m = NUMBER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            BigDecimal value = new BigDecimal(m.group());
            BigDecimal now = value.multiply(BigDecimal.valueOf(fraction)).setScale(value.scale(), RoundingMode.DOWN);
            m.appendReplacement(out, now.toPlainString());
        }
        m.appendTail(out);
        return out.toString();
    }
}
