/*
 * Static shared slots: a lock object, a checked flag and a cached Method.
 */
package app.di;

import java.lang.reflect.Method;

public class ReflectionCache {
    public static final Object lock = new Object();
    public static boolean checked = false;

    public static Method method = null;
}
