package com.hn.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request and response bodies as EncryptInterceptor seals and opens them. */
@RunWith(RobolectricTestRunner.class)
public class HttpEncryptTest {

    @Test
    public void bodyEncryptsAndDecryptsBackAndTamperedGivesNull() {
        String body = "access_token=abc&phone=13800000000&nick=%E7%A7%80";
        String sealed = HttpEncrypt.encryptString(body);
        assertNotEquals(body, sealed);
        assertEquals(body, HttpEncrypt.decryptString(sealed));

        // a body cut in transit is no longer whole AES blocks
        assertNull(HttpEncrypt.decryptString(sealed.substring(0, sealed.length() - 4)));
        // one that was sealed under another key does not open
        assertNull(HttpEncrypt.decryptString(new HttpEncrypt("another key").encrypt(body)));
    }
}
