package com.hn.library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器。XML 里的第一个子 View 是内容，头部和底部由本类加上。
 * 手势：内容在顶部时下拉超过头部高度松手即刷新（onRefreshBegin），
 * 内容在底部时上拉超过底部高度松手即加载（onLoadMoreBegin）；refreshComplete() 收起。
 */
public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH;

        public boolean canRefresh() {
            return this == REFRESH || this == BOTH;
        }

        public boolean canLoadMore() {
            return this == LOAD_MORE || this == BOTH;
        }
    }

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;

    /** 阻尼：手指移动距离与内容移动距离之比 */
    private static final float RESISTANCE = 1.7f;

    public Mode mMode = Mode.BOTH;
    public PtrDefaultHandler mPtrHandler;
    public View mContent;
    public TextView mHeaderView;
    public TextView mFooterView;
    public byte mStatus = PTR_STATUS_INIT;
    /** >0 下拉的距离，<0 上拉的距离 */
    public int mOffsetY;
    /** 当前这次操作是加载更多 */
    public boolean mIsLoadingMore;
    public boolean mDisableWhenHorizontalMove;
    public boolean mKeepHeaderWhenRefresh = true;
    public boolean mEnabledNextPtrAtOnce;
    public int mPreventForHorizontalY;
    public boolean mHeaderTranslate;

    private final int mTouchSlop;
    private float mDownX, mDownY, mLastY;
    private boolean mDragging;
    private boolean mHorizontalMoved;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(0, pad, 0, pad);
        mHeaderView.setText("下拉刷新");
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, pad, 0, pad);
        mFooterView.setText("上拉加载更多");
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (mContent == null && child != mHeaderView && child != mFooterView) {
            mContent = child;
        }
    }

    // ---------------- 对外接口 ----------------

    public PtrDefaultHandler getPtrHandler() {
        return mPtrHandler;
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        mPtrHandler = handler;
    }

    public void setMode(Mode mode) {
        mMode = mode == null ? Mode.NONE : mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        mKeepHeaderWhenRefresh = keep;
    }

    public void setEnabledNextPtrAtOnce(boolean enable) {
        mEnabledNextPtrAtOnce = enable;
    }

    public void setPreventForHorizontalY(int y) {
        mPreventForHorizontalY = y;
    }

    /**
     * 下拉时头部跟着内容移动（默认即如此）
     */
    public void setHeaderTranslate() {
        mHeaderTranslate = true;
    }

    /**
     * 不经手势直接进入刷新
     */
    public void autoRefresh() {
        if (mStatus == PTR_STATUS_LOADING || !mMode.canRefresh()) {
            return;
        }
        mIsLoadingMore = false;
        mStatus = PTR_STATUS_LOADING;
        mHeaderView.setText("正在刷新...");
        setOffset(mKeepHeaderWhenRefresh ? mHeaderView.getMeasuredHeight() : 0);
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /**
     * 刷新或加载结束，收起头部、底部
     */
    public void refreshComplete() {
        mIsLoadingMore = false;
        mHeaderView.setText("下拉刷新");
        mFooterView.setText("上拉加载更多");
        setOffset(0);
        mStatus = PTR_STATUS_INIT;
    }

    // ---------------- 布局 ----------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mContent) {
                int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
                int h = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
                child.measure(w, h);
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        if (mContent != null) {
            mContent.layout(left, top + mOffsetY, left + width, top + mOffsetY + height);
        }
        int hh = mHeaderView.getMeasuredHeight();
        mHeaderView.layout(left, top + mOffsetY - hh, left + width, top + mOffsetY);
        int fh = mFooterView.getMeasuredHeight();
        int bottom = top + height + mOffsetY;
        mFooterView.layout(left, bottom, left + width, bottom + fh);
    }

    private void setOffset(int offset) {
        if (mOffsetY == offset) {
            return;
        }
        mOffsetY = offset;
        requestLayout();
        invalidate();
    }

    // ---------------- 手势 ----------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null || mPtrHandler == null || mMode == Mode.NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                mHorizontalMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStatus == PTR_STATUS_LOADING) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mDisableWhenHorizontalMove && !mHorizontalMoved
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) + mPreventForHorizontalY) {
                    mHorizontalMoved = true;
                }
                if (mHorizontalMoved) {
                    return false;
                }
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && canPullDown()) {
                        mDragging = true;
                    } else if (dy < 0 && canPullUp()) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        mLastY = ev.getY();
                        mStatus = PTR_STATUS_PREPARE;
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private boolean canPullDown() {
        return mMode.canRefresh() && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
    }

    private boolean canPullUp() {
        return mMode.canLoadMore() && mPtrHandler instanceof PtrDefaultHandler2
                && ((PtrDefaultHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float total = (ev.getY() - mDownY) / RESISTANCE;
                int offset = (int) total;
                if (offset > 0 && !canPullDown()) {
                    offset = 0;
                } else if (offset < 0 && !canPullUp()) {
                    offset = 0;
                }
                mHeaderView.setText(offset >= mHeaderView.getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
                mFooterView.setText(-offset >= mFooterView.getMeasuredHeight() ? "释放立即加载" : "上拉加载更多");
                setOffset(offset);
                mLastY = ev.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private void onRelease() {
        if (mOffsetY > 0 && mOffsetY >= mHeaderView.getMeasuredHeight()) {
            mStatus = PTR_STATUS_LOADING;
            mIsLoadingMore = false;
            mHeaderView.setText("正在刷新...");
            setOffset(mKeepHeaderWhenRefresh ? mHeaderView.getMeasuredHeight() : 0);
            mPtrHandler.onRefreshBegin(this);
        } else if (mOffsetY < 0 && -mOffsetY >= mFooterView.getMeasuredHeight()
                && mPtrHandler instanceof PtrDefaultHandler2) {
            mStatus = PTR_STATUS_LOADING;
            mIsLoadingMore = true;
            mFooterView.setText("正在加载...");
            setOffset(-mFooterView.getMeasuredHeight());
            ((PtrDefaultHandler2) mPtrHandler).onLoadMoreBegin(this);
        } else {
            mStatus = PTR_STATUS_INIT;
            setOffset(0);
        }
    }
}
