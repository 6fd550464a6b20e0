/*
 * Draws a numeric password field as a row of four boxes, with a dot in each box already typed,
 * instead of showing the text. init limits input to four digits, hides the cursor and the
 * background, and turns off long press. onSelectionChanged keeps the caret after the last digit,
 * so typing and deleting only happen at the end. Each text change, deletions included, goes to one
 * listener as a string.
 */
package com.lanlalor.xiubo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A password field drawn as a row of boxes, one per digit, with a dot in each filled box
 * (teenager-mode password). The listener hears the text on every change.
 */
public class PwdEditText extends AppCompatEditText {

    /** 密码位数 */
    private static final int TEXT_LENGTH = 4;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnTextChangeListener onTextChangeListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#FFCCCCCC"));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.parseColor("#FF333333"));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter drops any digit past the fourth, so onDraw never has more dots than
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_LENGTH)});
        setCursorVisible(false);
        // Long press would open the text selection menu.
        setLongClickable(false);
        // Hides the usual field background so only the drawn boxes show.
        setBackgroundColor(Color.TRANSPARENT);
    }

    public int getTextLength() {
        return TEXT_LENGTH;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor too, before the listener can be set.
        if (onTextChangeListener != null) {
            // A null text is passed on as an empty string.
            onTextChangeListener.onTextChange(text == null ? "" : text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last digit.
        CharSequence text = getText();
        int end = text == null ? 0 : text.length();
        // Any caret or selection elsewhere is moved to the end and super is skipped, since
        // setSelection calls this method again with the end position.
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box side is the smaller of the inner height and an equal share of the width left
        // after three gaps; e.g. width 400, height 80 and gap 24 give min(80, 82) = 80.
        float box = Math.min(height, (width - gap * (TEXT_LENGTH - 1)) / TEXT_LENGTH);
        float totalWidth = box * TEXT_LENGTH + gap * (TEXT_LENGTH - 1);
        // Centres the row across the width and the boxes within the height, inside the padding.
        float startX = getPaddingLeft() + (width - totalWidth) / 2;
        float top = getPaddingTop() + (height - box) / 2;
        int count = getText() == null ? 0 : getText().length();
        for (int i = 0; i < TEXT_LENGTH; i++) {
            float left = startX + i * (box + gap);
            mRect.set(left, top, left + box, top + box);
            canvas.drawRoundRect(mRect, 4 * density, 4 * density, mBorderPaint);
            if (i < count) {
                // The dot radius is an eighth of the box, so the dot is a quarter of the box
                // across.
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), box / 8, mDotPaint);
            }
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
