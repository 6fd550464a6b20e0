/*
 * Serializable response model that holds an integer is_signin value and a tips string. getTips
 * maps a null or empty tips to an empty string, so callers never get null from it.
 */
package com.hn.library.model;

import android.text.TextUtils;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

public class FirstRecharge extends BaseResponseModel implements Serializable {
    public int is_signin;
    public String tips;

    public int getIs_signin() {
        return is_signin;
    }

    public void setIs_signin(int is_signin) {
        this.is_signin = is_signin;
    }

    public String getTips() {
        return TextUtils.isEmpty(tips) ? "" : tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
