// Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA), which no registry serves:
// the platforms the app signs in with and shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
