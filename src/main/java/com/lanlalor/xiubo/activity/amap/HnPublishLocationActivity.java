/*
 * Lets the user pick a place to share. The list shows the trimmed text typed into the search box
 * plus the city of HnMainActivity.mLocEntity. A tapped row is posted through EventBus as an
 * Address, and then the screen closes. getInitData builds the adapter and a TextWatcher that
 * rebuilds the list on every edit. onCreate reads the isChat flag and sets up the empty state and
 * the layout manager.
 */
package com.lanlalor.xiubo.activity.amap;

import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.EventBusBean;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.peltabex.livelibrary.model.HnLocationEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HnPublishLocationActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    public HnEditText etSearch;
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.imlibrary.R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.ivAddr)
    public ImageView ivAddr;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static final int MY_ACCESS_FINE_LOCATION = 2;
    public String mSearchContent;
    /**
     * These stay 0.0 unless getInitData finds a located city. When it does, they carry that
     * location's coordinates into every posted Address.
     */
    public double mLocationLatitude;
    public double mLocationLongitude;
    public boolean isChat;//是否来自会话页

    @Override
    public int getContentViewId() {
        return R.layout.act_publish_location;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        //选择地址
        setImmersionTitle("选择地址", getResources().getColor(R.color.themeColor), true);
    }

    /**
     * No map SDK's place search can be had: the list holds the typed address and the current location's
     * city (where the main screen located the device); a tap hands back city and address as "ADDR".
     */
    @Override
    public void getInitData() {
        HnLocationEntity here = HnMainActivity.mLocEntity;
        // A missing entity, or a latitude of exactly "0", counts as not located and gives an empty
        // city. For example, mLat "0" gives "" even when mCity is set, while mLat "24.5" gives
        // mCity.
        String city = here == null || "0".equals(here.getmLat()) ? "" : here.getmCity();
        if (!TextUtils.isEmpty(city)) {
            // Parsed only when a city is known, so an unlocated device never reaches parseDouble
            // here.
            mLocationLatitude = Double.parseDouble(here.getmLat());
            mLocationLongitude = Double.parseDouble(here.getmLng());
        }
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_2, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Every row shows the city as its second line, the typed-text row and the city row
                // alike.
                helper.setText(android.R.id.text1, item).setText(android.R.id.text2, city);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The row's text becomes the feature name and the city becomes the locality. The
            // coordinates are 0.0 when no city was found.
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            address.setFeatureName(adapter.getItem(position));
            address.setLatitude(mLocationLatitude);
            address.setLongitude(mLocationLongitude);
            // The event goes out with code 0 and the tag "ADDR", and the screen closes right
            // after.
            EventBus.getDefault().post(new EventBusBean(0, "ADDR", address));
            finish();
        });
        mRecycler.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is rebuilt from scratch on each edit. Typing " park " with city "X"
                // gives ["park", "X"]. With no text and no city the list is empty, and the layout
                // switches to its empty state.
                mSearchContent = s.toString().trim();
                List<String> places = new ArrayList<>();
                if (!TextUtils.isEmpty(mSearchContent)) places.add(mSearchContent);
                if (!TextUtils.isEmpty(city)) places.add(city);
                adapter.setNewData(places);
                mHnLoadingLayout.setStatus(places.isEmpty() ? HnLoadingLayout.EMPTY : HnLoadingLayout.SUCCESS);
            }
        });
        // Setting the text fires afterTextChanged. That fills the list once before any typing,
        // with just the city when one is known.
        etSearch.setText("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_ACCESS_FINE_LOCATION) {
            // Only a denial shows a toast. An empty result array, as from a cancelled request, is
            // ignored.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                HnToastUtils.showToastShort("未开启定位权限,请手动到设置去开启权限");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isChat = getIntent().getBooleanExtra("isChat", false);
        // This empty-state text and image appear whenever the watcher finds nothing to list.
        mHnLoadingLayout.setEmptyText("暂无搜索记录").setEmptyImage(R.drawable.icon_empty);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
    }
}
