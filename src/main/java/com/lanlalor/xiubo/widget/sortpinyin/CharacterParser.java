package com.lanlalor.xiubo.widget.sortpinyin;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into letters for alphabetic sorting (city index). Each common Chinese
 * character (GB2312 level 1, which is ordered by pinyin) becomes the lower-case first letter of its
 * pinyin; letters and digits stay as they are; any other character is kept unchanged.
 */
public class CharacterParser {

    /** GB2312 一级汉字中每个声母开头的第一个编码（按拼音排序） */
    private static final int[] LETTER_START = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    private static CharacterParser characterParser;
    private Charset gb2312;

    private CharacterParser() {
        try {
            gb2312 = Charset.forName("GB2312");
        } catch (Exception e) {
            gb2312 = null;
        }
    }

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /**
     * 汉字转成拼音首字母串
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            buffer.append(convert(c));
        }
        return buffer.toString();
    }

    private char convert(char c) {
        if (c < 128 || gb2312 == null) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= LETTER_START[i] && code < LETTER_START[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
