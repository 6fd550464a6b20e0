/*
 * Response model whose payload d carries a single string, num; with no setters, callers can only
 * read them, and both stay null until filled.
 */
package com.hn.library.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

/**
 * 通用返回：c、m，d 里只有一个数量 num（如守护人数）
 */
public class CommonBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean implements Serializable {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
