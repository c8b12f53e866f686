/*
 * Copies another AppModule's values at construction and returns entries by key through an
 * unchecked cast.
 */
package app.di;

public final class TypedBundleCopy extends AppModule {
    public TypedBundleCopy(AppModule original) {
        values.putAll(original.values);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(Key<T> key) {
        return (T) values.get(key);
    }
}
