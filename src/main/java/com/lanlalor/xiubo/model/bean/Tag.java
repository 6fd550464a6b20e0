package com.lanlalor.xiubo.model.bean;

import java.util.ArrayList;

/**
 * A tag category (profession, personal tags, hobbies) and its tags; select marks the chosen category.
 */
public class Tag {
    public String category_name;
    public ArrayList<String> sub_category;
    public boolean select;

    public String getCategory_name() {
        return category_name;
    }

    public ArrayList<String> getSub_category() {
        return sub_category;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
