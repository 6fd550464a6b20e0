/*
 * Response model whose d payload is a nested bean with a single url string. Both d and url are
 * null until they are filled.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

public class HnUnionAgreementModel extends BaseResponseModel {
    public HnUnionAgreementBean d;

    public HnUnionAgreementBean getD() {
        return d;
    }

    public void setD(HnUnionAgreementBean d) {
        this.d = d;
    }

    public static class HnUnionAgreementBean {

        public String url;
    }
}
