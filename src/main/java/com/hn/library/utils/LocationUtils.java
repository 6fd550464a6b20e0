/*
 * Reports a place through one shared instance, without asking for live location updates.
 * startLocation checks for location permission, picks the newest cached fix among the enabled
 * providers, then reverse-geocodes it on a new background thread. Success and failure are both
 * posted to a main-looper Handler, and the listener is read only when the result is delivered, so
 * a listener set right after startLocation still receives it. The listener field is the only state
 * the calls share, and each new listener replaces the previous one.
 */
package com.hn.library.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.hn.library.App;

import java.util.List;
import java.util.Locale;

/**
 * 定位：取系统最近一次的位置，再用 Geocoder 反查省市区，结果在主线程回调
 */
public class LocationUtils {
    /**
     * Codes passed to onLocationFail. ERR_PERMISSION means neither location permission is held;
     * ERR_NO_LOCATION means no enabled provider has a cached fix.
     */
    public static final int ERR_PERMISSION = 1;
    public static final int ERR_NO_LOCATION = 2;

    public interface OnLocationListener {
        /**
         * @param province  省
         * @param city      市
         * @param address   区县/详细地址
         * @param latitude  纬度
         * @param longitude 经度
         */
        void onLocationSuccess(String province, String city, String address, String latitude, String longitude);

        /**
         * Empty default, so implementers may ignore failures.
         */
        default void onLocationFail(String errMsg, int code) {
        }
    }

    /**
     * volatile lets the double-checked locking in getInsrance publish a fully built instance to
     * other threads.
     */
    private static volatile LocationUtils sInstance;
    private OnLocationListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static LocationUtils getInsrance() {
        if (sInstance == null) {
            synchronized (LocationUtils.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtils();
                }
            }
        }
        return sInstance;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        mListener = listener;
    }

    public void startLocation(OnLocationListener listener) {
        mListener = listener;
        startLocation();
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        final Context context = App.getApplication();
        // Either fine or coarse location permission is enough to go on.
        if (!PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            fail("没有定位权限", ERR_PERMISSION);
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (lm != null) {
            // Only enabled providers are scanned. getLastKnownLocation returns a cached fix and
            // does not wait for a new one, so a device with no cached fix ends in ERR_NO_LOCATION.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                // The newest fix by timestamp wins, regardless of accuracy: a network fix from one
                // minute ago beats a GPS fix from ten minutes ago.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        }
        if (best == null) {
            fail("定位失败", ERR_NO_LOCATION);
            return;
        }
        final Location location = best;
        // Geocoder.getFromLocation blocks on I/O, so it runs off the main thread.
        new Thread(() -> {
            String province = "";
            String city = "";
            String address = "";
            try {
                // When no geocoder exists, or the lookup throws or finds nothing, the names stay
                // empty. Success is still reported with the coordinates.
                if (Geocoder.isPresent()) {
                    List<Address> list = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address a = list.get(0);
                        // Admin area, locality and sub-locality fill province, city and address;
                        // any missing part becomes an empty string.
                        province = a.getAdminArea() == null ? "" : a.getAdminArea();
                        city = a.getLocality() == null ? "" : a.getLocality();
                        address = a.getSubLocality() == null ? "" : a.getSubLocality();
                    }
                }
            } catch (Exception e) {
                HnLogUtils.e("LocationUtils", "geocode failed: " + e.getMessage());
            }
            final String p = province, c = city, d = address;
            mMainHandler.post(() -> {
                // The listener is read once, at delivery, so a result that arrives while no
                // listener is set is dropped.
                OnLocationListener listener = mListener;
                if (listener != null) {
                    listener.onLocationSuccess(p, c, d, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                }
            });
        }, "hn-location").start();
    }

    /** Results reach the listener set when they arrive (callers may set it right after startLocation). */
    private void fail(String msg, int code) {
        mMainHandler.post(() -> {
            OnLocationListener listener = mListener;
            if (listener != null) {
                listener.onLocationFail(msg, code);
            }
        });
    }
}
