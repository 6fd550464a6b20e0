/*
 * Shows a web page in a WebView whose URL, title and token rule come from the "type", "url" and
 * "title" extras that luncher packs into the intent, and routes payment links from that page to
 * the Alipay app or to the Alipay SDK's H5 interceptor. onCreateNew reads the extras once to set
 * up the title bar and load the first page. onReload rebuilds the same address from the same
 * extras and from the token saved at creation. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy, so payOk only runs while it is alive; a successful SDK payment
 * posts an event and closes the page.
 */
package com.lanlalor.xiubo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.eventbus.HnWeiXinPayEvent;
import com.lanlalor.xiubo.model.HnInviteFriendModel;
import com.lanlalor.xiubo.widget.HnWebViewWithProgress;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.NetDialogObserver;
import com.hn.library.http.NetMap;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.model.PayOkEvent;
import com.hn.library.model.RechargeGiftEvent;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.RxHelper;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the loading layout's reload listener, so a retry from that layout comes back to
 * onReload.
 */
public class HnWebApliPayActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {
    public WebView webView;
    public HnWebViewWithProgress mDetailWebview;
    public HnLoadingLayout mHnLoadingLayout;
    /**
     * Values of the "type" extra: onCreateNew and onReload compare against SHARE, About and h5 to
     * decide how the token is added, and Help turns on the feedback link; the other constants are
     * not compared in this class.
     */
    public static final String SHARE = "share";
    public static final String About = "about";
    public static final String h5 = "h5";
    public static final String Banner = "banner";
    public static final String Help = "help";
    public static final String LoginAgree = "login_agree";
    public static final String RechergeAgree = "recherge_agree";
    public static final String Sign = "sign";
    public static final String Level = "level";
    public TextView mTvTitle;
    public TextView mTvSubtitle;
    /**
     * Access token of the logged-in user, read once in onCreateNew; it stays null when no user is
     * logged in, and onReload reuses this saved value rather than reading it again.
     */
    public String token;
    public ImageView mIvBack;
    public ImageView mIvBackClose;

