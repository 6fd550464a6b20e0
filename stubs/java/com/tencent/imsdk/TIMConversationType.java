// Stand-in for the Tencent IM SDK's TIMConversationType (only one-to-one conversations exist here).
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C
}
