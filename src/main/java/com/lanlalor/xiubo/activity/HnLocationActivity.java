/*
 * Shows a city picker: a header row with the located city and a refresh control, above a list of
 * city names sorted by pinyin initial, with a side letter bar for jumping. onCreateNew finds the
 * views, starts location through the shared LocationUtils instance and prepares a spinning
 * animation. getInitData loads the city array, tags each entry with an initial letter, sorts it
 * and binds the list. Picking the located city or a list item posts an EventBus event with key
 * "city" and the city name, then finishes the activity.
 */
package com.lanlalor.xiubo.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.CigaretteAdapter;
import com.lanlalor.xiubo.model.bean.Brand;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.widget.sortpinyin.CharacterParser;
import com.lanlalor.xiubo.widget.sortpinyin.PinyinComparator;
import com.lanlalor.xiubo.widget.sortpinyin.SideBar;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.LocationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnLocationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public TextView              tvCity;
    public View                  rlRefreshLocation;
    public View                  ivRefreshLocation;
    public View                  rlLocation;
    public View                  mHeaderView;
    public ObjectAnimator        objectAnimator;
    public LocationUtils         mLocationUtils;
    public String                mCity;
    /**
     * Checked by the refresh click. It is set to true before every call to refreshLocation.
     */
    public Boolean               isHasLocationPR;
    public ListView              sortlist;
    public CharacterParser       characterParser;
    public SideBar               sidrbar;
    public TextView              dialog;
    public PinyinComparator      pinyinComparator;
    /**
     * City entries in display order. List position p maps to values.get(p - 1) because the header
     * view takes position 0.
     */
    public ArrayList<Brand>      values  = new ArrayList<>();
    public CigaretteAdapter      adapter;

    @Override
    public int getContentViewId() {
        return R.layout.act_location;
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        HnUiUtils.setImmersion(HnLocationActivity.this);
        setImmersionTitle("城市", true);
        // Inflated without a parent and attached as the list header at the end of onCreateNew.
        mHeaderView = mActivity.getLayoutInflater().inflate(R.layout.location_headview, null);
        tvCity = (TextView) mHeaderView.findViewById(R.id.tvCity);
        rlRefreshLocation = mHeaderView.findViewById(R.id.rlRefreshLocation);
        ivRefreshLocation = mHeaderView.findViewById(R.id.ivRefreshLocation);
        rlLocation = mHeaderView.findViewById(R.id.rlLocation);

        sortlist = (ListView) findViewById(R.id.sortlist);
        dialog = (TextView) findViewById(R.id.dialog);
        sidrbar = (SideBar) findViewById(R.id.sidrbar);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        if (Build.VERSION.SDK_INT >= 23) {
            isHasLocationPR = true;
            refreshLocation();
        } else {
            isHasLocationPR = true;
            refreshLocation();
        }
        initAnimi();

        rlRefreshLocation.setOnClickListener(this);
        rlLocation.setOnClickListener(this);
        sortlist.setOnItemClickListener(this);
        sortlist.addHeaderView(mHeaderView);
    }

    @SuppressLint("ObjectAnimatorBinding")
    private void initAnimi() {
        // The "rotation" property acts on the target set below. The refresh icon turns a full
        // circle every 500 ms and repeats until end() or cancel() is called.
        objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setTarget(ivRefreshLocation);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the infinite repeat along with the activity.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Drops the listener so the shared locator no longer holds this activity.
        if (mLocationUtils != null) {
            mLocationUtils.setOnLocationListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void getInitData() {
        // Each string in the resource array becomes one Brand with only its Chinese name set.
        // filledData runs before sorting so every entry already has a sort letter.
        String[] strings = getResources().getStringArray(R.array.city_array);
        for (int i = 0; i < strings.length; i++) {
            Brand brand = new Brand();
            brand.setCnName(strings[i]);
            values.add(brand);
        }
        filledData(values);
        // 根据a-z进行排序源数据
        Collections.sort(values, pinyinComparator);
        adapter = new CigaretteAdapter(HnLocationActivity.this, values);
        sortlist.setAdapter(adapter);
        sidrbar.setTextView(dialog);
        // 设置右侧触摸监听
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (values == null) return;
                // 该字母首次出现的位置
                if (s.equals("★")) {
                    sortlist.setSelection(0);
                } else {
                    // The code treats -1 as no row for that letter. Otherwise one is added for the
                    // header row, so adapter index 3 becomes list position 4.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortlist.setSelection(position + 1);
                    }
                }

            }
        });
    }

    /**
     * 为数据填充排序首字母
     */
    private List<Brand> filledData(List<Brand> date) {
        // Takes the first character of each name's pinyin, upper-cased. Anything outside A to Z is
        // grouped under "#". The list is changed in place and also returned.
        for (int i = 0; i < date.size(); i++) {
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getCnName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                date.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                date.get(i).setSortLetters("#");
            }
        }
        return date;

    }

    private void refreshLocation() {
        mLocationUtils = LocationUtils.getInsrance();
        mLocationUtils.startLocation();
        mLocationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(String district, String city, String province, String countryCode, String conutryName) {
                // Skips the update when mActivity is null.
                if (mActivity == null) {
                    return;
                }
                // The stored city is what the header click sends. end() stops the spin started by
                // the refresh click.
                mCity = city;
                tvCity.setText(city);
                objectAnimator.end();
            }

            @Override
            public void onLocationFail(String erroInfo, int code) {
                objectAnimator.end();
                HnToastUtils.showToastShort(getString(R.string.loca_fail));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlRefreshLocation:
                // In this branch a toast is shown and location restarts without starting the spin
                // animation.
                if (!isHasLocationPR) {
                    HnToastUtils.showToastShort("尚未开启定位权限");
                    isHasLocationPR = true;
                    refreshLocation();
                    return;
                }
                // The spin starts before the new request, and the success or failure callback ends
                // it.
                objectAnimator.start();
                refreshLocation();
                break;
            case R.id.rlLocation:
                // The header row sends nothing until a location result has filled mCity.
                if (!TextUtils.isEmpty(mCity)) {
                    EventBus.getDefault().post(new EventBusBean(0, "city", mCity));
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view
        if (position < 1) {
            return;
        }
        // Tapping list position 1 sends values.get(0), the first city after sorting.
        EventBus.getDefault().post(new EventBusBean(0, "city", values.get(position - 1).getCnName()));
        finish();
    }
}
