/*
 * Shows the user's gift level and gift-experience progress. The title bar is built by hand with
 * its own back button. onCreateNew creates HnGiftBiz with this activity as listener and puts the
 * loading layout in LOADING. getInitData and onReload both call getGiftValue. requestSuccess fills
 * the avatar, level and progress texts from the GiftValueModel. requestFail switches the layout to
 * NO_NETWORK or ERROR.
 */
package com.lanlalor.xiubo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.user.gift.HnGiftBiz;
import com.lanlalor.xiubo.model.GiftValueModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.BarUtils;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.text.DecimalFormat;

public class hnMyGiftValueActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    @BindView(R.id.fivAvatar)
    public FrescoImageView fivAvatar;
    @BindView(R.id.tvGiftValue)
    public TextView tvGiftValue;
    @BindView(R.id.tvNowLevel)
    public TextView tvNowLevel;
    @BindView(R.id.tvGiftNextTop)
    public TextView tvGiftNextTop;
    @BindView(com.imlibrary.R.id.loading)
    public HnLoadingLayout loading;
    @BindView(com.luskk.jskg.R.id.iv_back)
    public ImageView iv_back;
    @BindView(com.imlibrary.R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_lv)
    public TextView tv_lv;

    public HnGiftBiz hnGiftBiz;

    @Override
    @SuppressLint("ResourceAsColor")
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        // The base title bar is hidden; iv_back and tv_title below act as the title bar instead.
        setShowTitleBar(false);
        hnGiftBiz = new HnGiftBiz(this);
        hnGiftBiz.setBaseRequestStateListener(this);
        loading.setOnReloadListener(this);
        loading.setStatus(HnLoadingLayout.LOADING);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        tv_title.setText("我的礼物值");
        BarUtils.setStatusBarTextColor(this, true);
    }

    @Override
    public void getInitData() {
        hnGiftBiz.getGiftValue();
    }

    @Override
    public void onReload(View v) {
        // Reload just repeats the first request. The layout is not set back to LOADING here.
        getInitData();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String apiName, String info, Object object) {
        // Replies can arrive after the activity is finishing or its views are unbound, so the
        // callback stops before touching any view.
        if (loading == null || isFinishing()) {
            return;
        }
        done();
        loading.setStatus(HnLoadingLayout.SUCCESS);

        GiftValueModel model = (GiftValueModel) object;

        fivAvatar.setController(FrescoConfig.getController(model.getD().getUser().getUser_avatar()));
        tvNowLevel.setText(String.format("Lv.%s", model.getD().getUser().getGift_level()));
        tv_lv.setText(String.format("Lv.%s", model.getD().getUser().getGift_level()));
        // The next-level target is current exp plus the distance still needed. For example, exp
        // "120" and distance "30.5" give 150.5. Both strings must parse as numbers, or
        // Double.parseDouble throws here.
        double nextLevelGiftValue = Double.parseDouble(model.getD().getUser().getGift_exp()) + Double.parseDouble(model.getD().getLevel().getNext_level_distance_exp());
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String nextLevelGiftValueText = decimalFormat.format(nextLevelGiftValue);
        // The left side shows the server's exp string unchanged and only the computed target is
        // formatted, so "120/150.50" can mix formats.
        tvGiftValue.setText(String.format("%s/%s", model.getD().getUser().getGift_exp(), nextLevelGiftValueText));
        tvGiftNextTop.setText(String.format("距离升级：%s", model.getD().getLevel().getNext_level_distance_exp()));


    }

    @Override
    public void requestFail(String apiName, int code, String errorInfo) {
        if (loading == null || isFinishing()) {
            return;
        }
        done();
        // As in the other screens, code 2 maps to NO_NETWORK. Every other failure shows the
        // generic ERROR state, which offers reload.
        if (2 == code) {
            loading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            loading.setStatus(HnLoadingLayout.ERROR);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_gift_value;
    }

}
