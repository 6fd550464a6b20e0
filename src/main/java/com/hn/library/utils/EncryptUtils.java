/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each byte as two uppercase hex digits.
 * Null is hashed the same as an empty string, and any exception gives an empty result.
 */
package com.hn.library.utils;

import java.security.MessageDigest;

/**
 * 摘要
 */
public class EncryptUtils {

    /**
     * MD5，大写十六进制
     */
    public static String encryptMD5ToString(String data) {
        if (data == null) {
            data = "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            char[] hex = "0123456789ABCDEF".toCharArray();
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The & 0x0f mask drops sign extension from negative bytes; for example, byte -1
                // (0xFF) becomes "FF".
                sb.append(hex[(b >> 4) & 0x0f]).append(hex[b & 0x0f]);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
