package com.hn.library.http;

import java.io.Serializable;

/**
 * The envelope of every server answer: {@code {"c": code, "m": message, "d": data}}; c == 0 is success.
 * Response models extend it and add their own {@code d}.
 */
public class BaseResponseModel implements Serializable {
    public int c;
    public String m;

    public int getC() {
        return c;
    }

    public String getM() {
        return m;
    }
}
