package com.hn.library.picker.address_picker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city of a {@link Province}: {"region_name": ..., "dict": [County, ...]}. isChoose marks the
 * row picked in the city list screen (not stored in the file).
 */
public class City implements Serializable {

    private String region_name;
    private ArrayList<County> dict;
    private transient boolean isChoose;

    public City() {
    }

    public City(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_name() {
        return region_name == null ? "" : region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    /**
     * Never null: a city without counties gives an empty list.
     */
    public ArrayList<County> getDict() {
        if (dict == null) {
            dict = new ArrayList<>();
        }
        return dict;
    }

    public void setDict(ArrayList<County> dict) {
        this.dict = dict;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
