// Stand-in for the Tencent IM SDK's TIMMessageStatus.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail
}
