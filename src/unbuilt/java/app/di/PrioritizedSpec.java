/*
 * Exposes an enabled flag, a priority and a Spec, and is raw-Comparable.
 */
package app.di;

public interface PrioritizedSpec extends Comparable {
    boolean isEnabled();

    int getPriority();

    Spec getSpec();
}
