/*
 * Response model whose d payload is a list of Category entries. The list is read and written
 * through getD and setD and is null until set.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.Category;
import com.hn.library.http.BaseResponseModel;

import java.util.ArrayList;

public class AllCategoryModel extends BaseResponseModel {

    public ArrayList<Category> d;

    public ArrayList<Category> getD() {
        return d;
    }

    public void setD(ArrayList<Category> d) {
        this.d = d;
    }
}
