package com.hn.library.model;

import com.hn.library.http.BaseResponseModel;

/**
 * 只关心 c、m 的通用返回
 */
public class CommonBean extends BaseResponseModel {
}
