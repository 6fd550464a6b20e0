/*
 * Serializable region name holder; getRegion_name returns "" instead of null, so name comparisons
 * in the picker cannot throw on a county without a name.
 */
package com.hn.library.picker.address_picker;

import java.io.Serializable;

/**
 * A county/district of a {@link City}: {"region_name": ...}.
 */
public class County implements Serializable {

    private String region_name;

    public County() {
    }

    public County(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_name() {
        return region_name == null ? "" : region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
