/*
 * Reports whether system tracing is on, first through Trace.isEnabled and, if that is missing at
 * runtime, through a reflected Trace.isTagEnabled call with the app trace tag. The reflected
 * method and tag are cached in static fields after the first lookup.
 */
package app.di;

import android.annotation.SuppressLint;
import android.os.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TraceCompat {
    public static Method isTagEnabledMethod;
    public static long traceTag;

    @SuppressLint("NewApi")
    public static boolean isTraceEnabled() {
        boolean z6;
        try {
            // Once a reflected method is cached, Trace.isEnabled is no longer tried.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError unused) {
        }
        boolean z7 = false;
        // Fall back to the hidden Trace.isTagEnabled(TRACE_TAG_APP) via reflection.
        try {
            if (isTagEnabledMethod == null) {
                traceTag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            z6 = ((Boolean) isTagEnabledMethod.invoke(null, new Object[]{Long.valueOf(traceTag)})).booleanValue();
        } catch (Exception e7) {
            // Exceptions raised inside isTagEnabled are rethrown unchecked, while failures in
            // looking up the field or method make the result false.
            if (e7 instanceof InvocationTargetException) {
                Throwable cause = e7.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                throw new RuntimeException(cause);
            }
            z6 = z7;
        }
        return z6;
    }
}
