/*
 * Bottom-anchored dialog with three linked wheels for picking a province, a city and a county from
 * a caller-supplied list. The lists mProvinces, mCities and mCounties are shared state. The wheel
 * adapters read them live, and a pick on a wheel posts a delayed message to mHandler, which
 * refills the lists below it and resets those wheels to row 0. The constructor must inflate the
 * layout before initViews looks up the wheels; setDefaultArea then fills the lists and selects the
 * starting rows. Confirm reads the three wheel positions, hands the matching entries to the
 * listener and dismisses.
 */
package com.hn.library.picker.address_picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.view.Picker.ArrayWheelAdapter;
import com.hn.library.view.Picker.OnItemPickListener;
import com.hn.library.view.Picker.Widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog extends Dialog {

    public Activity mContext;
    /**
     * mCities holds the cities of the province last applied and mCounties the counties of the city
     * last applied. Both are cleared and refilled in place, so the adapters keep reading the same
     * list objects.
     */
    public ArrayList<Province> mProvinces = new ArrayList<>();
    public ArrayList<City> mCities = new ArrayList<>();
    public ArrayList<County> mCounties = new ArrayList<>();

    /**
     * Message codes for mHandler. In both, arg1 carries the position picked on the wheel above: a
     * province index for cities, a city index for counties.
     */
    public static final int UPDATE_CITY_WHEEL = 11;
    public static final int UPDATE_COUNTY_WHEEL = 12;
    public static final int DEFAULT_ITEMS = 5;

    public ArrayWheelAdapter provinceAdapter;
    public ArrayWheelAdapter cityAdapter;
    public ArrayWheelAdapter countyAdapter;

    public WheelView provinceWheel;
    public WheelView citiesWheel;
    public WheelView countiesWheel;

    /**
     * Applies the wheel cascades on the main thread. Messages that arrive while the dialog is not
     * showing are dropped.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isShowing()) {
                return;
            }
            switch (msg.what) {
                case UPDATE_CITY_WHEEL:
                    mCities.clear();

                    // arg1 is the province position; for example, picking row 3 replaces the
                    // cities with those of mProvinces.get(3).
                    mCities.addAll(mProvinces.get(msg.arg1).getCity());

                    // A new adapter is built and set so the wheel takes up the refilled list, and
                    // the selection goes back to row 0.
                    initCityAdapter();

                    citiesWheel.setAdapter(cityAdapter);
                    citiesWheel.setCurrentItem(0);

                    // Counties follow the first city because the city wheel was just reset to row
                    // 0; with no cities, the county wheel is left empty.
                    mCounties.clear();
                    if (mCities.size() > 0) {
                        mCounties.addAll(mCities.get(0).getDict());
                    }
                    initCountyAdapter();
                    countiesWheel.setAdapter(countyAdapter);
                    countiesWheel.setCurrentItem(0);
                    break;
                case UPDATE_COUNTY_WHEEL:
                    mCounties.clear();
                    // arg1 is a position within the current mCities.
                    mCounties.addAll(mCities.get(msg.arg1).getDict());
                    initCountyAdapter();
                    countiesWheel.setAdapter(countyAdapter);
                    countiesWheel.setCurrentItem(0);
                    break;
            }
        }
    };


    // 地址选择
    public AddressDialog(Activity context, final List<Province> provinces,
                         Province defaultProvince, City defaultCity, County defaultCounty,
                         boolean isSelet, final onCityPickedListener listener) {
        super(context);
        this.mContext = context;
        // requestFeature has to run before setContentView below, because Android rejects it once
        // content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);
        View rootView = getLayoutInflater().inflate(R.layout.dialog_address_picker, null);

        // The content gets the display width in pixels and matches its parent's height.
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(rootView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        // Provinces are copied into the dialog's own list, so later changes to the caller's list
        // do not reach the wheels. The list must not be empty, because setDefaultArea reads index
        // 0 or a later index.
        mProvinces.addAll(provinces);

        // initViews needs the content view set above, and setDefaultArea needs the wheels that
        // initViews finds.
        initViews(isSelet);

        setDefaultArea(defaultProvince, defaultCity, defaultCounty);

        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Each list is indexed by its wheel's current position. An empty list yields a
                    // newly constructed blank object instead of an index into it.
                    Province p = mProvinces.size() > 0 ? mProvinces.get(provinceWheel.getCurrentPosition()) : new Province();
                    City c = mCities.size() > 0 ? mCities.get(citiesWheel.getCurrentPosition()) : new City();
                    County a = mCounties.size() > 0 ? mCounties.get(countiesWheel.getCurrentPosition()) : new County();
                    listener.onPicked(p, c, a);
                }
                // The dialog closes whether or not a listener was supplied.
                dismiss();
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        // The title depends on whether the county wheel is shown (isSelet true) or hidden.
        if (isSelet) {
            tvTitle.setText("省市区");
        } else {
            tvTitle.setText("省市");
        }
    }

    /**
     * Chooses each wheel's starting row by matching names against the given defaults and fills
     * mCities and mCounties for those rows. It then builds and sets all three adapters and
     * registers the cascade listeners. A default that is null, or whose region name matches no
     * entry, leaves that wheel at row 0.
     */
    private void setDefaultArea(Province defaultProvince, City defaultCity, County defaultCounty) {
        // 初始化当前第一页地区选择内容

        int provincePos = 0;
        if (defaultProvince != null) { // 是否有默认省份
            for (int i = 0; i < mProvinces.size(); i++) {
                // Matching is by exact region name and the first match wins; a default named like
                // the third province gives provincePos 2, and the cities of that province are
                // loaded.
                if (mProvinces.get(i).getRegion_name().equals(defaultProvince.getRegion_name())) {
                    provincePos = i;
                    break;
                }
            }
        } else {
            defaultProvince = mProvinces.get(0);
        }
        mCities.clear();
        mCities.addAll(mProvinces.get(provincePos).getCity());

        int cityPos = 0;
        // With no cities a blank City is added, so cityPos 0 stays a valid index for the county
        // lookup below.
        if (mCities.size() == 0) { // 是否有城市
            City city = new City();
            mCities.add(city);
            HnLogUtils.i("mCities.size() == 0");
        } else if (defaultCity != null) { // 是否有默认城市
            for (int i = 0; i < mCities.size(); i++) {
                if (mCities.get(i).getRegion_name().equals(defaultCity.getRegion_name())) {
                    cityPos = i;
                    break;
                }
            }
        } else {
            defaultCity = mCities.get(0);
            HnLogUtils.i("defaultCity == null");

        }
        mCounties.clear();
        // A city with a null county list leaves mCounties empty, and the blank placeholder below
        // is then added.
        if (mCities.get(cityPos).getDict() != null) {
            mCounties.addAll(mCities.get(cityPos).getDict());
        }

        int countyPos = 0;
        // A blank County keeps the county wheel at one row and countyPos 0 valid.
        if (mCounties.size() == 0) { // 是否有地区县
            County area = new County();
            mCounties.add(area);
        } else if (defaultCounty != null) { // 是否有默认地区县
            for (int i = 0; i < mCounties.size(); i++) {
                if (mCounties.get(i).getRegion_name().equals(defaultCounty.getRegion_name())) {
                    countyPos = i;
                    break;
                }
            }
        } else {
            defaultCounty = mCounties.get(0);
        }

        initProvinceAdapter();
        initCityAdapter();
        initCountyAdapter();

        provinceWheel.setAdapter(provinceAdapter);
        provinceWheel.setCanLoop(false);
        provinceWheel.setDividerColor(Color.parseColor("#ffeeeeee"));
        citiesWheel.setAdapter(cityAdapter);
        citiesWheel.setCanLoop(false);
        citiesWheel.setDividerColor(Color.parseColor("#ffeeeeee"));
        countiesWheel.setAdapter(countyAdapter);
        provinceWheel.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                // Province picks cancel any pending city update. When the wheel passes several
                // rows quickly, only the last position is applied, 50 ms after it.
                mHandler.removeMessages(UPDATE_CITY_WHEEL);
                Message message = Message.obtain();
                message.what = UPDATE_CITY_WHEEL;
                message.arg1 = position;
                mHandler.sendMessageDelayed(message, 50);
            }
        });
        citiesWheel.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                // Each city pick queues a county update that runs 50 ms later.
                Message message = Message.obtain();
                message.what = UPDATE_COUNTY_WHEEL;
                message.arg1 = position;
                mHandler.sendMessageDelayed(message, 50);
            }
        });
        // Positions are set after every adapter is attached, and each index is below its list's
        // size, so it falls within the wheel's item count.
        provinceWheel.setCurrentItem(provincePos);
        citiesWheel.setCurrentItem(cityPos);
        countiesWheel.setCurrentItem(countyPos);
    }

    private void initViews(boolean isSelet) {
        provinceWheel = (WheelView) findViewById(R.id.provinceWheel);
        citiesWheel = (WheelView) findViewById(R.id.citiesWheel);
        countiesWheel = (WheelView) findViewById(R.id.countiesWheel);
        // GONE removes the county wheel from the layout, but mCounties is still filled and a
        // county is still passed on confirm.
        countiesWheel.setVisibility(isSelet ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any queued cascade messages, so none of them runs after the dialog has left its
        // window.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initCountyAdapter() {
        // getItem and getItemsCount read mCounties at call time, so clearing and refilling the
        // list changes what the wheel shows. An index out of range gives an empty string.
        countyAdapter = new ArrayWheelAdapter<County>(mCounties, mCounties.size()) {
            @Override
            public String getItem(int index) {
                if (index >= 0 && index < mCounties.size()) {
                    return mCounties.get(index).getRegion_name();
                }
                return "";
            }

            @Override
            public int getItemsCount() {
                return mCounties.size();
            }
        };
    }

    private void initCityAdapter() {
        // Reads mCities live, like the county adapter. It also overrides indexOf, which maps a
        // region name to its position, or to -1 when no entry matches.
        cityAdapter = new ArrayWheelAdapter<City>(mCities) {
            @Override
            public int indexOf(Object o) {
                for (int i = 0; i < mCities.size(); i++) {
                    if (mCities.get(i).getRegion_name().equals(o)) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public String getItem(int index) {
                if (index >= 0 && index < mCities.size()) {
                    return mCities.get(index).getRegion_name();
                }
                return "";
            }

            @Override
            public int getItemsCount() {
                return mCities.size();
            }
        };
    }

    private void initProvinceAdapter() {
        // Reads mProvinces live, with the same name-based indexOf and the same out-of-range
        // empty-string rule as the city adapter.
        provinceAdapter = new ArrayWheelAdapter<Province>(mProvinces, mProvinces.size()) {
            @Override
            public int indexOf(Object o) {
                for (int i = 0; i < mProvinces.size(); i++) {
                    if (mProvinces.get(i).getRegion_name().equals(o)) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public String getItem(int index) {
                if (index >= 0 && index < mProvinces.size()) {
                    return mProvinces.get(index).getRegion_name();
                }
                return "";
            }

            @Override
            public int getItemsCount() {
                return mProvinces.size();
            }
        };
    }

    /**
     * Receives the confirmed selection; an empty level arrives as a newly constructed blank
     * object.
     */
    public interface onCityPickedListener {

        void onPicked(Province province, City city, County county);
    }

}
