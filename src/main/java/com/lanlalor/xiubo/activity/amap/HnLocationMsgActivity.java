/*
 * Shows one location passed in by intent extras: the lat and ln strings are parsed into doubles,
 * and the optional des and addr strings fill the title and address text views. Tapping the
 * navigation icon opens a SelectNavTypeDialog with a listener for three navigation choices. All of
 * this runs in onCreate after super.onCreate, so the bound view fields must be ready by then.
 */
package com.lanlalor.xiubo.activity.amap;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.dialog.SelectNavTypeDialog;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;

import java.util.List;

@Route(path = "/app/HnLocationMsgActivity")
public class HnLocationMsgActivity extends BaseActivity{

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvAddr)
    public TextView tvAddr;
    @BindView(R.id.ivNavigation)
    public ImageView ivNavigation;
    @BindView(R.id.rlBottom)
    public RelativeLayout rlBottom;
    /**
     * Set once in onCreate from the lat and ln extras, and 0.0 before that.
     */
    public double mLocationLatitude;
    public double mLocationLongitude;

    /**
     * 跳转该界面属性说明：
     * <p>
     * lat：传入的是纬度（lat与ln必传）
     * ln：传入的是经度（ln与lat必传）
     * des：传入的是该位置的标题
     * addr：传入的是该位置的地址
     */

    @Override
    public int getContentViewId() {
        return R.layout.act_location_msg;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        //定位信息显示
        setImmersionTitle("位置信息", true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String lat = getIntent().getStringExtra("lat");
        String ln = getIntent().getStringExtra("ln");
        String des = getIntent().getStringExtra("des");
        String addr = getIntent().getStringExtra("addr");


        // Both extras are required. A missing one reaches Double.parseDouble(null) and throws a
        // NullPointerException. Text such as "abc" throws a NumberFormatException. Either one ends
        // onCreate.
        mLocationLatitude = Double.parseDouble(lat);
        mLocationLongitude = Double.parseDouble(ln);
        if (mLocationLatitude > 0) {
        } else if (mLocationLatitude == 0) {
        } else {
        }
        // A null or empty des or addr shows as blank text.
        tvTitle.setText(TextUtils.isEmpty(des) ? "" : des);
        tvAddr.setText(TextUtils.isEmpty(addr) ? "" : addr);

        ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectNavTypeDialog instance = SelectNavTypeDialog.getInstance();
                instance.setClickListen(new SelectNavTypeDialog.SelectNavTypeListener() {
                    @Override
                    public void onNavGaode() {
                    }

                    @Override
                    public void onNavBaidu() {
                    }

                    @Override
                    public void onNavTencent() {
                    }
                });
                // The dialog from getInstance gets its listener before it is shown, under an empty
                // fragment tag.
                instance.show(getSupportFragmentManager(), "");
            }
        });

    }

    /**
     * Reports whether a package with exactly this name is installed, by a linear scan over every
     * installed package. A null list from the package manager counts as not installed.
     */
    private boolean isInstalled(String packgePath) {
        List<PackageInfo> pinfo = mActivity.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = (pinfo.get(i)).packageName;
                if (pn.equals(packgePath)) return true;
            }
        }
        return false;
    }

    @Override
    public void getInitData() {

    }
}
