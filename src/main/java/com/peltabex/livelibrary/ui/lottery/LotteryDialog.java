/*
 * Shows a game page in a dialog's WebView. The address given to newInstance travels through the
 * fragment arguments to onViewCreated, where gameUrl appends the current user's token before the
 * page loads. The WebView lives from onViewCreated until onDestroyView destroys it.
 */
package com.peltabex.livelibrary.ui.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hn.library.base.BaseDialogFragment;
import com.hn.library.user.UserManager;
import com.peltabex.livelibrary.R;

/**
 * 直播间小游戏（抽奖）：在网页里打开游戏地址，带上 access_token
 */
public class LotteryDialog extends BaseDialogFragment {

    public WebView mWebView;

    /**
     * The address is kept in the arguments bundle so it survives the fragment being recreated.
     */
    public static LotteryDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        LotteryDialog dialog = new LotteryDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_lottery_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.live_btn_close).setOnClickListener(v -> dismiss());
        mWebView = view.findViewById(R.id.live_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView rather than in an outside
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        // With no arguments the address is null, gameUrl returns null, and the page stays blank.
        String url = gameUrl(getArguments() == null ? null : getArguments().getString("url"), UserManager.getInstance().getToken());
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * 游戏地址加上 access_token
     */
    public static String gameUrl(String url, String token) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (TextUtils.isEmpty(token)) {
            return url;
        }
        // Example: "g?x=1" with token "t" gives "g?x=1&access_token=t", and "g" gives
        // "g?access_token=t".
        return url + (url.contains("?") ? "&" : "?") + "access_token=" + token;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed and the field cleared before super, so no reference to the
        // torn-down view remains.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
