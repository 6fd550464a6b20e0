/*
 * Turns an object's own non-static, non-null fields into string name/value pairs by reflection,
 * either collected in a HashMap or passed one by one to a callback.
 */
package com.hn.library.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class UrlParamCreate {

    //静态变量不参与反射
    public static Map<String, String> object2Map(Object object) {
        Map<String, String> map = new HashMap<>();
        // Values are String.valueOf of each field, so nested objects become their toString text.
        traversalObject(object, (index, key, value) -> map.put(key, value));
        return map;
    }

    //静态变量不参与反射
    public static void traversalObject(Object object, TraversalObjectCallback callback) {
        // A null callback or a null object returns without any calls.
        if (callback == null) return;
        if (object != null) {
            // Only fields declared on the object's own class are read; inherited fields are
            // skipped.
            Field[] fields = object.getClass().getDeclaredFields();
            int index = 0;
            for (Field fieldItem : fields) {
                fieldItem.setAccessible(true);
                try {
                    String mode = Modifier.toString(fieldItem.getModifiers());
                    // index counts only fields handed to the callback, so it runs 0, 1, 2… with no
                    // gaps for skipped static or null fields.
                    if (mode.contains("static")) {//静态变量不参与反射
                        continue;
                    }
                    // Null fields are skipped, so they are absent from the resulting map rather
                    // than mapped to "null".
                    if (fieldItem.get(object) == null) {
                        continue;
                    }
                    callback.call(index++, fieldItem.getName(), String.valueOf(fieldItem.get(object)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface TraversalObjectCallback {
        void call(int index, String key, String value);
    }

}
