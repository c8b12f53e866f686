/*
 * Static helpers that share no state and can be called in any order. They join a string with an
 * int, map a 1-based cap number to a Paint.Cap, put four key/value pairs into a LinkedHashMap, and
 * store a Room column under a key before returning a new set.
 */
package app.di;

import android.graphics.Paint;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

public final class TableInfoUtil {

    public static String appendInt(String prefix, int i) {
        return prefix + i;
    }

    // capType is 1-based: 1 = BUTT, 2 = ROUND, anything else = SQUARE; 0 is invalid
    public static Paint.Cap toPaintCap(int capType) {
        Paint.Cap cap;
        // Zero raises a NullPointerException through throw null, while negative values fall
        // through both tests and map to SQUARE; for example, -1 gives -2, which is neither 0 nor
        // 1.
        if (capType == 0) {
            throw null;
        }
        if(capType - 1 != 0) {
            if(capType - 1 != 1) {
                cap = Paint.Cap.SQUARE;
                return cap;
            }

            cap = Paint.Cap.ROUND;
            return cap;
        }

        cap = Paint.Cap.BUTT;
        return cap;
    }

    // The three cap types toPaintCap accepts, 1-based.
    public static int[] createIntArray() {
        return new int[]{1, 2, 3};
    }

    public static void putAllEntries(int value1, LinkedHashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * The returned HashSet is new and empty, sized only by capacity, and has no link to the map
     * just updated.
     */
    public static HashSet putColumn(HashMap map, String key, TableInfo.Column column, int capacity) {
        map.put(key, column);
        return new HashSet<>(capacity);
    }
}
