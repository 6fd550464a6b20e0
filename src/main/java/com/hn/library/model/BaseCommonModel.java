/*
 * Response model that adds a Gson JsonObject payload, d, to what it inherits from
 * BaseResponseModel, with a plain getter and setter.
 */
package com.hn.library.model;

import com.google.gson.JsonObject;
import com.hn.library.http.BaseResponseModel;

public class BaseCommonModel extends BaseResponseModel {

    public JsonObject d;

    /**
     * 获取d数据
     *
     * @return d数据
     */
    public JsonObject getD() {
        return d;
    }

    /**
     * 设置d数据
     *
     * @param d d数据
     */
    public void setD(JsonObject d) {
        this.d = d;
    }
}
