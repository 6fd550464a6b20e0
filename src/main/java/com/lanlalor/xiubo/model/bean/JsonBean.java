package com.lanlalor.xiubo.model.bean;

import java.util.List;

/**
 * A province of the bundled region file (province.json), parsed with Gson: its cities and their districts.
 */
public class JsonBean {
    public String name;
    public List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
