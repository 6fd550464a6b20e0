/*
 * Shows one web page in a WebView and appends the user's token as a query parameter when there is
 * one. get stores the URL in the fragment arguments. onViewCreated finds the views, enables
 * JavaScript and DOM storage, keeps navigation inside the WebView, ties the progress bar to page
 * progress and then calls load. onDestroyView destroys the WebView.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hn.library.user.UserManager;
import com.lanlalor.xiubo.R;

/**
 * 在页面里显示一个 H5 地址（如用户等级、主播等级说明），登录时带上 access_token。
 * A plain Fragment: its host (LevelWebAct) is an AppCompatActivity, not a BaseActivity.
 */
public class HnWebFragment extends Fragment {

    public WebView mWebView;
    public ProgressBar mProgress;

    /**
     * The URL goes into arguments rather than a constructor parameter because the platform
     * re-creates fragments through the no-argument constructor and restores their arguments.
     */
    public static Fragment get(String url) {
        HnWebFragment fragment = new HnWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sub_fragment_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = view.findViewById(R.id.mWebViewFragment);
        mProgress = view.findViewById(R.id.mWebProgressFragment);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes link clicks load in this WebView instead of being handed to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
                // The bar hides at 100 and shows again when a later page reports less.
                mProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        load();
    }

    private void load() {
        String url = getArguments() == null ? null : getArguments().getString("url");
        // A missing or empty url leaves the WebView blank and adds no token.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String token = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            // Joins with "&" when the URL already has a query and "?" otherwise. For example,
            // "page?x=1" becomes "page?x=1&access_token=" followed by the token.
            url = url + (url.contains("?") ? "&" : "?") + "access_token=" + token;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        // mWebView stays null only if onViewCreated never ran for this view.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
