/*
 * Compares Brand objects by sort letter, with a null letter counting as "#". When the letters are
 * equal, it compares the first-letter strings that CharacterParser builds from their Chinese
 * names, with a null name counting as empty.
 */
package com.lanlalor.xiubo.widget.sortpinyin;

import com.lanlalor.xiubo.model.bean.Brand;

import java.util.Comparator;

/**
 * Orders cities by index letter, A to Z, with "#" (no letter) last; same letter keeps name order.
 */
public class PinyinComparator implements Comparator<Brand> {

    @Override
    public int compare(Brand o1, Brand o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (l1.equals(l2)) {
            String n1 = o1.getCnName() == null ? "" : o1.getCnName();
            String n2 = o2.getCnName() == null ? "" : o2.getCnName();
            return CharacterParser.getInstance().getSelling(n1).compareTo(CharacterParser.getInstance().getSelling(n2));
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        // Other letters compare as plain strings.
        return l1.compareTo(l2);
    }
}
