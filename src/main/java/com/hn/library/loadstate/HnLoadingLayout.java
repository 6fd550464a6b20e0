/*
 * Frame layout that overlays four generated state views on the content declared inside it and
 * shows the layer for the current status. The state views are added in the constructor, so XML
 * children come after them. onFinishInflate moves the state views back on top and applies the
 * status again. applyStatus treats every child that is not a state view as content and shows it
 * only for SUCCESS. The empty page sits in a pull-to-refresh container whose pull stays off until
 * setEmptyRefreshListener enables it.
 */
package com.hn.library.loadstate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;

/**
 * 页面加载状态布局：把 XML 里的内容包起来，按状态显示内容或状态页。
 * 状态：0 内容，1 空数据，2 出错，3 无网络，4 加载中。
 * 出错、无网络页点击后回调 OnReloadListener；空数据页可下拉刷新（setEmptyRefreshListener）。
 */
public class HnLoadingLayout extends FrameLayout {

    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int NO_NETWORK = 3;
    public static final int LOADING = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * Starts as SUCCESS, so content shows until setStatus changes it; a value outside 0 to 4 hides
     * every layer, content included.
     */
    public int mStatus = SUCCESS;
    public OnReloadListener mOnReloadListener;

    public PtrClassicFrameLayout mEmptyRefresh;
    public View mEmptyView;
    public ImageView mEmptyImage;
    public TextView mEmptyText;
    public View mErrorView;
    public TextView mErrorText;
    public View mNoNetworkView;
    public View mLoadingView;

    public HnLoadingLayout(Context context) {
        this(context, null);
    }

    public HnLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildStateViews(context);
    }

    private void buildStateViews(Context context) {
        // 12dp in pixels, for example 36 at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        // 空数据
        LinearLayout empty = vertical(context);
        mEmptyImage = new ImageView(context);
        mEmptyText = text(context, "暂无数据", pad);
        empty.addView(mEmptyImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        empty.addView(mEmptyText);
        mEmptyView = empty;
        mEmptyRefresh = new PtrClassicFrameLayout(context);
        // The empty page is wrapped so pulls reach it; status toggles mEmptyRefresh, not
        // mEmptyView.
        mEmptyRefresh.addView(empty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // NONE keeps pulling disabled until a refresh handler is set.
        mEmptyRefresh.setMode(PtrFrameLayout.Mode.NONE);

        // 出错
        LinearLayout error = vertical(context);
        mErrorText = text(context, "加载失败，点击重试", pad);
        error.addView(mErrorText);
        // Only the error and no-network pages forward clicks to the reload listener.
        error.setOnClickListener(this::reload);
        mErrorView = error;

        // 无网络
        LinearLayout noNet = vertical(context);
        noNet.addView(text(context, "暂无网络，点击重试", pad));
        noNet.setOnClickListener(this::reload);
        mNoNetworkView = noNet;

        // 加载中
        LinearLayout loading = vertical(context);
        loading.addView(new ProgressBar(context));
        loading.addView(text(context, "加载中...", pad));
        mLoadingView = loading;

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mEmptyRefresh, lp);
        // Each state view gets its own copy of lp rather than sharing one params object.
        addView(mErrorView, new LayoutParams(lp));
        addView(mNoNetworkView, new LayoutParams(lp));
        addView(mLoadingView, new LayoutParams(lp));
        // Applied while only the state views exist, which hides all four for the initial SUCCESS
        // status.
        applyStatus();
    }

    private static LinearLayout vertical(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setGravity(Gravity.CENTER);
        l.setBackgroundColor(Color.WHITE);
        // Clickable so taps on a state page are consumed instead of reaching the content beneath,
        // even on pages without a listener.
        l.setClickable(true);
        return l;
    }

    private static TextView text(Context context, String s, int pad) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(Color.parseColor("#999999"));
        t.setGravity(Gravity.CENTER);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private boolean isStateView(View v) {
        return v == mEmptyRefresh || v == mErrorView || v == mNoNetworkView || v == mLoadingView;
    }

    private void reload(View v) {
        if (mOnReloadListener != null) {
            mOnReloadListener.onReload(v);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 状态页在构造时已加入，XML 的内容在其后；把状态页移到最上层
        bringStateViewsToFront();
        // The XML children were added after the constructor's pass, so their visibility is set
        // here.
        applyStatus();
    }

    private void bringStateViewsToFront() {
        // Each bringToFront moves its view to the end of the child list, so afterwards all four
        // are drawn over the content in this order.
        mEmptyRefresh.bringToFront();
        mErrorView.bringToFront();
        mNoNetworkView.bringToFront();
        mLoadingView.bringToFront();
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
        applyStatus();
    }

    private void applyStatus() {
        mEmptyRefresh.setVisibility(mStatus == EMPTY ? VISIBLE : GONE);
        mErrorView.setVisibility(mStatus == ERROR ? VISIBLE : GONE);
        mNoNetworkView.setVisibility(mStatus == NO_NETWORK ? VISIBLE : GONE);
        mLoadingView.setVisibility(mStatus == LOADING ? VISIBLE : GONE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every other child follows the SUCCESS rule, including ones added later with addView.
            // A child added after setStatus keeps its own visibility until the next apply.
            if (!isStateView(child)) {
                child.setVisibility(mStatus == SUCCESS ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Acts on the given layout, not on this one. It skips null and an unchanged status, so calling
     * it twice with LOADING applies LOADING only once.
     */
    public void setLoadViewState(int status, HnLoadingLayout layout) {
        if (layout == null || layout.getStatus() == status) {
            return;
        }
        layout.setStatus(status);
    }

    /**
     * Returns this so it can be chained with setEmptyImage.
     */
    public HnLoadingLayout setEmptyText(String text) {
        mEmptyText.setText(text);
        return this;
    }

    public HnLoadingLayout setEmptyImage(int resId) {
        mEmptyImage.setImageResource(resId);
        return this;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    /**
     * 空数据页下拉时回调 handler.onRefreshBegin
     */
    public void setEmptyRefreshListener(HnLoadingLayout layout, PtrDefaultHandler handler) {
        // A null layout means this one.
        HnLoadingLayout target = layout == null ? this : layout;
        // Switches pulling on for the empty page; nothing here turns it back off.
        target.mEmptyRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        target.mEmptyRefresh.setPtrHandler(handler);
    }

    /**
     * 空数据页的下拉刷新结束
     */
    public void finishEmptyRefresh() {
        // Only ends the pull; the status is unchanged, so call setStatus to leave the empty page.
        mEmptyRefresh.refreshComplete();
    }
}
