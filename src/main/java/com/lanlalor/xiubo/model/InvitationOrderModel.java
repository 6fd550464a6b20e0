package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of /rent/index/myInvitationDetail (no caller reads its data).
 */
public class InvitationOrderModel extends BaseResponseModel {
}
