/*
 * Holds a process-wide static lock object, a boolean flag and an int counter.
 */
package app.di;

public final class SharedState {

    public static final Object lock = new Object();

    public static boolean flag = false;

    public static int counter = 0;
}
