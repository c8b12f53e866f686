/*
 * Callback that takes no arguments and returns nothing, run only for its effects.
 */
package app.di;

public interface VoidAction {
    void run();
}
