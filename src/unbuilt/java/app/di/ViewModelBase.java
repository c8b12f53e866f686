package app.di;

/**
 * Marks a coroutine scope whose subclasses must supply a lifecycle object.
 */
public abstract class ViewModelBase implements CoroutineScope {
    public abstract androidx.lifecycle.cNV71X3Rxm1iP1G3bY getLifecycle();
}
