/*
 * Response model whose d payload is a list of AchievementBean entries. The list is null until setD
 * or a direct assignment fills it, so check it before iterating.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.AchievementBean;
import com.hn.library.http.BaseResponseModel;

import java.util.ArrayList;

public class MyBadgeModel extends BaseResponseModel {

    public ArrayList<AchievementBean> d;

    public ArrayList<AchievementBean> getD() {
        return d;
    }

    public void setD(ArrayList<AchievementBean> d) {
        this.d = d;
    }


}
