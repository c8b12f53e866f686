package app.di;

/**
 * Supplies an object on request.
 */
public interface Provider {

	/**
	 * @return the provided object.
	 */
	Object get();
}
