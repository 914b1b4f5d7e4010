/*
 * Puts four string keys with their int values, boxed to Integer, into the given map in order.
 */
package infor;

import java.util.HashMap;

public final class MapEntryUtils {
    public static void putAllEntries(int i1, HashMap hashMap, String key1, int i2, String key2, int i3, String key3, int i4, String key4) {
        // A repeated key keeps the value from the later put.
        hashMap.put(key1, i1);
        hashMap.put(key2, i2);
        hashMap.put(key3, i3);
        hashMap.put(key4, i4);
    }
}
