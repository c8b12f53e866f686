/*
 * Declares one method by which an Attachable is handed another Attachable.
 */
package app.di;

public interface Attachable {
    void attach(Attachable other);
}
