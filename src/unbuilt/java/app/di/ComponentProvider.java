/*
 * Supplies a list of components with any type argument.
 */
package app.di;

import java.util.List;

public interface ComponentProvider {
    List<Component<?>> getComponents();
}
