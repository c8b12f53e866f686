/*
 * Interface with two callback hooks for implementers to supply; both take no arguments and return
 * nothing.
 */
package app.di;

public interface Callbacks {
    void resolveClassName();
    void onComplete();
}
