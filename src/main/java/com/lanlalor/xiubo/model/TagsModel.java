/*
 * Response model whose d payload is a list of Tag entries, null until setD or a direct assignment
 * fills it.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.Tag;
import com.hn.library.http.BaseResponseModel;

import java.util.ArrayList;

public class TagsModel extends BaseResponseModel {
    public ArrayList<Tag> d;

    public ArrayList<Tag> getD() {
        return d;
    }

    public void setD(ArrayList<Tag> d) {
        this.d = d;
    }

}
