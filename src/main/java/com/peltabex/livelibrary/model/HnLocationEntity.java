/*
 * Holds one location fix as four strings and passes it between Android components as a Parcelable.
 */
package com.peltabex.livelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定位结果：纬度、经度、城市、省份（构造参数依此顺序，与 LocationUtils 回调的纬度、经度顺序一致）。
 */
public class HnLocationEntity implements Parcelable {

    private String mLat;
    private String mLng;
    private String mCity;
    private String mProvince;

    public HnLocationEntity(String lat, String lng, String city, String province) {
        this.mLat = lat;
        this.mLng = lng;
        this.mCity = city;
        this.mProvince = province;
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them: latitude, longitude,
     * city, province. Changing one order without the other swaps the values.
     */
    protected HnLocationEntity(Parcel in) {
        mLat = in.readString();
        mLng = in.readString();
        mCity = in.readString();
        mProvince = in.readString();
    }

    public String getmLng() {
        return mLng;
    }

    public String getmLat() {
        return mLat;
    }

    public String getmCity() {
        return mCity;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLat);
        dest.writeString(mLng);
        dest.writeString(mCity);
        dest.writeString(mProvince);
    }

    /**
     * Android finds this factory by the name CREATOR; it rebuilds an entity through the Parcel
     * constructor and sizes arrays on request.
     */
    public static final Creator<HnLocationEntity> CREATOR = new Creator<HnLocationEntity>() {
        @Override
        public HnLocationEntity createFromParcel(Parcel in) {
            return new HnLocationEntity(in);
        }

        @Override
        public HnLocationEntity[] newArray(int size) {
            return new HnLocationEntity[size];
        }
    };
}
