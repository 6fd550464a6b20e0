package com.lanlalor.xiubo.model.bean;

import com.hn.library.http.BaseResponseModel;

/**
 * A dating profile (/user/profile/cardSF and the own profile).
 */
public class SFInfoModel extends BaseResponseModel {
    public SFInfo d;

    public SFInfo getD() {
        return d;
    }
}
