package com.hn.library.picker.address_picker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province of assets/city_list.json: {"region_name": ..., "city": [City, ...]}.
 */
public class Province implements Serializable {

    private String region_name;
    private ArrayList<City> city;

    public Province() {
    }

    public Province(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_name() {
        return region_name == null ? "" : region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    /**
     * Never null: a province without cities gives an empty list.
     */
    public ArrayList<City> getCity() {
        if (city == null) {
            city = new ArrayList<>();
        }
        return city;
    }

    public void setCity(ArrayList<City> city) {
        this.city = city;
    }
}
