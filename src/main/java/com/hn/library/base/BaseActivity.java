/*
 * Base for the app's screens: it wraps each subclass layout in the shared frame with two title
 * bars, binds ButterKnife and gives Rx streams a lifecycle limit. The normal bar is visible by
 * default; the setImmersionTitle variants hide it and show the immersion bar instead. showDoing
 * and done share a single loading dialog per activity, which onDestroy dismisses. Subclasses only
 * implement the three abstract hooks and must not call setContentView themselves.
 */
package com.hn.library.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.hn.library.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnLoadingDialog;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类。布局 activity_base：标题栏（返回、标题、副标题 mSubtitle）、沉浸式标题栏
 * （rlImmersionTitle：返回 ivImmersionBack、标题、右侧文字 tvImmersionRight），下面放子类的 getContentViewId()。
 * onCreate 里依次：beforeSetContent、设置布局、ButterKnife 绑定、onCreateNew、getInitData。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The simple name of the concrete subclass, not "BaseActivity".
     */
    public String TAG = getClass().getSimpleName();
    public BaseActivity mActivity;
    /**
     * Created while the activity is being constructed and bound to its lifecycle; bindUntilEvent
     * builds on it.
     */
    public LifecycleProvider<Lifecycle.Event> mProvider = AndroidLifecycle.createLifecycleProvider(this);
    public Unbinder mUnbinder;
    /** showDoing 弹出的加载框 */
    public HnLoadingDialog loading;

    /** 普通标题栏 */
    public RelativeLayout rlTitleBar;
    public ImageView ivBaseBack;
    public TextView tvBaseTitle;
    public TextView mSubtitle;

    /** 沉浸式标题栏 */
    public RelativeLayout rlImmersionTitle;
    public ImageView ivImmersionBack;
    public TextView tvImmersionTitle;
    public TextView tvImmersionRight;

    public FrameLayout flBaseContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so a theme set here applies to the window.
        beforeSetContent();
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Calls the superclass directly, so any setContentView override in a subclass is bypassed.
        super.setContentView(R.layout.activity_base);
        rlTitleBar = findViewById(R.id.rlBaseTitleBar);
        ivBaseBack = findViewById(R.id.ivBaseBack);
        tvBaseTitle = findViewById(R.id.tvBaseTitle);
        mSubtitle = findViewById(R.id.mSubtitle);
        rlImmersionTitle = findViewById(R.id.rlImmersionTitle);
        ivImmersionBack = findViewById(R.id.ivImmersionBack);
        tvImmersionTitle = findViewById(R.id.tvImmersionTitle);
        tvImmersionRight = findViewById(R.id.tvImmersionRight);
        flBaseContent = findViewById(R.id.flBaseContent);

        ivBaseBack.setOnClickListener(v -> onBackPressed());
        ivImmersionBack.setOnClickListener(v -> onBackPressed());
        tvBaseTitle.setOnClickListener(v -> clickTittle());
        tvImmersionTitle.setOnClickListener(v -> clickTittle());
        // Starts with the activity label; onTitleChanged keeps it in step afterwards.
        tvBaseTitle.setText(getTitle());

        int layoutId = getContentViewId();
        // A subclass returning 0 gets an empty content frame.
        if (layoutId != 0) {
            LayoutInflater.from(this).inflate(layoutId, flBaseContent, true);
        }
        // Bound after inflation, so annotated views in the subclass layout exist.
        mUnbinder = ButterKnife.bind(this);
        onCreateNew(savedInstanceState);
        // Runs even if onCreateNew has already called finish(), as TCVideoCutActivity can.
        getInitData();
    }

    /**
     * 设置布局之前调用（例如 setTheme）
     */
    public void beforeSetContent() {
    }

    /**
     * 点击标题时调用，子类按需覆写
     */
    public void clickTittle() {
    }

    public abstract int getContentViewId();

    public abstract void onCreateNew(Bundle savedInstanceState);

    public abstract void getInitData();

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Guards against calls that arrive before onCreate has looked up the view.
        if (tvBaseTitle != null) {
            tvBaseTitle.setText(title);
        }
    }

    // ---------------- 生命周期绑定 ----------------

    public <D> LifecycleTransformer<D> bindUntilEvent() {
        // Without an event, streams end at ON_DESTROY.
        return bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    public <D> LifecycleTransformer<D> bindUntilEvent(Lifecycle.Event event) {
        return mProvider.<D>bindUntilEvent(event);
    }

    // ---------------- 标题栏 ----------------

    public void setShowTitleBar(boolean show) {
        rlTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowBack(boolean show) {
        ivBaseBack.setVisibility(show ? View.VISIBLE : View.GONE);
        ivImmersionBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowSubTitle(boolean show) {
        mSubtitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 用沉浸式标题栏代替普通标题栏
     *
     * @param showBack 是否显示返回键
     */
    public void setImmersionTitle(String title, boolean showBack) {
        rlTitleBar.setVisibility(View.GONE);
        rlImmersionTitle.setVisibility(View.VISIBLE);
        tvImmersionTitle.setText(title);
        // Affects only the immersion back button; the normal one is hidden with its bar.
        ivImmersionBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    public void setImmersionTitle(int titleRes, boolean showBack) {
        setImmersionTitle(getString(titleRes), showBack);
    }

    /**
     * @param bgColor 标题栏背景色（颜色值）
     */
    public void setImmersionTitle(String title, int bgColor, boolean showBack) {
        setImmersionTitle(title, showBack);
        // Expects a color value, unlike setWindowStatusBarColor, which takes a resource id.
        rlImmersionTitle.setBackgroundColor(bgColor);
    }

    public void setImmersionTitle(int titleRes, int bgColor, boolean showBack) {
        setImmersionTitle(getString(titleRes), bgColor, showBack);
    }

    /**
     * 沉浸式标题栏右侧文字及点击
     */
    public void setRightListener(String text, View.OnClickListener listener) {
        tvImmersionRight.setText(text);
        tvImmersionRight.setVisibility(View.VISIBLE);
        tvImmersionRight.setOnClickListener(listener);
    }

    /**
     * 状态栏颜色
     */
    public void setWindowStatusBarColor(Activity activity, int colorRes) {
        // Below Lollipop the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * 内容淡入
     */
    public void showAnimation() {
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        // Fades the content in over 300 ms.
        anim.setDuration(300);
        flBaseContent.startAnimation(anim);
    }

    // ---------------- 跳转 ----------------

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    // ---------------- 加载状态 ----------------

    /**
     * 弹出加载框；同一个框反复使用，只换提示文字和取消监听
     */
    public void showDoing(String doingMsg, DialogInterface.OnCancelListener onCancel) {
        // Once the activity is finishing, no dialog is shown.
        if (isFinishing()) {
            return;
        }
        if (loading == null) {
            loading = HnUtils.progressLoading(this, doingMsg, onCancel);
        } else {
            // A showing dialog is dismissed first and shown again below with the new message and
            // cancel listener.
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading.setTag(doingMsg);
            loading.setOnCancelListener(onCancel);
        }
        loading.show();
    }

    /**
     * 关闭加载框
     */
    public void done() {
        // Does nothing when no dialog was ever created or none is showing, so onDestroy can always
        // call it.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void closeRefresh(PtrClassicFrameLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 状态不变时不重复设置
     */
    public void setLoadViewState(int loadViewState, HnLoadingLayout layout) {
        // A null layout is ignored.
        if (layout == null || layout.getStatus() == loadViewState) {
            return;
        }
        layout.setStatus(loadViewState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and ButterKnife bindings are
        // released before super.onDestroy.
        done();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
