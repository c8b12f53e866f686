package app.di;

/***
 * Supplies a value.
 */
public interface ValueSupplier {
    /**
     * @return the supplied value
     */
    Object getValue();
}