    /**
     * Starts this activity with the three extras it reads back: title for the bar, htName as the
     * "url" to load, and type, which picks the token rule.
     */
    public static void luncher(Activity activity, String title, String htName, String type) {
        activity.startActivity(new Intent(activity, HnWebApliPayActivity.class).putExtra("title", title).putExtra("url", htName)
                .putExtra("type", type)
        );
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_web_page;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without this registration payOk would never
        // receive a PayOkEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        mDetailWebview = (HnWebViewWithProgress) findViewById(R.id.detail_webview);
        mHnLoadingLayout = (HnLoadingLayout) findViewById(R.id.activity_hn_web_page);
        mIvBack = (ImageView) findViewById(R.id.mIvBack);
        mIvBackClose = (ImageView) findViewById(R.id.mIvBackClose);
        mTvTitle = (TextView) findViewById(R.id.bar_title);
        mTvSubtitle = (TextView) findViewById(R.id.bar_subtitle);
        setShowTitleBar(false);
        HnUiUtils.setImmersion(this);
        // Every load and setting in this class goes through this inner view of the progress
        // wrapper.
        webView = mDetailWebview.getWebView();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvBackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the help type shows the subtitle, which then works as a link to the feedback
        // screen.
        if (Help.equals(getIntent().getStringExtra("type"))) {
            mTvSubtitle.setVisibility(View.VISIBLE);
            mTvSubtitle.setText(R.string.i_have_feekback);
            mTvSubtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(HnFeedBackActivity.class);
                }
            });
        } else if (SHARE.equals(getIntent().getStringExtra("type"))) {
            // 分享页保留副标题原有的显示状态
        } else {
            mTvSubtitle.setVisibility(View.GONE);
        }
        // initView puts the loading layout into LOADING before initWebView installs the clients
        // whose callbacks switch it to SUCCESS, so both must run before the first loadUrl below.
        initView();
        initWebView();
        mTvTitle.setText(getIntent().getStringExtra("title"));

        // Share and h5 pages load u unchanged, about appends "&access_token=" and the token as is,
        // and other types add the token only when one exists, using "&" if u already has "?" and
        // "?" otherwise; for example u "/page?id=1" with token "abc" gives
        // "/page?id=1&access_token=abc", and u "/page" gives "/page?access_token=abc".
        String u = getIntent().getStringExtra("url");
        //如果已登录，用户访问网页时自动保持登录状态
        if (UserManager.getInstance().getUser() != null) {
            token = UserManager.getInstance().getUser().getAccess_token();
        }
        if (SHARE.equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(u);
        } else if (About.equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(u + "&access_token=" + token);
        } else if (h5.equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(u);
        } else {
            if (TextUtils.isEmpty(token)) {
                webView.loadUrl(u);
            } else if (u.contains("?")) {
                webView.loadUrl(u + "&access_token=" + token);
            } else {
                webView.loadUrl(u + "?access_token=" + token);
            }
        }
    }

    /**
     * Posts to /user/invite/detail, maps the reply to HnInviteFriendModel and switches threads
     * through RxHelper.io_main; onNext then opens the share dialog with the content, logo and URL
     * from getD().getShare().
     */
    private void toShare() {
        HnHttpUtils.postRequest("/user/invite/detail", null, "/user/invite/detail")
                .map(new NetMap<>(HnInviteFriendModel.class))
                .compose(RxHelper.io_main())
                .compose(bindUntilEvent())
                .subscribe(new NetDialogObserver<HnInviteFriendModel>(this, true, "请稍等...", null) {
                    @Override
                    public int configuration() {
                        return 1;
                    }

                    @Override
                    public void onNext(HnInviteFriendModel hnInviteFriendModel) {
                        super.onNext(hnInviteFriendModel);
                        HnShareDialog.Companion.newInstance(hnInviteFriendModel.getD().getShare().getContent(), hnInviteFriendModel.getD().getShare().getLogo(),
                                hnInviteFriendModel.getD().getShare().getUrl(), HnWebApliPayActivity.this.getString(R.string.join_this_app), false).
                                show(getSupportFragmentManager(), "share");
                    }
                });
    }

    private void initView() {
        // Starts in LOADING; the WebViewClient and WebChromeClient callbacks set up in initWebView
        // are what move it to SUCCESS.
        mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
        mHnLoadingLayout.setOnReloadListener(this);
        setShowBack(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);  //缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //适应内容大小
        webView.setInitialScale(5);

        // With caching off, each load, including one from onReload, fetches the page again; DOM
        // storage stays on for pages that use web storage.
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                final Activity context = HnWebApliPayActivity.this;

                // Any URL beginning with "alipay" lands here; the VIEW intent asks the system for
                // an app that handles that scheme, and if starting it throws, a dialog offers to
                // open the Alipay download page in a browser.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(HnWebApliPayActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                final Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }
                        }).setNegativeButton("取消", null).show();
                    }

                    return true;

                } else if (url.startsWith("http") || url.startsWith("https")) {

                    // payInterceptorWithUrl decides whether the URL is an H5 payment it takes
                    // over; if it is, the result comes back through onPayResult, and if it is not,
                    // the URL is loaded below.
                    PayTask task = new PayTask(HnWebApliPayActivity.this);
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(H5PayResultModel result) {
                            // Both branches post their work through runOnUiThread before touching
                            // the activity or the WebView. A result code of exactly "9000" posts
                            // HnWeiXinPayEvent and closes the page; an empty or different code
                            // shows a toast with that code and loads the SDK's return URL, or the
                            // launch "url" extra when no return URL is given.
                            final String url = result.getReturnUrl();
                            final String resultCode = result.getResultCode();
                            if (!TextUtils.isEmpty(resultCode) && resultCode.equals("9000")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new HnWeiXinPayEvent()); //支付成功
                                        finish();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.toastShortMessage("支付失败：" + resultCode);
                                        if (!TextUtils.isEmpty(url)) {
                                            view.loadUrl(url);
                                        } else {
                                            view.loadUrl(getIntent().getStringExtra("url"));
                                        }
                                    }
                                });
                            }
                        }
                    });
                    // A false return means the SDK did not take the URL; because the WebView was
                    // already told the load is handled, skipping this line would leave the current
                    // page unchanged.
                    if (!isIntercepted) {
                        view.loadUrl(url);
                    }

                    return true;
                } else {
                    // Schemes other than http and alipay are swallowed: true with no load keeps
                    // the current page.
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                //页面加载完成
                mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);

            }

            // Setting SUCCESS here as well as in onPageFinished removes the loading overlay as
            // soon as content is drawn, not only once every resource has finished loading.
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                //页面加载完成
                mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时不继续加载
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A third path to SUCCESS, taken when the reported progress reaches 100.
                if (newProgress==100){
                    if (mHnLoadingLayout!=null)
                        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
                }
            }
        });

    }


    @Override
    public void onReload(View v) {
        String u = getIntent().getStringExtra("url");
        if (SHARE.equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(u);
        } else if (About.equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(u + "&access_token=" + token);
        } else if (h5.equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(u);
        } else {
            if (TextUtils.isEmpty(token)) {
                webView.loadUrl(u);
            } else if (u.contains("?")) {
                webView.loadUrl(u + "&access_token=" + token);
            } else {
                webView.loadUrl(u + "?access_token=" + token);
            }

        }
    }

    @Override
    public void onDestroy() {
        // The unregister pairs with onCreate. The view is then emptied, its history cleared and
        // destroyed, and the field set to null, so nothing may use webView after this point.
        EventBus.getDefault().unregister(this);
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();

        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //回退键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and closes the activity only when there is no
        // earlier page; both branches consume the key, while other keys return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上个页面
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payOk(PayOkEvent event) {
        HnHttpUtils.postRequest("/activity/firstrecharge/getbag", null, "PayUtils", new HnResponseHandler<BaseResponseModel>(null, BaseResponseModel.class) {

            @Override
            public void hnSuccess(String responseInfo) {
                if (model.getC() == 0) {
                    HnWebApliPayActivity.this.finish();
                    HnToastUtils.showToastShort("领取成功");
                    EventBus.getDefault().post(new RechargeGiftEvent());
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                HnToastUtils.showToastLong(msg);
            }
        });
    }


}
