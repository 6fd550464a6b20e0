package com.lanlalor.xiubo.model.bean;

/**
 * A weekday in the opening-hours picker and whether it is selected.
 */
public class DayBean {
    public String day;
    public boolean select;

    public DayBean(String day) {
        this.day = day;
    }

    public DayBean(String day, boolean select) {
        this.day = day;
        this.select = select;
    }

    public String getDay() {
        return day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
