/*
 * A Callback that can be cancelled with a cause and reports its parent Job2.
 */
package app.di;

public interface Job extends Callback {
    boolean cancel(Throwable cause);

    Job2 getParent();
}
