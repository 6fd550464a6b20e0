/*
 * Holds one category as a Parcelable, so it can be written into a Parcel and rebuilt from it.
 * writeToParcel writes the six strings and then the select flag as one byte, and the Parcel
 * constructor reads them back in the same order; CREATOR is the hook Android calls to run that
 * constructor. The no-argument constructor leaves every string null and select false.
 */
package com.lanlalor.xiubo.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category (store, rent-me, classify screens): name, pictures and texts. select marks the one picked in a list.
 * Parcelable because the classify screen receives it as an intent extra.
 */
public class Category implements Parcelable {
    public String id;
    public String name;
    public String title;
    public String explain;
    public String logo;
    public String img;
    public boolean select;

    public Category() {
    }

    /**
     * Reads must match writeToParcel field by field: id, name, title, explain, logo, img, then the
     * byte; adding or reordering a field in only one of the two shifts every later value.
     */
    protected Category(Parcel in) {
        id = in.readString();
        name = in.readString();
        title = in.readString();
        explain = in.readString();
        logo = in.readString();
        img = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        select = in.readByte() != 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(explain);
        dest.writeString(logo);
        dest.writeString(img);
        // select goes out as one byte, 1 for true and 0 for false, which the constructor turns
        // back into the boolean.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getExplain() {
        return explain;
    }

    public String getLogo() {
        return logo;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
