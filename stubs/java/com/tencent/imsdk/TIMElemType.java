// Stand-in for the Tencent IM SDK's TIMElemType.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom
}
