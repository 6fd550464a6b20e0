/*
 * Debug settings screen with two controls: a toggle stored as "debugTest" ("Y"/"N") that adds or
 * removes local logging, and an environment picker. Picking an environment stores the label in
 * selectVaule, clears the cache and starts a logout through HnSetBiz with this activity as
 * listener. When the "logout" action succeeds, the server addresses for the chosen label are
 * written to preferences. On success or failure, the login type screen opens unless already
 * showing, HnMainActivity is finished and this screen closes. The picker relies on mlist and pos,
 * which getInitData fills.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.set.HnCacheDealUtils;
import com.lanlalor.xiubo.biz.set.HnSetBiz;
import com.lanlalor.xiubo.dialog.DataPickerDialog;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.global.NetConstant;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 环境切换页面
 */
public class HnLiveDebugActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mTvSeting)
    public TextView mTvSeting;
    @BindView(R.id.tv_change_net)
    public TextView tv_change_net;
    @BindView(R.id.rlLoginOut)
    public RelativeLayout rlLoginOut;
    /**
     * Mirrors the "debugTest" preference; only the exact value "Y" counts as on.
     */
    public boolean isOpen = false;
    /**
     * Environment labels in picker order, with index 0 for test and index 1 for production;
     * requestSuccess compares selectVaule against these entries.
     */
    public List<String> mlist = new ArrayList<>();
    /**
     * Label chosen in the picker. It starts as the production label and is then set from the
     * current server in getInitData.
     */
    public String selectVaule = "正式环境";
    /**
     * Picker index preselected when the dialog opens, derived from the current base server.
     */
    public int pos;

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_debug;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("开播提醒", true);
        isOpen = HnPrefUtils.getString("debugTest", "N").equals("Y") ? true : false;
        mTvSeting.setSelected(isOpen);
    }

    @Override
    public void getInitData() {
        // Only a base server equal to the one fixed test address counts as test (pos 0); any other
        // value is shown as production (pos 1).
        mlist.add("测试环境");
        mlist.add("正式环境");
        //映射判断当前环境
        if (NetConstant.BASE_SERVER.equals("http://api.live-app.example/v1")) {
            //测试环境
            pos = 0;
            tv_change_net.setText("测试环境");
        } else {
            //正式环境
            pos = 1;
            tv_change_net.setText("正式环境");
        }
        // Keeps selectVaule consistent with the displayed label until the user picks again.
        selectVaule = tv_change_net.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.mTvSeting, R.id.rlLoginOut})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSeting:
                // Flips the switch, saves it, and adds or removes the local log in the same step,
                // then updates the selected state so the view shows it.
                isOpen = !isOpen;
                if (isOpen) {
                    HnPrefUtils.setString("debugTest", "Y");
                    HnLogUtils.addLoacLog();
                } else {
                    HnPrefUtils.setString("debugTest", "N");
                    HnLogUtils.removeLoaclog();
                }
                mTvSeting.setSelected(isOpen);
                break;

            case R.id.rlLoginOut:
                // Opens the picker with no title, preselecting the current environment.
                showChooseDialog(mlist, "", pos);
                break;
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String action, String result, Object
            object) {
        // Only the logout action triggers the switch, so the addresses are stored only after
        // logout completes.
        if ("logout".equals(action)) {
            // selectVaule is matched against the list labels; a value matching neither writes
            // nothing but still returns to login.
            if (selectVaule.equals(mlist.get(0))) {
                HnPrefUtils.setString("NetConstant", "http://api.live-app.example/v1");
                HnPrefUtils.setString("NetH5GameUrl", "https://game-api-dev.shop-app.example/api/v1/");
                HnPrefUtils.setString("NetH5Url", "https://h5.live-app.example");
                HnPrefUtils.setString("LogNetConstantS", "https://app-log-test.example/logstores/anchor-pk/track");
                HnPrefUtils.setString("NetShopUrl", "http://webapidev.shop-app.example/shop");
                HnPrefUtils.setString("NetShopUrlH5", "https://h5v2.live-app.example");

            } else if (selectVaule.equals(mlist.get(1))) {
                HnPrefUtils.setString("NetConstant", "http://api.live-app.example/v1");
                HnPrefUtils.setString("NetH5GameUrl", "https://game-api.shop-app.example/api/v1/");
                HnPrefUtils.setString("NetH5Url", "https://h5.live-app.example");
                HnPrefUtils.setString("LogNetConstantS", "http://app-log.example/logstores/anchor-pk/track");
                HnPrefUtils.setString("NetShopUrl", "http://webapi.shop-app.example/shop");
                HnPrefUtils.setString("NetShopUrlH5", "https://h5v2.live-app.example");
            }
            // isShowLoginType keeps a second login type screen from being opened.
            if (!HnLoginTypeSelectActivity.isShowLoginType) {
                openActivity(HnLoginTypeSelectActivity.class);
            }
            // Finishes the main screen and then this one, leaving the login type screen on top.
            HnAppManager.getInstance().finishActivity(HnMainActivity.class);

            finish();
        }
    }

    @Override
    public void requestFail(String action, int errCode, String msg) {
        // A failed logout still leads to login, but the previous addresses are kept because none
        // are written here.
        if ("logout".equals(action)) {
            if (!HnLoginTypeSelectActivity.isShowLoginType) {
                openActivity(HnLoginTypeSelectActivity.class);
            }
            HnAppManager.getInstance().finishActivity(HnMainActivity.class);
            finish();
        }
    }

    private void showChooseDialog(List<String> list, String titleStr, int position) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        builder.setData(list)
                .setSelection(position)
                .setTitle(titleStr)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String result, int index) {
                        // Stored first because the logout callback reads it to decide which
                        // addresses to write.
                        selectVaule = result;

                        HnSetBiz setBiz = new HnSetBiz(HnLiveDebugActivity.this);
                        setBiz.setBaseRequestStateListener(HnLiveDebugActivity.this);

                        //清除缓存
                        HnCacheDealUtils dealUtils = new HnCacheDealUtils(HnLiveDebugActivity.this);
                        // The cache is cleared before logout is requested.
                        dealUtils.clearCache();

                        // The tip string is formatted with the chosen label.
                        HnToastUtils.showCenterToast(String.format(getString(R.string.debug_tip), result));

                        //退出登录
                        setBiz.executeExit();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        builder.create().show();
    }

}
