package com.hn.library.model;

import com.hn.library.http.BaseResponseModel;

/**
 * 一键登录取号接口的返回
 */
public class AKeyLoginTokenModel extends BaseResponseModel {
}
