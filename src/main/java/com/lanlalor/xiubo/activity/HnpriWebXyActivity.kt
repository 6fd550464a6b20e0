/*
 * Shows a web page full-screen under its own title bar, with both taken from the launching intent.
 * onCreateNew looks up the two views and configures the WebView. getInitData then sets the title
 * and loads the "url" extra, so the settings are in place before the first load. luncher builds
 * the intent with "title", "url" and "type" extras.
 */
package com.lanlalor.xiubo.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import com.lanlalor.xiubo.R
import com.hn.library.base.BaseActivity
import com.hn.library.utils.HnUiUtils

class HnpriWebXyActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_hnpri_web_xy
    }

    var bar_title: TextView? = null
    var webView: WebView? = null

    /**
     * This is an instance method, so calling it needs an existing HnpriWebXyActivity object; it
     * starts a new one from the given activity.
     */
    fun luncher(activity: Activity, title: String?, url: String?, type: String?) {
        activity.startActivity(Intent(activity, HnpriWebXyActivity::class.java).putExtra("title", title).putExtra("url", url).putExtra("type", type))
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
        HnUiUtils.setImmersion(this)
        webView = findViewById(R.id.webView)
        bar_title = findViewById(R.id.bar_title)
        initWebView()
    }

    override fun getInitData() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        // The !! calls rely on onCreateNew having already looked up both views.
        bar_title!!.text = title
        webView!!.loadUrl(url)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val settings: WebSettings = webView!!.getSettings()
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView!!.setInitialScale(5)
        // With the app cache off and LOAD_NO_CACHE set, each visit fetches the page from the
        // network; DOM storage stays on for pages that use it.
        settings.setAppCacheEnabled(false)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true
    }
}
