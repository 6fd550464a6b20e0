/*
 * Loads a province, city and county tree from an asset file once per task and opens a picker
 * dialog preset to given names. The list is shared by the background loader and showAddressDialog
 * through the synchronized ensureLoaded, so whichever runs first does the read and the other gets
 * the same list. A pick updates the remembered province and city, then the bound TextView, then
 * the listener, in that order.
 */
package com.hn.library.picker.address_picker;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hn.library.utils.HnLogUtils;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city (/ county) picking for one screen. {@link #execute()} reads the bundled region
 * list (assets/city_list.json, the file the city list screens read too) in the background;
 * {@link #showAddressDialog} opens the wheel dialog on the last pick (or the first province),
 * remembers what is picked (getSelectProvince / getSelectCity), writes "province-city" (or
 * "province-city-county") into the bound TextView and tells the listener the names.
 */
public class HnAddressPickerTask {

    public static final String REGION_FILE = "city_list.json";

    protected final Activity mActivity;
    private TextView mTextView;
    private final List<Province> mProvinces = new ArrayList<>();
    /**
     * Set after the first read even when it produced nothing, so a failed read is not retried by
     * this task.
     */
    private boolean mLoaded;

    private Province selectProvince;
    private City selectCity;

    public HnAddressPickerTask(Activity activity, TextView textView) {
        this.mActivity = activity;
        this.mTextView = textView;
    }

    public interface onPickedListener {
        void onPicked(String province, String city, String district);
    }

    /**
     * Later picks write to this view; passing null stops the text update but not the listener.
     */
    public void setTextView(TextView textView) {
        this.mTextView = textView;
    }

    public Province getSelectProvince() {
        return selectProvince;
    }

    public City getSelectCity() {
        return selectCity;
    }

    /**
     * Starts reading the region list in the background; a dialog opened before it is done reads
     * the list itself.
     */
    public void execute() {
        // Each call starts a new thread; extra calls just wait on the lock and find mLoaded
        // already set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ensureLoaded();
            }
        }, "address-picker").start();
    }

    /**
     * Synchronized on this task, so a dialog opened mid-read blocks its caller until the read
     * ends; if execute was never called, the read runs on the caller's thread.
     */
    private synchronized List<Province> ensureLoaded() {
        if (!mLoaded) {
            mProvinces.addAll(readProvinces());
            mLoaded = true;
        }
        return mProvinces;
    }

    private List<Province> readProvinces() {
        List<Province> provinces = new ArrayList<>();
        InputStream in = null;
        try {
            in = mActivity.getAssets().open(REGION_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), Charset.forName("UTF-8")));
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // getString on an object element yields its JSON text, which Gson then maps to a
                // Province.
                provinces.add(gson.fromJson(array.getString(i), Province.class));
            }
        } catch (Exception e) {
            // Provinces parsed before a failure are kept; e.g. if element 3 is bad, entries 0 to 2
            // are returned.
            HnLogUtils.e("address picker: cannot read " + REGION_FILE + ": " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return provinces;
    }

    /**
     * Opens the picker on province/city/county (matched by name; a name not in the list starts
     * from the first entry). isSelect adds the county wheel.
     */
    public void showAddressDialog(Province province, City city, County county, final boolean isSelect,
                                  final onPickedListener listener) {
        List<Province> provinces = ensureLoaded();
        // With no data or a finishing activity, nothing is shown and the listener is not called.
        if (provinces.isEmpty() || mActivity.isFinishing()) {
            return;
        }
        Province defaultProvince = null;
        City defaultCity = null;
        County defaultCounty = null;
        if (province != null) {
            for (Province p : provinces) {
                if (p.getRegion_name().equals(province.getRegion_name())) {
                    defaultProvince = p;
                    break;
                }
            }
        }
        // City names are matched only inside a matched province: for an unknown province name, the
        // city falls back to the first city of the first province even if the name exists
        // elsewhere.
        if (defaultProvince != null && city != null) {
            for (City c : defaultProvince.getCity()) {
                if (c.getRegion_name().equals(city.getRegion_name())) {
                    defaultCity = c;
                    break;
                }
            }
        }
        if (defaultProvince == null) {
            defaultProvince = provinces.get(0);
        }
        // A province with no cities leaves defaultCity null, which also skips the county lookup.
        if (defaultCity == null && !defaultProvince.getCity().isEmpty()) {
            defaultCity = defaultProvince.getCity().get(0);
        }
        // The county is searched in the resolved city, which may be the fallback first city; an
        // unmatched county stays null.
        if (defaultCity != null && county != null) {
            for (County a : defaultCity.getDict()) {
                if (a.getRegion_name().equals(county.getRegion_name())) {
                    defaultCounty = a;
                    break;
                }
            }
        }
        AddressDialog dialog = new AddressDialog(mActivity, provinces, defaultProvince, defaultCity, defaultCounty,
                isSelect, new AddressDialog.onCityPickedListener() {
            @Override
            public void onPicked(Province p, City c, County a) {
                selectProvince = p;
                selectCity = c;
                // With isSelect and a non-empty county, names A, B and C give "A-B-C"; otherwise
                // the text is "A-B".
                String text = isSelect && !TextUtils.isEmpty(a.getRegion_name())
                        ? p.getRegion_name() + "-" + c.getRegion_name() + "-" + a.getRegion_name()
                        : p.getRegion_name() + "-" + c.getRegion_name();
                if (mTextView != null) {
                    mTextView.setText(text);
                }
                if (listener != null) {
                    // The county name is passed even when isSelect is false.
                    listener.onPicked(p.getRegion_name(), c.getRegion_name(), a.getRegion_name());
                }
            }
        });
        dialog.show();
    }
}
