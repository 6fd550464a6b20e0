/*
 * Parcelable carrier for a list of LiveListBean items plus an int position, so it can be written
 * into an Android Parcel and rebuilt from one. writeToParcel writes pos and then the typed list.
 * The Parcel constructor reads them back in that same order, building each item through
 * LiveListBean.CREATOR. LiveListBean in turn writes and reads its five String fields in one fixed
 * order. Both classes also keep a public no-argument constructor next to the Parcel one.
 */
package com.peltabex.livelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// 直播间列表item
public class HnLiveListModel implements Parcelable {


    /**
     * pos defaults to 0 when unset, and nothing here checks it against the size of list.
     */
    public int pos;// 默认进入的item
    public List<LiveListBean> list;


    public HnLiveListModel(){

    }

    /**
     * Reads must follow the order of writeToParcel exactly: the int first, then the list. Swapping
     * the two calls would misread the Parcel. If a null list was written, createTypedArrayList
     * gives back null.
     */
    public HnLiveListModel(Parcel in) {
        pos = in.readInt();
        list = in.createTypedArrayList(LiveListBean.CREATOR);
    }

    /**
     * The Parcelable framework looks for a public static final field named CREATOR, so this field
     * must keep that name and those modifiers.
     */
    public static final Creator<HnLiveListModel> CREATOR = new Creator<HnLiveListModel>() {
        @Override
        public HnLiveListModel createFromParcel(Parcel in) {
            return new HnLiveListModel(in);
        }

        @Override
        public HnLiveListModel[] newArray(int size) {
            return new HnLiveListModel[size];
        }
    };

    public List<LiveListBean> getList() {
        return list;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setList(List<LiveListBean> list) {
        this.list = list;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pos);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static class LiveListBean implements Parcelable {

        public String pullUrl;
        public String uid;
        public String avator;
        public String anchor_type;
        public String anchor_live_img;



        public LiveListBean(){

        }

        /**
         * Fields are read in the sequence writeToParcel uses: pullUrl, uid, avator, anchor_type,
         * then anchor_live_img. A new field must be added at matching positions in both methods.
         */
        public LiveListBean(Parcel in) {
            pullUrl = in.readString();
            uid = in.readString();
            avator = in.readString();
            anchor_type = in.readString();
            anchor_live_img = in.readString();
        }

        public static final Creator<LiveListBean> CREATOR = new Creator<LiveListBean>() {
            @Override
            public LiveListBean createFromParcel(Parcel in) {
                return new LiveListBean(in);
            }

            @Override
            public LiveListBean[] newArray(int size) {
                return new LiveListBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pullUrl);
            dest.writeString(uid);
            dest.writeString(avator);
            dest.writeString(anchor_type);
            dest.writeString(anchor_live_img);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This constructor leaves anchor_type and anchor_live_img null. Parcel writes a null
         * String and reads it back as null, so a round trip keeps them null.
         */
        public LiveListBean(String pullUrl, String uid, String avator) {
            this.pullUrl = pullUrl;
            this.uid = uid;
            this.avator = avator;
        }

        public LiveListBean(String pullUrl, String uid, String avator, String anchor_type, String anchor_live_img) {
            this.pullUrl = pullUrl;
            this.uid = uid;
            this.avator = avator;
            this.anchor_type = anchor_type;
            this.anchor_live_img = anchor_live_img;
        }

        public String getAnchor_live_img() {
            return anchor_live_img;
        }

        public void setAnchor_live_img(String anchor_live_img) {
            this.anchor_live_img = anchor_live_img;
        }

        public String getAnchor_type() {
            return anchor_type;
        }

        public void setAnchor_type(String anchor_type) {
            this.anchor_type = anchor_type;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getUid() {
            return uid;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "LiveListBean{" +
                    "pullUrl='" + pullUrl + '\'' +
                    ", uid='" + uid + '\'' +
                    ", avator='" + avator + '\'' +
                    ", anchor_type='" + anchor_type + '\'' +
                    ", anchor_live_img='" + anchor_live_img + '\'' +
                    '}';
        }
    }

}
