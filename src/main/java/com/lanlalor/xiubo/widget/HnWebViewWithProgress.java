/*
 * Stacks a full-size WebView and a thin progress bar pinned to the top of a frame. The constructor
 * builds both, gives the bar a transparent track with a clipped colour fill, and installs a chrome
 * client that feeds page progress into the bar and hides it at 100. A chrome client set later
 * through getWebView replaces this one, and the bar then stops updating.
 */
package com.lanlalor.xiubo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top that hides once the page has loaded. The screen
 * configures the WebView itself through getWebView(); a chrome client it sets replaces the bar's.
 */
public class HnWebViewWithProgress extends FrameLayout {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    public HnWebViewWithProgress(Context context) {
        this(context, null);
    }

    public HnWebViewWithProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnWebViewWithProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // The ClipDrawable shows the colour from the start edge in proportion to its level, so the
        // fill grows from left to right.
        ClipDrawable progress = new ClipDrawable(new ColorDrawable(Color.parseColor("#FFFF6A6A")), Gravity.START,
                ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new android.graphics.drawable.Drawable[]{
                new ColorDrawable(Color.TRANSPARENT), progress});
        // These ids let the ProgressBar find the track and the part it clips by progress.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        mProgressBar.setProgressDrawable(layers);
        // 2 dp high and never below 1 px.
        int height = (int) (getResources().getDisplayMetrics().density * 2);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(height, 1), Gravity.TOP));

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar shows again whenever progress is below 100, as when a new page starts
                // loading.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }
}
