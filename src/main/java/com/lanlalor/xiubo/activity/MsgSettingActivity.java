/*
 * Shows two message settings, voice and shake, kept in UserManager as the strings "1" for on and
 * "0" for off. onCreateNew reads both values into each view's selected state. A click flips that
 * state and writes the matching value back.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.user.UserManager;
import com.reslibrarytwo.HnSkinTextView;

public class MsgSettingActivity extends BaseActivity {


    @BindView(R.id.mTvVoive)
    public HnSkinTextView mTvVoive;
    @BindView(R.id.mTvShake)
    public HnSkinTextView mTvShake;



    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.str_msg_set,getResources().getColor(R.color.bg_page_main),true);
        String voice = UserManager.getInstance().getVoice();
        String shake = UserManager.getInstance().getShake();
        // Any stored value other than "1" shows the toggle as off.
        mTvVoive.setSelected(voice.equals("1"));
        mTvShake.setSelected(shake.equals("1"));


    }

    @Override
    public void getInitData() {

    }
    /**
     * The view's selected state decides the new value. For example, clicking shake while it is
     * selected stores "0" and deselects it, and a second click stores "1" again.
     */
    @OnClick({R.id.mTvShake, R.id.mTvVoive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvShake:
                if (!mTvShake.isSelected()){
                    UserManager.getInstance().setShake("1");
                    mTvShake.setSelected(true);

                }else {
                    UserManager.getInstance().setShake("0");
                    mTvShake.setSelected(false);

                }
                break;
            case R.id.mTvVoive:
                if (!mTvVoive.isSelected()){
                    UserManager.getInstance().setVoice("1");
                    mTvVoive.setSelected(true);
                }else {
                    UserManager.getInstance().setVoice("0");
                    mTvVoive.setSelected(false);
                }
                break;
        }
}

    @Override
    public int getContentViewId() {
        return R.layout.activity_msg_set;
    }
}
