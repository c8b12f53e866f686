/*
 * Interface for checking mutability and reading a modification count.
 */
package app.di;

public interface ModificationGuard {
    int checkMutable();

    int getModCount();
}
