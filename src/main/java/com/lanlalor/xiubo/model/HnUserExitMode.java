/*
 * Adds no fields or methods to BaseResponseModel, giving only a distinct response type.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

public class HnUserExitMode extends BaseResponseModel {
}
