/*
 * Parcelable pair of a room id and a mixed play URL, so a RoomInfo can be written to a Parcel and
 * rebuilt from one.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomInfo implements Parcelable {

    public String roomID;
    //混流地址
    public String mixedPlayURL;

    public RoomInfo(String roomID, String mixedPlayURL) {
        this.roomID = roomID;
        this.mixedPlayURL = mixedPlayURL;
    }

    /**
     * Reads the strings in the same order that writeToParcel writes them, and swapping either
     * order would put the URL into roomID.
     */
    public RoomInfo(Parcel in) {
        roomID = in.readString();
        mixedPlayURL = in.readString();
    }

    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomID);
        dest.writeString(mixedPlayURL);
    }
}
