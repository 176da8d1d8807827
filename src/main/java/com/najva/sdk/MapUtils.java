/*
 * Two helpers that put two key/value pairs into a HashMap; a repeated key keeps the later value,
 * so mapOf("a","1","a","2") holds only "a"→"2". The second helper fills the caller's map in place.
 */
package com.najva.sdk;

import java.util.HashMap;

public class MapUtils {
    public static HashMap<String, String> mapOf(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    /** Puts the two pairs into map and returns the device name. */
    public static String putPairsAndGetDeviceName(HashMap<String, String> map, String k1, String v1, String k2, String v2) {
        map.put(k1, v1);
        map.put(k2, v2);
        return DeviceUtils.getDeviceName();
    }
}
