/*
 * Declares a type that exposes a label and accepts a Callback.
 */
package app.di;

public interface CallbackOwner {

    String getLabel();

    void setCallback(Callback callback);
}
