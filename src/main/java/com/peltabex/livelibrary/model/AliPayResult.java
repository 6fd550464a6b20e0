/*
 * Copies the three known entries out of the pay result map and ignores every other key.
 */
package com.peltabex.livelibrary.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果：把 payV2 返回的键值表拆成 resultStatus、result、memo 三项。
 * 表为 null 或缺少某项时，该项为 null。
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals is null-safe, so a null key matches none of the names; a repeated key
        // cannot occur in a Map.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // With only resultStatus "X" present this gives
        // "resultStatus={X};memo={null};result={null}".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
