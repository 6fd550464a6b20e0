package com.lanlalor.xiubo.model.bean;

/**
 * A city name in the city picker and its index letter ("#" when the pinyin does not start with a letter).
 */
public class Brand {
    public String cnName;
    public String sortLetters;

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
