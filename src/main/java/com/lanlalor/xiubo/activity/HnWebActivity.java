/*
 * Hosts a WebView for a URL from the intent and gives the page one call into the app. onCreateNew
 * reads the extras, turns on JavaScript and DOM storage, registers JsInterface and wires up
 * progress and title updates; getInitData then loads the URL. onDestroy releases the WebView
 * before the activity tears down.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnUtils;
import com.lanlalor.xiubo.R;
import com.peltabex.livelibrary.model.HnStartLiveInfoModel;
import com.peltabex.livelibrary.model.bean.NobleLevel;
import com.peltabex.livelibrary.widget.dialog.OpenNobleDialog;

/**
 * Shows a web page: extras "url", "title" (the app name when absent) and "type" (where it was
 * opened from: h5, banner, share, minilive ...). Back goes back in the page history first.
 * The page calls the app through window.Android (JsInterface); "bean" is the live room's anchor.
 */
public class HnWebActivity extends BaseActivity {

    public WebView mWebView;
    public ProgressBar mProgress;
    /**
     * Loaded in getInitData; an empty value leaves the page blank.
     */
    public String mUrl;
    public String mType;

    public static void luncher(Activity activity, String title, String url, String type) {
        Intent intent = new Intent(activity, HnWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.webView);
        mProgress = findViewById(R.id.webProgress);
        String title = getIntent().getStringExtra("title");
        // The intent title wins; without one the app name shows until the page reports its own
        // title.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
        mUrl = getIntent().getStringExtra("url");
        mType = getIntent().getStringExtra("type");

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new JsInterface(), "Android");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again while a later load is
                // below that.
                mProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page title replaces the header only when no title extra was given.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title")) && !TextUtils.isEmpty(pageTitle)) {
                    setTitle(pageTitle);
                }
            }
        });
    }

    public class JsInterface {
        /** 贵族特权页选中一个爵位（NobleLevel 的 JSON）开通：弹出开通贵族的确认 */
        @JavascriptInterface
        public void openNoble(String level) {
            // Bridge calls arrive off the main thread, so the dialog is shown via runOnUiThread;
            // the level JSON is parsed with the shared Gson instance and paired with the "bean"
            // extra.
            runOnUiThread(() -> OpenNobleDialog.Companion.newInstance((HnStartLiveInfoModel.DBean) getIntent().getSerializableExtra("bean"),
                    HnUtils.gson.fromJson(level, NobleLevel.class)).show(getSupportFragmentManager(), "OpenNobleDialog"));
        }
    }

    @Override
    public void getInitData() {
        // No request is made when the url extra is empty.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreateNew never assigned the view.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
