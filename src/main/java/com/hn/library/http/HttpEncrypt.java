/*
 * Encrypts and decrypts UTF-8 text with AES-CBC and PKCS5 padding, carrying cipher text as
 * URL-safe, unpadded, unwrapped Base64. The constructor derives a 32-byte key from a string and
 * pairs it with a fixed IV. encrypt and decrypt re-initialise the one Cipher on each call. The
 * static helpers used by EncryptInterceptor build a new instance for every call.
 */
package com.hn.library.http;

import android.util.Base64;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HttpEncrypt {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String ALGORITHM = "AES";
    public IvParameterSpec iv;
    public Key key;
    public Cipher cipher;

    public HttpEncrypt(String key){
        this.key = new SecretKeySpec(getKey(key), ALGORITHM);
        // 使用全零的 IV
        this.iv = new IvParameterSpec(getIv());
        // If the transformation is unavailable, the exception is only printed and cipher stays
        // null. Later encrypt or decrypt calls then fail with a RuntimeException.
        try {
            this.cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public static byte[] getKey(String keyStr){
        try {
            return getKey(keyStr.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Example: a 10-byte seed fills key bytes 0 to 9 and leaves 10 to 31 zero, and a 40-byte seed
     * keeps only its first 32 bytes. The 32-byte length gives AES-256.
     */
    public static byte[] getKey(byte[] seed){
        // 密钥补零或截断为32字节
        byte[] key = new byte[32];
        Arrays.fill(key, (byte) 0);
        System.arraycopy(seed, 0, key, 0, Math.min(seed.length,32));
        return key;
    }

    public static byte[] getIv() {
        // 16字节全零 IV
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0);
        return iv;
    }

    public String encrypt(String content) {
        try {
            return encrypt(content.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String encrypt(byte[] content) {
        try{
            // Re-initialising before each doFinal lets one instance encrypt several messages in
            // turn. For length, a 5-byte input pads to one 16-byte block, which encodes to 22
            // Base64 characters without padding.
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] result = cipher.doFinal(content);
            return new String(Base64.encode(result, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String decrypt(String content) {
        try{
            // Decoding must use the same Base64 flags as encrypt. A wrong key or damaged text
            // fails in doFinal and surfaces as a RuntimeException.
            return decrypt(Base64.decode(content, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String decrypt(byte[] content) {
        try{
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] result = cipher.doFinal(content);
            return new String(result, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 使用内置密钥加密字符串
     */
    public static String encryptString(String data) {
        HttpEncrypt aes = new HttpEncrypt("YOUR_HTTP_KEY");
        return aes.encrypt(data);
    }

    /**
     * 使用内置密钥解密字符串，失败时返回 null
     */
    public static String decryptString(String data) {
        String s = null;
        try {
            HttpEncrypt aes = new HttpEncrypt("YOUR_HTTP_KEY");
            s = aes.decrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
