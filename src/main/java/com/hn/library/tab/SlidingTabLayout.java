/*
 * Builds a horizontally scrolling row of tabs, one per ViewPager page, and keeps it in step with
 * that pager. setViewPager checks its input, then bindViewPager moves the page listener to the new
 * pager, and notifyDataSetChanged rebuilds every tab. Each tab is a FrameLayout whose child 0 is
 * the title TextView and child 1 is the MsgView badge, and titleOf and msgOf depend on that order.
 * The pager's scroll callbacks store the page and offset, scroll the row, and redraw. onDraw reads
 * those fields to place the underline between the title text of two neighbouring tabs.
 */
package com.hn.library.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.tab.utils.UnreadMsgUtils;
import com.hn.library.tab.widget.MsgView;

/**
 * A scrollable row of text tabs over a {@link ViewPager}: the tab of the current page is bold and
 * underlined, the underline follows the pager while it scrolls, and tapping a tab turns the pager
 * to it. Each tab carries an unread badge ({@link #showMsg}, {@link #hideMsg}).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private String[] mTitles;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private OnTabSelectListener mListener;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mTextSelectColor = 0xFF333333;
    private int mTextUnselectColor = 0xFF999999;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        // Stretches the tab container to the full width when the tabs together are narrower than
        // the view.
        setFillViewport(true);
        // As a ViewGroup this view skips onDraw by default, so without this line the underline
        // would not be painted.
        setWillNotDraw(false);
        // Clipping is off at every level so badges with a negative margin can draw outside their
        // tab.
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(0xFFFF3177);
    }

    /**
     * Tabs titled by the pager adapter's page titles.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        bindViewPager(vp, null);
    }

    /**
     * Tabs titled by titles, one per page.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        bindViewPager(vp, titles);
    }

    private void bindViewPager(ViewPager vp, String[] titles) {
        // Detaches from the previous pager so its scrolls stop moving this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        mTitles = titles;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // When titles were given, their length sets the tab count; setViewPager has already
        // checked that it equals the page count.
        int count = mTitles != null ? mTitles.length : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTitles != null ? mTitles[i] : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // Starts from the pager's current page with no offset, so the underline sits still under
        // that tab until the next scroll.
        mCurrentTab = mViewPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        // Padding of 15dp on each side; at density 2 that is 30px.
        int pad = (int) (15 * mDensity);
        tab.setPadding(pad, 0, pad, 0);

        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        MsgView msg = new MsgView(getContext());
        msg.setVisibility(View.GONE);
        FrameLayout.LayoutParams msgLp = new FrameLayout.LayoutParams((int) (8 * mDensity), (int) (8 * mDensity),
                Gravity.TOP | Gravity.END);
        msgLp.topMargin = (int) (6 * mDensity);
        // The negative right margin pushes the 8dp dot 10dp past the title's end into the tab's
        // padding, which is why clipping is turned off below.
        msgLp.rightMargin = -(int) (10 * mDensity);
        tab.addView(msg, msgLp);
        tab.setClipChildren(false);
        tab.setClipToPadding(false);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurrentTab is updated later by onPageSelected, not here, so a tap on a
                // different tab reports onTabSelect and a tap on the current tab reports
                // onTabReselect.
                if (mCurrentTab != position) {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private TextView titleOf(int position) {
        return (TextView) ((ViewGroup) mTabsContainer.getChildAt(position)).getChildAt(0);
    }

    private MsgView msgOf(int position) {
        return (MsgView) ((ViewGroup) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tv = titleOf(i);
            boolean selected = i == mCurrentTab;
            tv.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Marks the tab as selected too, so selector drawables on the tab can react to it.
            mTabsContainer.getChildAt(i).setSelected(selected);
        }
    }

    public void setCurrentTab(int currentTab) {
        // Stored first, so the tab is restyled even when no pager is bound.
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Shows the unread badge of tab position: a dot for num <= 0, else the count.
     */
    public void showMsg(int position, int num) {
        // A position outside the tab list is ignored silently.
        if (position >= 0 && position < mTabsContainer.getChildCount()) {
            UnreadMsgUtils.show(msgOf(position), num);
        }
    }

    public void hideMsg(int position) {
        if (position >= 0 && position < mTabsContainer.getChildCount()) {
            msgOf(position).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset runs from 0 to 1 toward page position + 1; onDraw uses it to blend the
        // underline toward the next tab.
        mCurrentPositionOffset = positionOffset;
        mIndicatorPosition = position;
        scrollToCurrentTab(position, positionOffset);
        invalidate();
    }

    /** Page the underline starts from while the pager scrolls. */
    private int mIndicatorPosition;

    @Override
    public void onPageSelected(int position) {
        // Only the styles change here; the underline moves through onPageScrolled and onDraw.
        mCurrentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab(int position, float offset) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(position);
        // Keeps the interpolated tab centred. With left 300, width 100, offset 0.5 and a 400px
        // view: 300 + 50 - 150 = 200.
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        // Negative x, near the first tabs, is clamped to 0.
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0 || isInEditMode()) {
            return;
        }
        // While a swipe is in progress the scroll's own page is used. Once the offset is back to
        // 0, the selected tab is used.
        int position = mCurrentPositionOffset > 0 ? mIndicatorPosition : mCurrentTab;
        if (position < 0 || position >= count) {
            return;
        }
        TextView title = titleOf(position);
        View tab = mTabsContainer.getChildAt(position);
        // Tab left plus title left gives the title's position in container coordinates, so the
        // underline spans the text rather than the padded tab.
        float left = tab.getLeft() + title.getLeft();
        float right = tab.getLeft() + title.getRight();
        // The last tab has no next tab to blend toward, so it keeps its own bounds.
        if (mCurrentPositionOffset > 0 && position < count - 1) {
            View next = mTabsContainer.getChildAt(position + 1);
            TextView nextTitle = titleOf(position + 1);
            // Linear blend toward the next title. With left 30, the next title's left at 130 and
            // offset 0.25: 30 + 0.25 × 100 = 55.
            left += mCurrentPositionOffset * (next.getLeft() + nextTitle.getLeft() - left);
            right += mCurrentPositionOffset * (next.getLeft() + nextTitle.getRight() - right);
        }
        float height = 3 * mDensity;
        // The underline is 3dp tall, sits 2dp above the bottom padding, and has fully rounded
        // ends.
        float bottom = getHeight() - getPaddingBottom() - 2 * mDensity;
        float radius = height / 2;
        canvas.drawRoundRect(left, bottom - height, right, bottom, radius, radius, mIndicatorPaint);
    }
}
